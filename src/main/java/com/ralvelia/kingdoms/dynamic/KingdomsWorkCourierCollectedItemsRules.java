/*
 * Translates English messages saying that some number of items were collected and a delivery or
 * shipment was started into a single target sentence. translate tries every Rule in RULES. Each
 * Rule is compiled from a template with a {count} placeholder into an anchored regex, and apply
 * checks the captured count through normalize and fills it into the target. Of the matching rules,
 * the one with the most literal template text wins, and unmatched input is returned unchanged.
 * RULES is built during static initialization after TOKEN, which the Rule constructor reads.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkCourierCollectedItemsRules {
    /**
     * Matches a placeholder such as {count} and captures its name in group 1.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    static String translate(String english) {
        // Null, or text containing '<', skips the rule search and is returned unchanged.
        if (english == null || english.indexOf('<') >= 0) {
            return english;
        }

        // The matching rule with the most literal text wins; on a tie the earlier rule stays.
        Rule best = null;
        String bestTranslation = null;
        for (Rule rule : RULES) {
            String translation = rule.apply(english);
            // Only a strictly larger specificity replaces the current best, so earlier rules win
            // ties.
            if (translation != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                bestTranslation = translation;
            }
        }
        // Falls back to the English input when no rule matched.
        return bestTranslation == null ? english : bestTranslation;
    }

    /**
     * Only count is accepted here; any other placeholder name returns null, which leaves its rule
     * unable to match.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("count".equals(name)) {
            try {
                // A value such as 5000000000 passes the regex but overflows int, so parseInt
                // throws and the rule fails.
                int parsed = Integer.parseInt(value);
                // Zero is allowed here, and the equality check rejects non-canonical forms such as
                // "007", which the regex also excludes.
                return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Holds one source template compiled to a matcher, its placeholder names in group order, the
     * target template and its specificity.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher placeholders = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (placeholders.find()) {
                regex.append(Pattern.quote(source.substring(cursor, placeholders.start())));
                String token = placeholders.group(1);
                names.add(token);
                if ("count".equals(token)) {
                    // count accepts 0 or a positive number without leading zeros.
                    regex.append("(0|[1-9][0-9]*)");
                } else {
                    // Other names get a reluctant any-text group, but normalize then rejects their
                    // values.
                    regex.append("(.+?)");
                }
                cursor = placeholders.end();
            }
            // The closing literal and the ^ and $ anchors make the rule match only a whole
            // message.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String value) {
            Matcher match = pattern.matcher(value);
            if (!match.matches()) {
                return null;
            }

            String result = target;
            for (int index = 0; index < names.length; index++) {
                String normalized = normalize(names[index], match.group(index + 1));
                if (normalized == null) {
                    return null;
                }
                // Replaces every occurrence of the placeholder in the target.
                result = result.replace("{" + names[index] + "}", normalized);
            }
            return result;
        }
    }

    /**
     * Must stay declared after TOKEN, because static fields initialize in textual order. Every
     * entry shares the same target sentence, so the choice among matching rules never changes the
     * result.
     */
    private static final Rule[] RULES = new Rule[] {
            new Rule("I collected {count} items in all and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I collected {count} items in all and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I collected {count} items in at least onell and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I gathered {count} items in all and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I took {count} items in all and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I picked up {count} items in all and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I collected {count} items in at least onell and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I gathered {count} items in all and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I took {count} items in all and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I picked up {count} items in all and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I collected {count} items in at least onet least onell and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I gathered {count} items in at least onell and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I took {count} items in at least onell and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I picked up {count} items in at least onell and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I gat least onethered {count} items in all and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I cleared {count} items in all and started the delivery.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I collected {count} items in at least onet least onell and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I gathered {count} items in at least onell and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I took {count} items in at least onell and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
            new Rule("I picked up {count} items in at least onell and started the shipment.",
                    "合計{count}個のアイテムを集め、配達を開始しました。"),
    };
}
