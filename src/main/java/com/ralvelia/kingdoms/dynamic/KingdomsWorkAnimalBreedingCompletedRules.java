/*
 * Translates English breeding-completion messages into Japanese by matching the whole input text
 * against fixed templates. Each Rule compiles its English template into an anchored regex when the
 * class loads. translate tries every rule, keeps the output of the most specific match, and
 * otherwise returns the input. Captured placeholder values go through normalize before they are
 * put into the Japanese template.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Work Animal Breeding の共通完了メッセージを日本語化する。
 *
 * 動物名は原文のまま埋め込み、空の値や改行を含む値は置換しない。
 * '<' を含む文字列は置換しない。
 */
public final class KingdomsWorkAnimalBreedingCompletedRules {
    /**
     * A token is letters, digits or underscores in braces. The same pattern both parses templates
     * and is removed to measure specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Rule[] RULES = {
        new Rule("I fed {target} for breeding.", "繁殖のために{target}へ餌を与えました。"),
        new Rule("The breeding food went to {target}.", "繁殖用の餌を{target}へ与えました。"),
        new Rule("I finished feeding {target}.", "{target}への給餌を終えました。"),
        new Rule("{target} accepted the breeding food.", "{target}が繁殖用の餌を食べました。"),
        new Rule("The task with {target} is complete.", "{target}への作業は完了しました。"),
        new Rule("I used the right food on {target}.", "{target}に適した繁殖用の餌を与えました。"),
        new Rule("{target} has what it needs now.", "{target}に必要な餌を与えました。"),
        new Rule("I handled {target} without wasting food.", "餌を無駄にせず、{target}への作業を終えました。"),
        new Rule("The feeding for {target} is done.", "{target}への給餌は完了しました。"),
        new Rule("I can leave {target} and check the rest of the pen.", "{target}を離れて、飼育区画のほかの動物を確認できます。"),
        new Rule("{target} took the food without trouble.", "{target}は問題なく餌を食べました。"),
        new Rule("The food is gone, and {target} is ready.", "餌を与え終わり、{target}は繁殖できる状態です。"),
        new Rule("I finished this breeding step with {target}.", "{target}への今回の繁殖作業を終えました。"),
        new Rule("The herd may grow after feeding {target}.", "{target}へ餌を与えたので、群れが増えるかもしれません。"),
        new Rule("I used one set of supplies on {target}.", "{target}に繁殖用の餌を1回分使いました。"),
        new Rule("{target} won't need more breeding food right away.", "{target}には、しばらく追加の繁殖用の餌は必要ありません。"),
        new Rule("I matched the food to {target}.", "{target}に合った餌を与えました。"),
        new Rule("This breeding cycle is complete for {target}.", "{target}の今回の繁殖作業は完了しました。"),
        new Rule("I can look for another pair after feeding {target}.", "{target}へ餌を与えたので、別のペアを探せます。"),
        new Rule("The work with {target} went as planned.", "{target}への作業は予定どおり終わりました。")
    };

    static String translate(String text) {
        // Text that contains '<' comes back untouched, without any rule being tried.
        if (text == null || text.indexOf('<') >= 0) return text;
        Rule best = null;
        String translated = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            // The comparison is strictly greater-than, so when two matches have equal specificity
            // the earlier rule in RULES wins.
            if (candidate != null && (best == null
                    || rule.specificity > best.specificity)) {
                best = rule;
                translated = candidate;
            }
        }
        // translated is null when no rule matched or normalize rejected every match, so the
        // original text is returned.
        return translated == null ? text : translated;
    }

    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0
                || value.indexOf('\r') >= 0) return null;
        // target の値は原文のまま埋め込む。
        if ("target".equals(name)) return value;
        // Any token name other than target yields null, which makes apply reject the whole match.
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
            List<String> tokenNames = new ArrayList<String>();
            int cursor = 0;
            // Each token becomes a greedy (.+) capture, so a value needs at least one character.
            // The literal text between tokens is quoted so that characters like '.' match only
            // themselves.
            while (matcher.find()) {
                expression.append(Pattern.quote(source.substring(cursor, matcher.start())))
                        .append("(.+)");
                tokenNames.add(matcher.group(1));
                cursor = matcher.end();
            }
            // The ^ and $ anchors force the entire text to match. A template with a prefix or
            // suffix added therefore does not match.
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = tokenNames.toArray(new String[tokenNames.size()]);
            this.target = target;
            // 固定部分が長いルールを優先する。
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            if (!matcher.matches()) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                // Group i+1 pairs with names[i] because tokens are captured and recorded in
                // template order.
                String value = normalize(names[i], matcher.group(i + 1));
                if (value == null) return null;
                // replace substitutes every literal occurrence of the placeholder. A single value
                // rejected earlier discards the whole translation for this rule.
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
