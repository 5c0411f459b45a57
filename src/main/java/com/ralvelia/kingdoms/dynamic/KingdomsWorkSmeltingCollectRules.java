/*
 * Rewrites fixed English sentences about collecting items from a smelting station or a fuel slot
 * into Japanese, keeping the count and item name. Each template in the rule table is compiled
 * once, at class load, into an anchored regex whose capture groups line up with its placeholder
 * names. translate runs every rule against the text, and each rule checks its captures through
 * normalize. The match with the longest literal text wins, and text that no rule accepts comes
 * back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkSmeltingCollectRules {
    /**
     * Matches a placeholder such as {count}, with group 1 holding the bare name; it is used both
     * to split templates into literal and capture parts and to strip placeholders when measuring
     * specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    /**
     * Each entry pairs a source template with a target, and many phrasings share one of two
     * targets. Order matters only for ties, where rules of equal specificity keep whichever came
     * first.
     */
    private static final Rule[] RULES = {
        new Rule("I collected {count} {item} from the smelting station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} from the ore furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} from the metal furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} from the refining station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} from the metalwork station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I gathered {count} {item} from the smelting station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I took {count} {item} from the smelting station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I picked up {count} {item} from the smelting station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} out of the smelting station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} from the raw metal furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I gathered {count} {item} from the ore furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I took {count} {item} from the ore furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I picked up {count} {item} from the ore furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} out of the ore furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I gathered {count} {item} from the metal furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I took {count} {item} from the metal furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I picked up {count} {item} from the metal furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I collected {count} {item} out of the metal furnace.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I gathered {count} {item} from the refining station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I took {count} {item} from the refining station.", "{count}個の{item}を製錬設備から回収しました。"),
        new Rule("I cleared {count} {item} from the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I removed {count} {item} from the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I cleared {count} {item} out of the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I took {count} {item} from the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I removed {count} {item} from the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I cleared {count} {item} out of the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I took {count} {item} from the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I removed {count} {item} out of the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I took {count} {item} out of the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I collected {count} {item} from the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I removed {count} {item} out of the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I took {count} {item} out of the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I collected {count} {item} from the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I collected {count} {item} out of the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I gathered {count} {item} from the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I picked up {count} {item} from the fuel slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I collected {count} {item} out of the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I gathered {count} {item} from the coal slot.", "{count}個の{item}を燃料スロットから回収しました。"),
        new Rule("I picked up {count} {item} from the coal slot.", "{count}個の{item}を燃料スロットから回収しました。")
    };

    /**
     * Returns the input itself when it is null, contains '<', or matches no rule. Every rule is
     * tried rather than stopping at the first hit, so a later, longer template can override an
     * earlier one.
     */
    static String translate(String text) {
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }

        Rule bestRule = null;
        String bestText = null;
        for (Rule rule : RULES) {
            String match = rule.apply(text);
            if (match != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                bestRule = rule;
                bestText = match;
            }
        }
        return bestText == null ? text : bestText;
    }

    /**
     * Checks one captured value by placeholder name and returns the value to substitute, or null
     * to reject the whole rule; empty values and names other than count and item are always
     * rejected.
     */
    private static String normalize(String token, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("count".equals(token)) {
            try {
                // The regex already limits count to digits without a leading zero, and the
                // round-trip check rejects any other form. A long run such as 3000000000 still
                // overflows int and lands in the catch, so the rule fails and the text stays as it
                // is.
                int count = Integer.parseInt(value);
                return count > 0 && Integer.toString(count).equals(value) ? value : null;
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        // Item text is accepted exactly as captured as long as it holds no line break.
        if ("item".equals(token) && value.indexOf('\n') < 0 && value.indexOf('\r') < 0) {
            return value;
        }
        return null;
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<String>();
            int cursor = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(cursor, matcher.start())));
                String name = matcher.group(1);
                names.add(name);
                if ("count".equals(name)) {
                    regex.append("([1-9][0-9]*)");
                } else if ("item".equals(name)) {
                    // The group is lazy, but the ^...$ anchors make it stretch over everything
                    // between the space after the count and the literal tail.
                    regex.append("(.+?)");
                } else {
                    regex.append("(.+?)");
                }
                cursor = matcher.end();
            }
            // This is the trailing literal after the last placeholder. The anchors force a
            // whole-string match, so extra text before or after makes the rule miss.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[names.size()]);
            this.target = target;
            // Length of the literal text, used to prefer the most specific match.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled-in target, or null if the text does not fully match or any capture
         * fails normalize.
         */
        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return null;
            }
            String out = this.target;
            for (int index = 0; index < names.length; index++) {
                String value = normalize(names[index], matcher.group(index + 1));
                if (value == null) {
                    return null;
                }
                // Replaces every occurrence of the placeholder in the target, and a placeholder
                // absent from the target just leaves it as it is.
                out = out.replace("{" + names[index] + "}", value);
            }
            return out;
        }
    }
}
