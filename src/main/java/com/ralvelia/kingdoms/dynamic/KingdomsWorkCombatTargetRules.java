/*
 * Maps an English combat-target announcement to its Japanese counterpart by testing it against a
 * fixed table of sentence templates. Each template is compiled once, at class initialization, into
 * an anchored regular expression whose {name} placeholders become capture groups. A translation
 * slots the captured text into the matching Japanese template. translate runs every rule against
 * the input and keeps the result of the matching rule with the most literal characters, so a
 * longer fixed sentence outranks a shorter one that also fits. Input that matches no rule comes
 * back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Translates work-mode combat target announcements; the most specific matching rule wins. */
public final class KingdomsWorkCombatTargetRules {
    /**
     * Placeholder syntax shared by the Rule constructor and its specificity count: a name of ASCII
     * letters, digits or underscores inside braces. This field must stay declared above RULES,
     * because static fields initialize in textual order and every Rule constructor reads it.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    /**
     * Returns the input itself when nothing applies, so callers can pass any line through and get
     * back either a translation or the original text.
     */
    static String translate(String text) {
        // Text containing '<' is returned untouched without trying any rule, even if it would
        // otherwise match a template.
        if (text == null || text.indexOf('<') >= 0) return text;
        Rule candidate = null;
        String value = null;
        // Every rule is tried, with no early exit on the first match, since a later rule may be
        // more specific.
        for (Rule rule : RULES) {
            String translated = rule.apply(text);
            // The strict greater-than means that on equal specificity the rule listed earlier in
            // RULES keeps the win. For example "My current target is X is my current quarry." fits
            // both "My current target is {target}." and "{target} is my current quarry.", each
            // with 22 literal characters, so the first of the two in the table is used.
            if (translated != null && (candidate == null
                    || rule.specificity > candidate.specificity)) {
                candidate = rule;
                value = translated;
            }
        }
        // value is non-null exactly when some rule matched, so null here means no template fits.
        return value == null ? text : value;
    }

    /**
     * Gatekeeper for captured placeholder values: only a placeholder named target with a non-empty
     * capture is accepted. Any other name yields null, which makes Rule.apply reject the whole
     * match. The value is passed through as captured, so the English target name appears verbatim
     * in the Japanese output.
     */
    private static String normalize(String name, String value) {
        return "target".equals(name) && value != null && !value.isEmpty() ? value : null;
    }

