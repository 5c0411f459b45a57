/*
 * Each Rule compiles its English template into an anchored regex that captures the {order}
 * placeholder. translate checks the message against every rule and keeps the accepted match with
 * the longest fixed wording, or falls back to the English text. normalize vets each captured order
 * and rewrites its continuation suffix before apply writes it into the Japanese sentence.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules for active brewing-order summaries. The order text is kept as given; a trailing
 * " continuously" is rendered as a continuation marker.
 */
public final class KingdomsWorkBrewingOrderSummaryRules {
    /**
     * Group 1 yields the placeholder name, which the constructor records in template order.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Each English template holds a single {order}, and each Japanese target must contain {order}
     * for apply to substitute the order text.
     */
    private static final Rule[] RULES = {
            new Rule("I'm brewing {order}.", "{order}を醸造しています。"),
            new Rule("The active brewing order is {order}.", "現在の醸造の注文は{order}です。"),
            new Rule("My current potion work is {order}.", "現在取り組んでいるポーションは{order}です。"),
            new Rule("The stand is working toward {order}.", "醸造台では{order}の完成に向けて作業中です。"),
            new Rule("I have {order} queued.", "{order}を注文として受けています。"),
            new Rule("The requested batch is {order}.", "依頼されている醸造分は{order}です。"),
            new Rule("I'm gathering and brewing for {order}.", "{order}のために材料を集め、醸造しています。"),
            new Rule("The potion order on my list is {order}.", "私の一覧にあるポーションの注文は{order}です。"),
            new Rule("Everything I'm doing at the stand is for {order}.", "醸造台での作業はすべて{order}のためです。"),
            new Rule("The current recipe and amount are {order}.", "現在のレシピと数量は{order}です。"),
            new Rule("I haven't changed the order from {order}.", "注文は{order}のまま変更していません。"),
            new Rule("My brewing target remains {order}.", "醸造目標は引き続き{order}です。"),
            new Rule("I'm partway through {order}.", "{order}の醸造を進めている途中です。"),
            new Rule("The next completed bottles count toward {order}.", "次に完成する瓶も{order}の注文分として数えます。"),
            new Rule("The stand is set up for {order}.", "醸造台は{order}用に準備されています。"),
            new Rule("I'm still assigned to {order}.", "引き続き{order}を担当しています。"),
            new Rule("The order summary shows {order}.", "注文内容は{order}です。"),
            new Rule("The active batch belongs to {order}.", "進行中の醸造分は{order}の注文分です。"),
            new Rule("I'll keep brewing until {order} is complete.", "{order}が完了するまで醸造を続けます。"),
            new Rule("The job calls for {order}.", "この仕事で求められているのは{order}です。")
    };

    static String translate(String english) {
        // Null and any text containing '<' are returned without attempting a match.
        if (english == null || english.indexOf('<') >= 0) {
            return english;
        }
        Rule selected = null;
        String translated = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(english);
            // Only accepted candidates compete, and the strict comparison keeps the earliest rule
            // when specificities tie.
            if (candidate != null
                    && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                translated = candidate;
            }
        }
        // With no accepted match, the caller gets the English message back.
        return translated == null ? english : translated;
    }

    private static String normalize(String name, String value) {
        // Rejects any placeholder other than order, plus empty values and values holding a line
        // break, so the rule declines.
        if (!"order".equals(name) || value == null || value.isEmpty()
                || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if (value.endsWith(" continuously")) {
            String prefix = value.substring(0, value.length() - " continuously".length());
            // An order made only of " continuously" leaves an empty prefix, so the rule declines
            // instead of emitting the bare marker.
            return prefix.isEmpty() ? null : prefix + "（継続）";
        }
        return value;
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Literal text between tokens is quoted, and each token becomes a greedy (.+) group, so
         * group i+1 holds the value for names[i].
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(cursor, matcher.start())))
                        .append("(.+)");
                names.add(matcher.group(1));
                cursor = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String english) {
            Matcher matcher = pattern.matcher(english);
            // The regex is anchored, so the whole message must fit the template.
            if (!matcher.matches()) {
                return null;
            }
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String value = normalize(names[i], matcher.group(i + 1));
                if (value == null) {
                    return null;
                }
                // Substitutes the normalized order, including any continuation marker, for every
                // {order} in the target.
                result = result.replace('{' + names[i] + '}', value);
            }
            return result;
        }
    }
}
