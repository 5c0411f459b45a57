/*
 * Translates fixed English messages about loading items into a cooking station, or loading them as
 * cooking fuel, into target-language text. translate runs the input through every Rule in RULES.
 * Each Rule is built from a template with {count} and {item} placeholders compiled into an
 * anchored regex, and apply fills the captured values, once normalize accepts them, into the
 * rule's target template. Among the rules that match, the one with the most literal template text
 * is returned, and input that no rule matches comes back unchanged. RULES is built once during
 * static initialization, after TOKEN, which each Rule constructor reads.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkCookingLoadRules {
    /**
     * Finds placeholders such as {count}: a brace-wrapped run of ASCII letters, digits and
     * underscores, with the name in group 1.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    static String translate(String english) {
        // Null, and any text containing '<', is returned as is without trying the rules.
        if (english == null || english.indexOf('<') >= 0) {
            return english;
        }

        // The matching rule with the most literal text wins; on a tie the earlier rule stays.
        Rule best = null;
        String bestTranslation = null;
        for (Rule rule : RULES) {
            String translation = rule.apply(english);
            if (translation != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                bestTranslation = translation;
            }
        }
        // With no match the English text is returned untouched, so non-null input always gives a
        // non-null result.
        return bestTranslation == null ? english : bestTranslation;
    }

    /**
     * Validates one captured value by placeholder name. Returning null makes the whole rule fail
     * to match, so translate goes on to the other rules.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("count".equals(name)) {
            try {
                // The regex already limits count to digits without a leading zero, but a value
                // past Integer.MAX_VALUE such as 3000000000 throws here and so rejects the rule.
                int parsed = Integer.parseInt(value);
                // The round-trip check requires the text to be the canonical form of a positive
                // int, so 0 and "07" both fail.
                return parsed > 0 && Integer.toString(parsed).equals(value) ? value : null;
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        if ("item".equals(name)) {
            // An item value containing a line break rejects the match.
            return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
        }
        // Any other placeholder name is rejected, so a template that uses one can never produce a
        // translation.
        return null;
    }

    /**
     * One template pair: a compiled matcher for the English source and a target text that uses the
     * same placeholder names.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Placeholder names in source order; entry i belongs to capture group i + 1.
         */
        private final String[] names;
        private final String target;
        /**
         * Number of literal characters left in the source once placeholders are removed; translate
         * uses it to prefer the most specific match.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher placeholders = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            // End of the previous placeholder, so each literal stretch between placeholders can be
            // quoted and appended.
            int cursor = 0;
            while (placeholders.find()) {
                // Quoting stops dots and other regex characters in the literal text from acting as
                // metacharacters.
                regex.append(Pattern.quote(source.substring(cursor, placeholders.start())));
                String token = placeholders.group(1);
                names.add(token);
                if ("count".equals(token)) {
                    // count must be a positive decimal number without leading zeros.
                    regex.append("([1-9][0-9]*)");
                } else if ("item".equals(token)) {
                    // Reluctant, so the item stops at the first place where the rest of the
                    // template can match; the anchors still force the whole string to be consumed.
                    regex.append("(.+?)");
                } else {
                    regex.append("(.+?)");
                }
                cursor = placeholders.end();
            }
            // Anchored at both ends, so a rule matches only an entire message and never a part of
            // one.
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
                // Each group is validated before use, and a single rejected value means the rule
                // reports no match.
                String normalized = normalize(names[index], match.group(index + 1));
                if (normalized == null) {
                    return null;
                }
                // String.replace substitutes every occurrence of the placeholder in the target.
                result = result.replace("{" + names[index] + "}", normalized);
            }
            return result;
        }
    }

    /**
     * Static fields initialize in textual order, so this array must stay after TOKEN, which the
     * Rule constructor uses. Many sources map to one of two target sentences, and array order only
     * settles ties of equal specificity.
     */
    private static final Rule[] RULES = new Rule[] {
            new Rule("I loaded {count} {item} into the cooking station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} into the kitchen hearth.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} into the cookfire.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} into the meal preparation station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} inside the cooking station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} into the cooking station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} into the cooking station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} into the cooking station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} inside the kitchen hearth.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} into the kitchen hearth.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} into the kitchen hearth.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} into the kitchen hearth.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} inside the cookfire.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} into the cookfire.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} into the cookfire.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} into the cookfire.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} into the food preparation station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} inside the meal preparation station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} into the meal preparation station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} into the meal preparation station.", "調理設備に{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} as cooking fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} as cooking charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} as meal preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} as cooking fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} as cooking fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} as cooking fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} as meal preparation charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} as cooking charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} as cooking charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} as cooking charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} as food preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} as meal preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} as meal preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} as meal preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I loaded {count} {item} as food preparation charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} as meal preparation charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} as meal preparation charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I added {count} {item} as meal preparation charcoal.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I placed {count} {item} as food preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
            new Rule("I put {count} {item} as food preparation fuel.", "調理用の燃料として{count}個の{item}を入れました。"),
    };
}
