package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates fixed English status lines about a missing mining tool into Japanese. Any input that
 * no rule matches is returned unchanged.
 */
public final class KingdomsWorkMiningMissingToolRules {
    /**
     * Placeholder names are limited to ASCII letters, digits and underscore. Braces around any
     * other text are treated as part of the literal sentence.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Rule[] RULES = {
        new Rule("I need a better {tool} before I can excavate that block.", "そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I am held up for now. I need a better {tool} before I can excavate that block.", "今は作業が止まっています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("This is stopping the job for the moment. I need a better {tool} before I can excavate that block.", "今はこれが作業を止めています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I cannot move on yet. I need a better {tool} before I can excavate that block.", "まだ先へ進めません。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I will continue once this is fixed. I need a better {tool} before I can excavate that block.", "これが解決すれば作業を続けます。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("That needs attention before I can keep working. I need a better {tool} before I can excavate that block.", "作業を続けるには、まずこの問題への対応が必要です。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I am waiting on a fix. I need a better {tool} before I can excavate that block.", "解決を待っています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("The work is paused until this changes. I need a better {tool} before I can excavate that block.", "状況が変わるまで作業は中断しています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("This is the problem right now. I need a better {tool} before I can excavate that block.", "今の問題はこれです。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I am stuck here for the moment. I need a better {tool} before I can excavate that block.", "今はここで足止めされています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I need a better {tool} before I can mine the assigned block face.", "割り当てられた採掘面を掘るには、より適した{tool}が必要です。"),
        new Rule("My {tool} is not strong enough for this assigned block face.", "この割り当てられた採掘面には、今の{tool}では性能が足りません。"),
        new Rule("The block requires a better {tool} than the one I have.", "このブロックには、今持っているものより適した{tool}が必要です。"),
        new Rule("I checked the target before swinging and saw that my {tool} would not do.", "対象を掘る前に確認したところ、今の{tool}では不十分でした。"),
        new Rule("Right now, I need a better {tool} before I can excavate that block.", "現在、そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I'm held up for now. I need a better {tool} before I can excavate that block.", "今は作業が止まっています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("This is stopping the assignment for the moment. I need a better {tool} before I can excavate that block.", "今はこれが作業を止めています。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I can't move on yet. I need a better {tool} before I can excavate that block.", "まだ先へ進めません。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I'll continue once this is fixed. I need a better {tool} before I can excavate that block.", "これが解決すれば作業を続けます。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("Right now, that needs attention before I can keep working. I need a better {tool} before I can excavate that block.", "現在、作業を続けるにはこの問題への対応が必要です。そのブロックを掘削するには、より適した{tool}が必要です。"),
        new Rule("I need a better {tool} before I can break that ore.", "その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I am held up for now. I need a better {tool} before I can break that ore.", "今は作業が止まっています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("This is stopping the job for the moment. I need a better {tool} before I can break that ore.", "今はこれが作業を止めています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I cannot move on yet. I need a better {tool} before I can break that ore.", "まだ先へ進めません。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I will continue once this is fixed. I need a better {tool} before I can break that ore.", "これが解決すれば作業を続けます。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("That needs attention before I can keep working. I need a better {tool} before I can break that ore.", "作業を続けるには、まずこの問題への対応が必要です。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I am waiting on a fix. I need a better {tool} before I can break that ore.", "解決を待っています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("The work is paused until this changes. I need a better {tool} before I can break that ore.", "状況が変わるまで作業は中断しています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("This is the problem right now. I need a better {tool} before I can break that ore.", "今の問題はこれです。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I am stuck here for the moment. I need a better {tool} before I can break that ore.", "今はここで足止めされています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I need a better {tool} before I can mine the exposed ore block.", "露出鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("My {tool} is not strong enough for this exposed ore block.", "この露出鉱石には、今の{tool}では性能が足りません。"),
        new Rule("Right now, I need a better {tool} before I can break that ore.", "現在、その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I'm held up for now. I need a better {tool} before I can break that ore.", "今は作業が止まっています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("This is stopping the assignment for the moment. I need a better {tool} before I can break that ore.", "今はこれが作業を止めています。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I can't move on yet. I need a better {tool} before I can break that ore.", "まだ先へ進めません。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("I'll continue once this is fixed. I need a better {tool} before I can break that ore.", "これが解決すれば作業を続けます。その鉱石を採掘するには、より適した{tool}が必要です。"),
        new Rule("Right now, that needs attention before I can keep working. I need a better {tool} before I can break that ore.", "現在、作業を続けるにはこの問題への対応が必要です。その鉱石を採掘するには、より適した{tool}が必要です。")
    };

    /**
     * Returns the argument itself when the input is null, contains '<', or matches no rule. A
     * result equal to the input therefore means nothing was translated.
     */
    static String translate(String english) {
        // Text containing markup is left as is.
        if (english == null || english.indexOf('<') >= 0) {
            return english;
        }
        Rule selected = null;
        String selectedTranslation = null;
        // The matching rule with the most literal text wins.
        for (Rule rule : RULES) {
            String translation = rule.apply(english);
            if (translation != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                selectedTranslation = translation;
            }
        }
        return selectedTranslation == null ? english : selectedTranslation;
    }

    private static String normalize(String name, String raw) {
        if (!"tool".equals(name)) {
            // Placeholders other than {tool} pass through untranslated. Every rule in RULES uses
            // only {tool}, so this branch is never taken by the shown rules.
            return raw;
        }
        switch (raw) {
            case "pickaxe":
                return "ツルハシ";
            case "shovel":
                return "シャベル";
            case "axe":
                return "斧";
            case "tool":
                return "道具";
            default:
                // Only the four listed tool words are accepted. Any other value, including
                // differences in case such as "Pickaxe", returns null, which causes the rule to
                // reject the match.
                return null;
        }
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher token = TOKEN.matcher(source);
            StringBuilder expression = new StringBuilder("^");
            List<String> captures = new ArrayList<>();
            int cursor = 0;
            while (token.find()) {
                // The literal text between tokens is quoted so characters such as '.' and '\''
                // match themselves. Each token becomes a greedy (.+), which needs at least one
                // character, so an empty tool name never matches.
                expression.append(Pattern.quote(source.substring(cursor, token.start()))).append("(.+)");
                captures.add(token.group(1));
                cursor = token.end();
            }
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = captures.toArray(new String[0]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String english) {
            Matcher match = pattern.matcher(english);
            // matches() is used together with the ^ and $ anchors, so the whole input must equal
            // the pattern. Extra text before or after the sentence makes the rule miss.
            if (!match.matches()) {
                return null;
            }
            String result = target;
            for (int index = 0; index < names.length; index++) {
                String value = normalize(names[index], match.group(index + 1));
                if (value == null) {
                    // A capture that normalize rejects makes the whole rule fail instead of
                    // leaving English in the Japanese output. The loop in translate then tries
                    // other rules, and if none match the input comes back unchanged.
                    return null;
                }
                // replace substitutes every occurrence of the placeholder in the target, so a
                // target may repeat a token. A token that is in the target but not in the source
                // stays in the output as literal braces.
                result = result.replace("{" + names[index] + "}", value);
            }
            return result;
        }
    }
}
