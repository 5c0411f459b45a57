/*
 * Translates a fixed set of English Craftsman messages into Japanese by matching each input
 * against templates compiled into anchored regular expressions. translate offers the text to every
 * Rule, and each Rule captures its placeholder values, checks or maps them through normalize, and
 * fills them into its target. When several rules match, the one with the most literal text wins.
 * Input that contains '<' or that no rule accepts comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Template rules for Craftsman crafted-output and crafting-mode messages.
 *
 * <p>Only validated placeholder values are interpolated; text that no rule
 * matches is returned unchanged.
 */
public final class KingdomsWorkCraftsmanCraftedModeRules {
    /**
     * Matches a {name} placeholder made of ASCII letters, digits and underscores, with the name in
     * group 1.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Declared after TOKEN on purpose: static fields initialise in textual order, and the Rule
     * constructor needs TOKEN to be set.
     */
    private static final Rule[] RULES = rules();

    static String translate(String text) {
        // Null input, and any text containing '<', is returned as-is without trying any rule.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        String best = null;
        Rule bestRule = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            if (candidate == null) {
                continue;
            }
            if (bestRule == null || rule.specificity > bestRule.specificity) {
                best = candidate;
                bestRule = rule;
            }
        }
        return best == null ? text : best;
    }

    /**
     * Returns the string to substitute, or null to reject the whole match. Any placeholder name
     * other than count, item or mode is always rejected, so a template using such a name can never
     * translate.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("count".equals(name)) {
            try {
                int count = Integer.parseInt(value);
                // Accepts only positive values in their canonical decimal form. The rule regex
                // already excludes a leading zero. Digit runs beyond int range throw and are
                // rejected here, for example "3000000000".
                return count > 0 && Integer.toString(count).equals(value) ? value : null;
            } catch (NumberFormatException error) {
                return null;
            }
        }
        if ("item".equals(name)) {
            // An item must fit on one line.
            return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
        }
        if ("mode".equals(name)) {
            // Maps each of the three English mode names to its Japanese label. These are the same
            // three names the Rule regex allows.
            switch (value) {
                case "Prefer First":
                    return "先頭優先";
                case "Round Robin":
                    return "順番";
                case "Forced Round Robin":
                    return "順番厳守";
                default:
                    return null;
            }
        }
        return null;
    }

    private static Rule[] rules() {
        // A null target keeps the matched text unchanged and outranks less specific rules.
        String[][] templates = new String[][]{
                {"I crafted {count} {item}.", "{item}を{count}個クラフトしました。"},
                {"I finished {count} {item}.", "{item}を{count}個仕上げました。"},
                {"The order now has {count} {item} ready.", "注文分の{item}が{count}個できあがりました。"},
                {"I made {count} {item} at the crafting table.", "作業台で{item}を{count}個作りました。"},
                {"That recipe produced {count} {item}.", "そのレシピで{item}が{count}個できました。"},
                {"I completed a batch of {count} {item}.", "{item}を{count}個まとめて作り終えました。"},
                {"There are {count} {item} finished and ready to store.", "{item}が{count}個完成し、保管できる状態です。"},
                {"I used the materials to make {count} {item}.", "材料を使って{item}を{count}個作りました。"},
                {"The crafting table turned out {count} {item}.", "作業台で{item}が{count}個できあがりました。"},
                {"I counted {count} {item} in the finished batch.", "完成した分を数えると、{item}は{count}個でした。"},
                {"Another {count} {item} are complete.", "さらに{item}が{count}個完成しました。"},
                {"I have {count} {item} ready for the order.", "注文分として{item}を{count}個用意できました。"},
                {"The latest recipe added {count} {item}.", "今回のレシピで{item}が{count}個増えました。"},
                {"I put together {count} {item} without wasting materials.", "材料を無駄にせず、{item}を{count}個作りました。"},
                {"The workbench has produced {count} {item}.", "作業台で{item}を{count}個作り上げました。"},
                {"I can add {count} {item} to the finished goods.", "完成品に{item}を{count}個加えられます。"},
                {"I checked the batch and found {count} {item} complete.", "作った分を確認したところ、{item}が{count}個完成していました。"},
                {"This crafting step finished {count} {item}.", "このクラフト工程で{item}が{count}個完成しました。"},
                {"I am done making these {count} {item}.", "{item}を{count}個作り終えました。"},
                {"The order is closer now that {count} {item} are finished.", "{item}が{count}個完成したので、注文の完了に近づきました。"},
                {"Crafting mode is set to {mode}.", "クラフトモードは「{mode}」に設定されています。"},
                {"I changed the crafting mode to {mode}.", "クラフトモードを「{mode}」に変更しました。"},
                {"The workbench will now follow {mode}.", "これからは作業台で「{mode}」に従ってクラフトします。"},
                {"I have the next recipes set for {mode}.", "次からのレシピは「{mode}」で選びます。"},
                {"The workshop is using {mode} from now on.", "これからのクラフトは「{mode}」で進めます。"},
                {"I switched the crafting order to {mode}.", "クラフトの進め方を「{mode}」に切り替えました。"},
                {"The active crafting setting is {mode}.", "現在のクラフト設定は「{mode}」です。"},
                {"I will choose recipes according to {mode}.", "「{mode}」に従ってレシピを選びます。"},
                {"The crafting table is ready for {mode}.", "作業台は「{mode}」でクラフトできる状態です。"},
                {"I have updated the order to use {mode}.", "注文を「{mode}」で進めるよう更新しました。"},
                {"The next batch will follow {mode}.", "次の分は「{mode}」に従って作ります。"},
                {"My recipe selection is now on {mode}.", "レシピの選び方を「{mode}」にしました。"},
                {"The work order has {mode} as its current mode.", "作業指示の現在のモードは「{mode}」です。"},
                {"I checked the setting, and {mode} is active.", "設定を確認しました。「{mode}」が有効です。"},
                {"The materials will be handled under {mode}.", "材料は「{mode}」に沿って使います。"},
                {"I am keeping the crafting job on {mode}.", "クラフト作業は「{mode}」で続けます。"},
                {"The mode change to {mode} is complete.", "「{mode}」へのモード変更が完了しました。"},
                {"I have recorded {mode} for this crafting order.", "このクラフトの注文に「{mode}」を設定しました。"},
                {"The workshop setting now reads {mode}.", "作業場の設定は「{mode}」になりました。"},
                {"I will continue with {mode} as the active setting.", "「{mode}」を有効な設定として作業を続けます。"},
                {"I finished {count} {item} for the meal order.", null}
        };
        // Array order matters, because it decides ties in specificity inside translate.
        Rule[] rules = new Rule[templates.length];
        for (int i = 0; i < templates.length; i++) {
            rules[i] = new Rule(templates[i][0], templates[i][1]);
        }
        return rules;
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Builds an anchored regex from the source template. Literal segments are quoted. A count
         * must be a number without a leading zero, a mode must be one of three names, and any
         * other placeholder matches lazily. The "^" and "$" anchors still force a lazy item to
         * absorb everything up to the final literal.
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(cursor, matcher.start())));
                String name = matcher.group(1);
                // Records placeholder names in capture-group order, so names[i] pairs with group i
                // + 1 in apply.
                names.add(name);
                if ("count".equals(name)) {
                    regex.append("([1-9][0-9]*)");
                } else if ("mode".equals(name)) {
                    regex.append("(Prefer First|Round Robin|Forced Round Robin)");
                } else {
                    regex.append("(.+?)");
                }
                cursor = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // Specificity is the number of literal characters once placeholders are removed. For
            // example, "Crafting mode is set to {mode}." gives 25.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            if (!matcher.matches()) {
                return null;
            }
            // A null target still counts as a match. It returns the original text, which lets a
            // long passthrough template outrank a shorter translating one.
            if (target == null) {
                return text;
            }
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String value = normalize(names[i], matcher.group(i + 1));
                // A single rejected value makes this rule report no match, so a lower-ranked rule
                // or the original text is used instead.
                if (value == null) {
                    return null;
                }
                // String.replace substitutes every occurrence of the placeholder, so a name
                // repeated in the target is filled each time.
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
