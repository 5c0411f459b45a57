/*
 * Translates fixed English status messages about collected animal drops into Japanese. Each
 * English template is compiled once into an anchored regular expression whose {count} placeholder
 * becomes a capture group. translate tries every rule, keeps the match from the rule with the most
 * literal characters, and puts the validated count into that rule's Japanese template. A message
 * that matches no rule, or whose count is rejected, comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkAnimalBreedingDropCountRules {
    /**
     * Placeholders are letters, digits or underscores in braces, and group 1 is the bare name.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Rule[] RULES = new Rule[] {
        new Rule("I collected {count} animal drop(s).", "動物のドロップ品を{count}個回収しました。"),
        new Rule("The {count} animal drop(s) are in my output slots.", "動物のドロップ品{count}個が成果物用スロットに入っています。"),
        new Rule("I picked up {count} animal drop(s) from the pen.", "飼育区画で動物のドロップ品を{count}個拾いました。"),
        new Rule("This collection added {count} animal drop(s).", "今回の回収で動物のドロップ品が{count}個増えました。"),
        new Rule("I found {count} animal drop(s) on the ground.", "地面に動物のドロップ品を{count}個見つけました。"),
        new Rule("I secured all {count} animal drop(s).", "動物のドロップ品を{count}個すべて回収しました。"),
        new Rule("I cleared {count} animal drop(s) from the enclosure.", "飼育区画から動物のドロップ品を{count}個回収しました。"),
        new Rule("I gathered {count} animal drop(s) without losing any.", "動物のドロップ品を{count}個、1つも失わず回収しました。"),
        new Rule("Another {count} animal drop(s) are ready for storage.", "動物のドロップ品がさらに{count}個、保管できる状態です。"),
        new Rule("I have {count} animal drop(s) to put away.", "片付ける動物のドロップ品が{count}個あります。"),
        new Rule("The pen floor is clear after I took {count} animal drop(s).", "動物のドロップ品を{count}個拾ったので、飼育区画の床は片付きました。"),
        new Rule("I finished collecting the nearby {count} animal drop(s).", "近くにあった動物のドロップ品{count}個の回収を終えました。"),
        new Rule("The animals left {count} animal drop(s) for me.", "動物たちが残したドロップ品を{count}個回収しました。"),
        new Rule("I reached every one of the {count} animal drop(s).", "動物のドロップ品{count}個すべてに手が届きました。"),
        new Rule("The {count} animal drop(s) won't be trampled now.", "動物のドロップ品{count}個はもう踏まれる心配がありません。"),
        new Rule("I can return to the herd with {count} animal drop(s) secured.", "動物のドロップ品を{count}個確保したので、群れの確認へ戻れます。"),
        new Rule("My work gear now holds {count} animal drop(s).", "作業用の持ち物に動物のドロップ品が{count}個入っています。"),
        new Rule("I counted {count} animal drops before putting them away.", "片付ける前に動物のドロップ品を{count}個数えました。"),
        new Rule("The output inventory accepted {count} animal drop(s).", "成果物用スロットに動物のドロップ品を{count}個入れました。"),
        new Rule("One more group of {count} animal drop(s) is collected.", "動物のドロップ品をもう一まとまり、{count}個回収しました。")
    };

    static String translate(String message) {
        // A null message, or any message containing '<', is returned as is without trying any
        // rule.
        if (message == null || message.indexOf('<') >= 0) return message;
        String result = null;
        Rule selected = null;
        for (Rule rule : RULES) {
            String candidateResult = rule.apply(message);
            // The comparison is strict, so when two matching rules have equal specificity the
            // earlier one in RULES is kept.
            if (candidateResult != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                result = candidateResult;
            }
        }
        return result == null ? message : result;
    }

    /**
     * Returns the text to insert, or null to reject the whole match. Only the name "count" can
     * ever be accepted.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if ("count".equals(name)) {
            try {
                int count = Integer.parseInt(value);
                // The round-trip check accepts only canonical non-negative decimals: "007" parses
                // to 7, but "7" differs from "007", so it is rejected, and "+5" fails the same
                // way. Values outside int range throw and are rejected below.
                return count >= 0 && Integer.toString(count).equals(value) ? value : null;
            } catch (NumberFormatException ex) {
                return null;
            }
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
            StringBuilder expression = new StringBuilder("^");
            List<String> parsedNames = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                // Literal text is quoted, so "(s)" and "." match themselves rather than acting as
                // regex syntax. Each placeholder becomes a greedy group that matches one or more
                // characters.
                expression.append(Pattern.quote(source.substring(cursor, matcher.start()))).append("(.+)");
                parsedNames.add(matcher.group(1));
                cursor = matcher.end();
            }
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = parsedNames.toArray(new String[0]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String message) {
            Matcher matcher = pattern.matcher(message);
            // Because of the ^ and $ anchors and matches(), the whole message must fit the
            // template, not just part of it.
            if (!matcher.matches()) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                // Group i + 1 pairs with names[i] because both follow the order in which the
                // placeholders appear in the source.
                String value = normalize(names[i], matcher.group(i + 1));
                if (value == null) return null;
                // replace swaps every occurrence of the placeholder in the Japanese target, not
                // only the first one.
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
