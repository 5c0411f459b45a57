/*
 * Translates English reports of tree drops from logging and decay work into fixed Japanese
 * sentences, using a static table of template rules. Rule turns each English template into an
 * anchored regex with one capture group per placeholder. translate tries every rule, and apply
 * passes each capture through normalize before substituting it into the Japanese output. A message
 * that is null, contains '<', or fits no rule with an acceptable count is returned unchanged. A
 * count of zero is accepted.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fixed dynamic translations for logging and decay tree-drop count messages.
 * Source templates are English text with only {count}; only non-negative
 * decimal integers without leading zeros are accepted.
 */
public final class KingdomsWorkLoggingDecayCountRules {
    /**
     * Placeholder syntax is letters, digits and underscores in braces; group 1 is the name without
     * the braces.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Rule[] RULES = {
        new Rule("I picked up {count} tree drops from the ground.", "木から落ちたアイテムを{count}個拾いました。"),
        new Rule("That part is handled. I picked up {count} tree drops from the ground.", "回収は済みました。木から落ちたアイテムを{count}個拾いました。"),
        new Rule("Here is the update is I picked up {count} tree drops from the ground.", "状況を報告します。木から落ちたアイテムを{count}個拾いました。"),
        new Rule("That moved things along is I picked up {count} tree drops from the ground.", "落下アイテムを{count}個回収し、作業が進みました。"),
        new Rule("That step is finished. I picked up {count} tree drops from the ground.", "回収作業は終わりました。木から落ちたアイテムを{count}個拾いました。"),
        new Rule("I have that sorted. I picked up {count} tree drops from the ground.", "木から落ちたアイテムを{count}個回収できました。"),
        new Rule("That is taken care of. I picked up {count} tree drops from the ground.", "必要な回収は済みました。木から落ちたアイテムを{count}個拾いました。"),
        new Rule("The work moved forward. I picked up {count} tree drops from the ground.", "木から落ちたアイテムを{count}個回収し、作業が一段進みました。"),
        new Rule("I can report this much. I picked up {count} tree drops from the ground.", "今のところ、木から落ちたアイテムを{count}個拾いました。"),
        new Rule("That part is done is I picked up {count} tree drops from the ground.", "落下アイテムの回収は完了し、{count}個拾いました。"),
        new Rule("I finished collecting what fell from the tree and gathered {count} tree drops.", "木から落ちたものの回収を終え、落下アイテムを{count}個集めました。"),
        new Rule("The final count from that job is {count} tree drops.", "今回回収した木の落下アイテムは{count}個です。"),
        new Rule("I brought back {count} tree drops from the completed target.", "作業を終えた対象から、落下アイテムを{count}個持ち帰りました。"),
        new Rule("That part is done, with {count} tree drops collected.", "この作業は完了し、落下アイテムを{count}個回収しました。"),
        new Rule("Right now, I picked up {count} tree drops from the ground.", "現在、木から落ちたアイテムを{count}個拾いました。"),
        new Rule("Right now, that part is handled. I picked up {count} tree drops from the ground.", "現在、回収は済んでいます。木から落ちたアイテムを{count}個拾いました。"),
        new Rule("Right now, that moved things along is I picked up {count} tree drops from the ground.", "現在、落下アイテムを{count}個回収し、作業が進みました。"),
        new Rule("That step is completed. I picked up {count} tree drops from the ground.", "回収段階は完了しました。木から落ちたアイテムを{count}個拾いました。"),
        new Rule("I've that sorted. I picked up {count} tree drops from the ground.", "木から落ちたアイテムを{count}個回収できました。"),
        new Rule("Right now, that is taken care of. I picked up {count} tree drops from the ground.", "現在、必要な回収は済んでいます。木から落ちたアイテムを{count}個拾いました。")
    };

    static String translate(String message) {
        // Messages containing '<' are left untranslated.
        if (message == null || message.indexOf('<') >= 0) return message;
        Rule bestRule = null;
        String bestOutput = null;
        // When several rules match, the one with the longest literal text wins.
        for (Rule rule : RULES) {
            String output = rule.apply(message);
            // Ties keep the rule listed first, because only a strictly larger specificity replaces
            // bestRule.
            if (output != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                bestRule = rule;
                bestOutput = output;
            }
        }
        // When no rule accepts the message the original text is returned, so null comes back only
        // for null input.
        return bestOutput == null ? message : bestOutput;
    }

    /**
     * Only the count placeholder is accepted. parseInt allows a sign and non-ASCII digits, so the
     * round trip through Integer.toString is what rejects "+5", "-0" and "007", while count >= 0
     * rejects "-3". "0" and "42" come back as given, and "99999999999" overflows int, lands in the
     * catch and yields null.
     */
    private static String normalize(String name, String value) {
        if (!"count".equals(name) || value == null || value.isEmpty()) return null;
        try {
            int count = Integer.parseInt(value);
            return count >= 0 && Integer.toString(count).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String output;
        private final int specificity;

        /**
         * Builds ^, then each quoted literal followed by (.+) for each placeholder, then the
         * quoted tail and $; for "The final count from that job is {count} tree drops." the regex
         * has one group, and names holds just count.
         */
        Rule(String template, String output) {
            Matcher matcher = TOKEN.matcher(template);
            StringBuilder regex = new StringBuilder("^");
            List<String> tokenNames = new ArrayList<>();
            int position = 0;
            while (matcher.find()) {
                // The capture group is greedy, and '.' does not match line terminators by default,
                // so a captured count can never span a line break.
                regex.append(Pattern.quote(template.substring(position, matcher.start()))).append("(.+)");
                tokenNames.add(matcher.group(1));
                position = matcher.end();
            }
            regex.append(Pattern.quote(template.substring(position))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = tokenNames.toArray(new String[0]);
            this.output = output;
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String message) {
            Matcher matcher = pattern.matcher(message);
            // A failed full match returns null, so translate skips this rule.
            if (!matcher.matches()) return null;
            String result = output;
            for (int index = 0; index < names.length; index++) {
                String value = normalize(names[index], matcher.group(index + 1));
                // One rejected value aborts the rule, and any substitutions already made in result
                // are discarded.
                if (value == null) return null;
                result = result.replace("{" + names[index] + "}", value);
            }
            return result;
        }
    }
}
