/*
 * Translates English hunting-loot count messages into fixed Japanese sentences by checking them
 * against a static table of rules. Each Rule compiles its English template into an anchored regex
 * once, when the class loads. translate then runs each match, passes the captured count through
 * normalize and isPositiveInt, and writes it into the Japanese text. A message that is null,
 * contains '<', or is accepted by no rule is returned unchanged. All state is static and is never
 * modified after initialization.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fixed dynamic translations for hunting loot count messages.
 * Source templates are English text with only {count}; only positive
 * decimal integers are accepted.
 */
public final class KingdomsWorkHuntingLootCountRules {
    /**
     * Matches a placeholder such as {count}; group 1 captures the bare name, which Rule records
     * and later substitutes.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Each entry pairs an English template with its Japanese output and is compiled once here;
     * array order decides which of two equally specific matches wins.
     */
    private static final Rule[] RULES = {
        new Rule("I collected {count} pieces of hunting loot.", "狩りの戦利品を{count}個回収しました。"),
        new Rule("The hunt left {count} items for me to pick up.", "狩りのあとに{count}個のアイテムを回収しました。"),
        new Rule("I gathered {count} drops from the quarry.", "獲物から落ちたアイテムを{count}個集めました。"),
        new Rule("My output supplies now hold {count} pieces of loot.", "出力用の補給品に戦利品が{count}個入りました。"),
        new Rule("I found and collected {count} items after the hunt.", "狩りのあとで{count}個のアイテムを見つけて回収しました。"),
        new Rule("The target dropped {count} items worth keeping.", "対象が残したアイテムを{count}個回収しました。"),
        new Rule("I secured {count} pieces of hunting loot.", "狩りの戦利品を{count}個確保しました。"),
        new Rule("I counted {count} items when I cleared the ground.", "地面を片付けたところ、アイテムは{count}個ありました。"),
        new Rule("The latest quarry yielded {count} drops.", "今回の獲物から{count}個のドロップを回収しました。"),
        new Rule("I picked up all {count} items from the hunt.", "狩りで落ちた{count}個のアイテムをすべて拾いました。"),
        new Rule("The hunting grounds gave me {count} useful drops.", "狩猟区域で有用なドロップを{count}個回収しました。"),
        new Rule("I added {count} pieces of loot to my work supplies.", "作業用の補給品に戦利品を{count}個追加しました。"),
        new Rule("Nothing was left behind after I collected {count} items.", "{count}個のアイテムを回収し、何も残しませんでした。"),
        new Rule("I recovered {count} drops from the target.", "対象から{count}個のドロップを回収しました。"),
        new Rule("The hunt produced {count} items for storage.", "狩りで保管用のアイテムを{count}個回収しました。"),
        new Rule("I finished gathering the {count} pieces of loot.", "戦利品{count}個の回収を終えました。"),
        new Rule("There were {count} hunting drops on the ground.", "地面に狩りのドロップが{count}個ありました。"),
        new Rule("I brought in {count} items from the latest target.", "今回の対象から{count}個のアイテムを持ち帰りました。"),
        new Rule("The quarry left {count} pieces of loot behind.", "獲物が{count}個の戦利品を残しました。"),
        new Rule("I have {count} hunting drops ready to put away.", "保管できる狩りのドロップを{count}個確保しました。")
    };

    static String translate(String message) {
        // Messages containing '<' are left untranslated.
        if (message == null || message.indexOf('<') >= 0) return message;
        Rule bestRule = null;
        String bestOutput = null;
        // When several rules match, the one with the longest literal text wins.
        for (Rule rule : RULES) {
            String output = rule.apply(message);
            // Only a strictly greater specificity replaces the current best, so on a tie the
            // earlier rule in RULES is kept.
            if (output != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                bestRule = rule;
                bestOutput = output;
            }
        }
        // With no accepted match the input itself is returned, so the result is null only when the
        // input was null.
        return bestOutput == null ? message : bestOutput;
    }

    /**
     * Returns the value to insert, or null to make the whole rule fail; any placeholder name other
     * than count is rejected even if a template declares it.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        if ("count".equals(name) && isPositiveInt(value)) return value;
        return null;
    }

    private static boolean isPositiveInt(String value) {
        // The regex excludes zero, signs and leading zeros such as "007"; parseInt still throws
        // for values above Integer.MAX_VALUE, such as "3000000000", and the catch turns that into
        // false.
        if (!value.matches("[1-9]\\d*")) return false;
        try {
            return Integer.parseInt(value) > 0;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String output;
        private final int specificity;

        Rule(String template, String output) {
            Matcher matcher = TOKEN.matcher(template);
            StringBuilder regex = new StringBuilder("^");
            List<String> tokenNames = new ArrayList<>();
            int position = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(template.substring(position, matcher.start()))).append("(.+)");
                tokenNames.add(matcher.group(1));
                position = matcher.end();
            }
            regex.append(Pattern.quote(template.substring(position))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = tokenNames.toArray(new String[0]);
            this.output = output;
            // Specificity is the template length with every placeholder removed; for the example
            // above that is 35 characters.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String message) {
            Matcher matcher = pattern.matcher(message);
            // matches() requires the whole message to fit, so any extra text before or after the
            // sentence prevents a match.
            if (!matcher.matches()) return null;
            String output = this.output;
            for (int index = 0; index < names.length; index++) {
                String value = normalize(names[index], matcher.group(index + 1));
                if (value == null) return null;
                // Group index + 1 lines up with names because groups are added in template order,
                // and replace swaps every occurrence of the placeholder in the Japanese text.
                output = output.replace("{" + names[index] + "}", value);
            }
            return output;
        }
    }
}