    /**
     * One template pair: an English source sentence turned into a matcher, and a Japanese sentence
     * with the same placeholders to fill.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the source, so index i pairs with capture
         * group i + 1.
         */
        private final String[] names;
        private final String target;
        /**
         * Count of literal, non-placeholder characters in the source; translate uses it to rank
         * competing matches.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder expression = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                expression.append(Pattern.quote(source.substring(cursor, matcher.start())))
                    .append("(.+)");
                names.add(matcher.group(1));
                // cursor marks where the next literal stretch begins, just past the closing brace.
                cursor = matcher.end();
            }
            // The trailing literal after the last placeholder, or the whole source if it has none,
            // closes the expression. The ^ and $ force the entire input to match, not a substring.
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // A fresh matcher is used because the first one has already been consumed by find.
            // Removing the placeholders and measuring what is left gives, for "My current target
            // is {target}.", 21 characters before the placeholder plus the final period, 22 in
            // all.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese sentence, or null when the source does not match in full or
         * normalize refuses any captured value.
         */
        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            // matches requires the whole string, consistent with the anchors, so extra text before
            // or after a template causes a miss.
            if (!matcher.matches()) return null;
            String result = target;
            for (int index = 0; index < names.length; index++) {
                // Because the capture is greedy, a sentence with one placeholder hands over
                // everything between the literal prefix and suffix, including any spaces or
                // punctuation inside the target name.
                String value = normalize(names[index], matcher.group(index + 1));
                if (value == null) return null;
                // String.replace substitutes every occurrence of the placeholder in the Japanese
                // template, not just the first.
                result = result.replace("{" + names[index] + '}', value);
            }
            return result;
        }
    }

    /**
     * Ordered table of templates; order matters only when two matching rules have equal
     * specificity, in which case the earlier entry wins. Some English sentences share one Japanese
     * rendering. Every entry uses only the target placeholder, the only name normalize accepts.
     */
    private static final Rule[] RULES = {
        new Rule("I am defending the area against {target}.",
            "{target}からこの区域を守っています。"),
        new Rule("{target} is threatening the place I guard, so I am moving to stop it.",
            "{target}が護衛区域を脅かしているため、阻止しに向かっています。"),
        new Rule("I have {target} in sight and am keeping it away from the villagers.",
            "{target}を視界に捉え、村人へ近づけないようにしています。"),
        new Rule("The guard patrol found {target}. I am dealing with it now.",
            "護衛巡回中に{target}を発見しました。現在対処しています。"),
        new Rule("I am holding the boundary against {target}.",
            "{target}を防ぐため境界を守っています。"),
        new Rule("{target} entered the guarded area, and I have engaged it.",
            "{target}が護衛区域へ侵入したため、交戦しています。"),
        new Rule("I am putting myself between {target} and the people here.",
            "{target}とここにいる人たちの間に立って防いでいます。"),
        new Rule("The quiet watch is over. I am fighting {target}.",
            "静かな警戒は終わりました。{target}と戦っています。"),
        new Rule("I spotted {target} near the patrol route and moved to intercept.",
            "巡回経路の近くで{target}を発見し、迎撃に向かいました。"),
        new Rule("I am driving {target} back from the work area.",
            "{target}を作業区域から押し戻しています。"),
        new Rule("{target} is the immediate threat, and it has my full attention.",
            "今すぐ対処すべき脅威は{target}です。そこに集中しています。"),
        new Rule("I left my guard position only to confront {target}.",
            "{target}に対処するためだけに護衛地点を離れました。"),
        new Rule("I am keeping {target} from reaching the village.",
            "{target}が村へ到達しないよう食い止めています。"),
        new Rule("The patrol can wait until {target} is no longer a danger.",
            "{target}の危険がなくなるまで巡回は後回しです。"),
        new Rule("I am facing {target} inside the guarded boundary.",
            "護衛境界内で{target}と対峙しています。"),
        new Rule("{target} came too close, so I am answering the threat.",
            "{target}が近づきすぎたため、脅威に対処しています。"),
        new Rule("I am protecting this ground from {target}.",
            "{target}からこの区域を守っています。"),
        new Rule("The attack is coming from {target}, and I am standing against it.",
            "攻撃してきているのは{target}です。迎え撃っています。"),
        new Rule("I have engaged {target} before it can move deeper into the area.",
            "{target}が区域の奥へ進む前に交戦しました。"),
        new Rule("I am on guard, and right now that means stopping {target}.",
            "護衛中です。今は{target}を止めることが任務です。"),
        new Rule("I found {target} while patrolling and moved to engage.",
            "巡回中に{target}を発見し、交戦に向かいました。"),
        new Rule("The roaming patrol brought me to {target}.",
            "巡回中に{target}と遭遇しました。"),
        new Rule("I am fighting {target} before I continue the patrol.",
            "巡回を再開する前に{target}と戦っています。"),
        new Rule("{target} crossed my route, so I am dealing with the threat.",
            "{target}が巡回経路に入ったため、脅威に対処しています。"),
        new Rule("I spotted {target} on the move and closed in.",
            "移動中に{target}を発見し、距離を詰めました。"),
        new Rule("My patrol is paused while I handle {target}.",
            "{target}に対処している間、巡回を中断しています。"),
        new Rule("I am pursuing {target} inside the work boundary.",
            "作業区域内で{target}を追っています。"),
        new Rule("{target} is the trouble I was looking for, and I found it.",
            "探していた脅威は{target}でした。発見しました。"),
        new Rule("I changed course when I saw {target}.",
            "{target}を見つけたため、進路を変えました。"),
        new Rule("I am keeping pace with {target} until the threat is settled.",
            "脅威が収まるまで{target}を追跡しています。"),
        new Rule("The next patrol point can wait. I am engaged with {target}.",
            "次の巡回地点は後回しです。{target}と交戦しています。"),
        new Rule("I found {target} near the edge of my route.",
            "巡回経路の端付近で{target}を発見しました。"),
        new Rule("I am cutting off {target} before it reaches the rest of the area.",
            "{target}が区域の奥へ進む前に進路を塞いでいます。"),
        new Rule("{target} appeared during my sweep, and I am responding now.",
            "巡回捜索中に{target}が現れたため、現在対処しています。"),
        new Rule("I left the route to confront {target} nearby.",
            "近くの{target}に対処するため巡回経路を外れました。"),
        new Rule("I am pressing toward {target} without leaving the patrol area.",
            "巡回区域を離れずに{target}へ接近しています。"),
        new Rule("The patrol turned active when {target} showed up.",
            "{target}が現れたため、巡回から交戦へ移りました。"),
        new Rule("I have {target} ahead of me and am moving to strike.",
            "前方に{target}を捉え、攻撃に向かっています。"),
        new Rule("I am dealing with {target}, then I will resume the route.",
            "{target}に対処した後、巡回経路へ戻ります。"),
        new Rule("{target} has my attention until the patrol is safe again.",
            "巡回区域の安全が戻るまで{target}への対処を優先します。"),
        new Rule("I am pressing the attack against {target}.",
            "{target}への攻撃を続けています。"),
        new Rule("The sweep found {target}, and I am closing in.",
            "捜索中に{target}を発見し、距離を詰めています。"),
        new Rule("I picked out {target} as the next non-villager target.",
            "次に排除する村人以外の対象として{target}を選びました。"),
        new Rule("I am engaging {target} inside the assigned area.",
            "割り当てられた区域内で{target}と交戦しています。"),
        new Rule("{target} is in range, so I have begun the attack.",
            "{target}が攻撃圏内に入ったため、攻撃を開始しました。"),
        new Rule("I found {target} during the threat sweep.",
            "脅威の捜索中に{target}を発見しました。"),
        new Rule("I am moving straight at {target} now.",
            "今は{target}へまっすぐ向かっています。"),
        new Rule("The search is over for the moment. I am fighting {target}.",
            "ひとまず捜索は終了です。{target}と戦っています。"),
        new Rule("I am keeping pressure on {target} until it is no longer a threat.",
            "{target}が脅威でなくなるまで攻撃を続けます。"),
        new Rule("{target} is the creature I am clearing from this area.",
            "この区域から排除している対象は{target}です。"),
        new Rule("I spotted {target} near the boundary and turned to attack.",
            "境界付近で{target}を発見し、攻撃へ向かいました。"),
        new Rule("My current target is {target}.", "現在の標的は{target}です。"),
        new Rule("I am following {target} through the work area.",
            "作業区域内で{target}を追跡しています。"),
        new Rule("{target} caught my attention during the sweep, and I have engaged it.",
            "捜索中に{target}を発見し、交戦しています。"),
        new Rule("I am closing the distance to {target} with my weapon ready.",
            "武器を構えたまま{target}との距離を詰めています。"),
        new Rule("The attack order has led me to {target}.",
            "攻撃命令に従い、{target}へ向かっています。"),
        new Rule("I am making sure {target} cannot remain in the assigned ground.",
            "{target}を割り当てられた区域から確実に排除します。"),
        new Rule("I have broken from the search to deal with {target}.",
            "捜索を中断して{target}に対処しています。"),
        new Rule("{target} is ahead, and I am advancing on it.",
            "前方の{target}へ接近しています。"),
        new Rule("I will resume the sweep after I finish with {target}.",
            "{target}への対処を終えたら捜索を再開します。"),
        new Rule("I am hunting down {target}.", "狩るために{target}を追跡しています。"),
        new Rule("I found the trail for {target} and am following it.",
            "{target}の足跡を見つけ、追跡しています。"),
        new Rule("{target} is my current quarry.", "現在の獲物は{target}です。"),
        new Rule("I spotted {target} inside the hunting ground.",
            "狩猟区域内で{target}を発見しました。"),
        new Rule("I am closing in on {target} without rushing the shot.",
            "攻撃を急がず、{target}との距離を詰めています。"),
        new Rule("The tracks led me to {target}.", "足跡を追って{target}を見つけました。"),
        new Rule("I have {target} in sight and am choosing my approach.",
            "{target}を視界に捉え、接近方法を選んでいます。"),
        new Rule("I am keeping downwind while I move toward {target}.",
            "風下を保ちながら{target}へ近づいています。"),
        new Rule("The hunt is active now that I found {target}.",
            "{target}を発見したので、狩りを開始しています。"),
        new Rule("I am following {target} through the assigned area.",
            "割り当てられた区域内で{target}を追っています。"),
        new Rule("{target} moved into the open, and I am going after it.",
            "{target}が開けた場所へ出たので、追いかけています。"),
        new Rule("I am watching {target} for a clean chance to strike.",
            "{target}を見ながら、確実に攻撃できる機会を待っています。"),
        new Rule("The search ended at {target}. The chase has begun.",
            "捜索の末に{target}を見つけました。追跡を開始しています。"),
        new Rule("I found fresh signs from {target} and caught up.",
            "{target}の新しい痕跡を見つけ、追いつきました。"),
        new Rule("I am moving around cover to reach {target}.",
            "遮蔽物を回り込み、{target}へ近づいています。"),
        new Rule("{target} is still within the hunting boundary, so I am pursuing it.",
            "{target}はまだ狩猟区域内にいるため、追跡を続けています。"),
        new Rule("I have not lost {target}. I am staying on the trail.",
            "{target}を見失っていません。引き続き痕跡を追っています。"),
        new Rule("I am matching the movement of {target} before I attack.",
            "攻撃する前に{target}の動きに合わせて接近しています。"),
        new Rule("The next part of this hunt is taking down {target}.",
            "次は{target}を仕留めます。"),
        new Rule("I am working closer to {target} one careful step at a time.",
            "慎重に一歩ずつ{target}へ近づいています。")
    };
}
