/*
 * Translates English messages about leftover brewing ingredients into Japanese and keeps the item
 * name exactly as captured. Each Rule turns its English template into an anchored regex with one
 * capture per placeholder. translate runs the message through every rule and keeps the accepted
 * match with the most fixed wording, or otherwise returns the English untouched. normalize is the
 * only check on captured values, and a rejection there makes that rule decline rather than
 * stopping the search.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Exact, item-preserving translations for leftover brewing ingredients. */
public final class KingdomsWorkBrewingIngredientRemainderRules {
    /**
     * Group 1 of this pattern is the placeholder name; the braces and name are what the
     * constructor replaces with a capture group.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Each English template carries exactly one {item}. Two entries share a Japanese target, which
     * is allowed because selection looks only at the English side.
     */
    private static final Rule[] RULES = {
            new Rule("I recovered {item} from the brewing stand.", "醸造台から{item}を回収しました。"),
            new Rule("I took the leftover {item} out of the ingredient slot.", "材料スロットから残っていた{item}を取り出しました。"),
            new Rule("The stand returned the unused {item}.", "醸造台から未使用の{item}を回収しました。"),
            new Rule("I saved {item} instead of leaving it in the stand.", "{item}を醸造台に残さず回収しました。"),
            new Rule("The remaining {item} is back in my supplies.", "残っていた{item}を作業用の持ち物に戻しました。"),
            new Rule("I found {item} sitting in the ingredient slot.", "材料スロットに{item}が残っているのを見つけました。"),
            new Rule("I cleared {item} from the stand before the next batch.", "次の醸造分を始める前に、醸造台から{item}を取り出しました。"),
            new Rule("The brew did not use all of the {item}, so I kept it.", "醸造で{item}を使い切らなかったので、残りを回収しました。"),
            new Rule("I pulled {item} out once the brewing step ended.", "醸造工程が終わったので、{item}を取り出しました。"),
            new Rule("The unused {item} came back out of the stand.", "未使用の{item}を醸造台から取り出しました。"),
            new Rule("I made sure the leftover {item} was not wasted.", "残った{item}を無駄にしないよう回収しました。"),
            new Rule("There was {item} left after brewing, and I retrieved it.", "醸造後に{item}が残っていたので、回収しました。"),
            new Rule("I removed {item} so the ingredient slot is clear.", "材料スロットを空けるため、{item}を取り出しました。"),
            new Rule("The stand no longer holds the leftover {item}.", "残っていた{item}はもう醸造台にありません。"),
            new Rule("I put the recovered {item} with my brewing supplies.", "回収した{item}を醸造材料と一緒にしまいました。"),
            new Rule("The batch left {item} behind, so I collected it.", "今回の醸造で{item}が残ったので、回収しました。"),
            new Rule("I saved the remaining {item} for another brew.", "残った{item}は次の醸造に使えるよう取っておきました。"),
            new Rule("I emptied {item} from the ingredient slot.", "材料スロットから{item}を取り出して空にしました。")
            ,
            new Rule("The brewing stand gave back the unused {item}.", "醸造台から未使用の{item}を回収しました。"),
            new Rule("I did not leave {item} behind after the batch.", "醸造後に{item}を残さず回収しました。")
    };

    static String translate(String english) {
        // A null message, or any message containing '<', bypasses matching and is returned
        // unchanged.
        if (english == null || english.indexOf('<') >= 0) return english;
        String result = null;
        Rule selected = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(english);
            // A rejected candidate is null and never replaces a selection; among accepted ones the
            // strict comparison lets the earlier rule win ties.
            if (candidate != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                result = candidate;
            }
        }
        return result == null ? english : result;
    }

    private static String normalize(String name, String value) {
        // Only the item placeholder is accepted. A non-empty value passes unchanged unless it
        // holds a carriage return or line feed, which makes the rule decline.
        if (!"item".equals(name) || value == null || value.isEmpty()) return null;
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(cursor, matcher.start()))).append("(.+)");
                names.add(matcher.group(1));
                cursor = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // For the template above, 12 + 24 literal characters give a specificity of 36.
            specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String english) {
            Matcher matcher = pattern.matcher(english);
            // The whole message must fit the template; partial matches are not used.
            if (!matcher.matches()) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String value = normalize(names[i], matcher.group(i + 1));
                if (value == null) return null;
                // Replaces every occurrence of the placeholder in the Japanese target, with the
                // captured value inserted verbatim.
                result = result.replace('{' + names[i] + '}', value);
            }
            return result;
        }
    }
}
