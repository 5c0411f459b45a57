/*
 * Turns a fixed set of English status replies about work-area size and bounds, work-center range
 * and combat orders into Japanese. Each source template's {name} placeholders are compiled into an
 * anchored regex. translate runs every template against the whole input and keeps the match with
 * the most literal text. The captured values are reformatted by placeholder name in normalize and
 * written into the Japanese target template. Input that contains '<' or matches no template comes
 * back unchanged, and all tables are static and built once when the class loads.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translation rules for work area/bounds and combat-order replies.
 */
public final class KingdomsWorkStatusBoundsCombatRules {

    /**
     * Matches one placeholder such as {dimensions}, capturing only its name; names may use ASCII
     * letters, digits and underscores. Rule uses it both to split a template into literal and
     * captured parts and to strip placeholders when measuring specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Two signed integer triples joined by " to ", separated by exactly one space each, e.g. "-5
     * 64 10 to 5 70 20"; any other spacing or extra text fails the full match in normalize.
     */
    private static final Pattern BOUNDS = Pattern.compile("(-?\\d+) (-?\\d+) (-?\\d+) to (-?\\d+) (-?\\d+) (-?\\d+)");
    /**
     * The two literals join into one pattern, "center x y z, H h, V v" with signed integers, e.g.
     * "center 10 64 -3, H 16, V 8", and five capture groups in that order.
     */
    private static final Pattern RANGE = Pattern.compile("center (-?\\d+) (-?\\d+) (-?\\d+), " + "H (-?\\d+), V (-?\\d+)");

    /**
     * One source/target template pair, compiled once and never changed afterwards, so the shared
     * RULES array can be read from any thread.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        /**
         * Number of literal characters in the source template, i.e. its length with every
         * placeholder removed; translate prefers the matching rule with the larger value.
         */
        private final int specificity;

        /**
         * Builds the matcher from the template. For example, "Combat order is now {mode}." becomes
         * ^ + quoted "Combat order is now " + (.+) + quoted "." + $, with names ["mode"] and
         * specificity 21.
         */
        Rule(String source, String target) {
            Matcher tokenMatcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<String>();
            int offset = 0;
            while (tokenMatcher.find()) {
                // Pattern.quote makes periods, parentheses, commas and apostrophes in the English
                // text match literally. Each placeholder becomes a greedy (.+), so it must capture
                // at least one character. When two placeholders are close together, as in
                // "{dimensions} ({bounds})", the first takes as much as it can, up to the last "
                // (" before the closing literal.
                regex.append(Pattern.quote(source.substring(offset, tokenMatcher.start()))).append("(.+)");
                names.add(tokenMatcher.group(1));
                offset = tokenMatcher.end();
            }
            // The text after the last placeholder, possibly empty, is quoted too. The ^ and $
            // anchors tie the template to the whole string, matching what matches() in apply
            // checks.
            regex.append(Pattern.quote(source.substring(offset))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            // Names are stored in the order their groups appear, so names[i] pairs with capture
            // group i + 1 in apply.
            this.names = names.toArray(new String[names.size()]);
            this.target = target;
            // A fresh matcher is needed because tokenMatcher has already been run to the end by
            // the loop. For "{mode} is active for my combat orders." the count is the length of "
            // is active for my combat orders.", which is 32.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null when the whole value does not fit this template; translate treats null as
         * "rule does not apply".
         */
        String apply(String value) {
            Matcher matcher = pattern.matcher(value);
            if (!matcher.matches()) {
                return null;
            }
            String translated = target;
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                // Each captured piece is reformatted by its placeholder name before it is
                // inserted, so the same name gets the same treatment in every rule.
                String replacement = normalize(name, matcher.group(i + 1));
                // String.replace swaps every occurrence of the placeholder in the target. A
                // captured name the target does not mention is dropped, and a target placeholder
                // with no matching capture stays as literal text.
                translated = translated.replace("{" + name + '}', replacement);
            }
            return translated;
        }
    }

    /**
     * Rule order only matters when two matching rules have equal specificity: the earlier one
     * wins. Several English phrasings can share one Japanese target, and a template that starts
     * with a placeholder can match text that a more literal template also matches, which is where
     * specificity decides.
     */
    private static final Rule[] RULES = new Rule[] {
        new Rule("My job site bounds are now {dimensions} ({bounds}).",
                "作業範囲は現在{dimensions}（{bounds}）です。"),
        new Rule("For the moment, My job site bounds are now {dimensions} ({bounds}).",
                "作業範囲は現在{dimensions}（{bounds}）です。"),
        new Rule("Work area is now {dimensions} across {bounds}.",
                "作業範囲は現在{dimensions}（{bounds}）です。"),
        new Rule("I changed the work area to {dimensions} across {bounds}.",
                "作業範囲を{dimensions}（{bounds}）に設定しました。"),
        new Rule("My assignment site bounds are now {dimensions} ({bounds}).",
                "作業範囲は現在{dimensions}（{bounds}）です。"),
        new Rule("For the moment, My assignment site bounds are now {dimensions} ({bounds}).",
                "作業範囲は現在{dimensions}（{bounds}）です。"),
        new Rule("Work area is set to {dimensions} across {bounds}.",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("Right now, I changed the work area to {dimensions} across {bounds}.",
                "作業範囲を{dimensions}（{bounds}）に設定しました。"),
        new Rule("My job site bounds are set to {dimensions} ({bounds}).",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("I have set Work area to {dimensions} across {bounds}.",
                "作業範囲を{dimensions}（{bounds}）に設定しました。"),
        new Rule("At the moment, I changed the work area to {dimensions} across {bounds}.",
                "作業範囲を{dimensions}（{bounds}）に設定しました。"),
        new Rule("I have my job site bounds set to {dimensions} ({bounds}).",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("The current setting for Work area is {dimensions} across {bounds}.",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("For now, I changed the work area to {dimensions} across {bounds}.",
                "作業範囲を{dimensions}（{bounds}）に設定しました。"),
        new Rule("{dimensions} ({bounds}) is active for my job site bounds.",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("{dimensions} is now active for Work area across {bounds}.",
                "作業範囲は現在{dimensions}（{bounds}）です。"),
        new Rule("The current setting for my job site bounds is {dimensions} ({bounds}).",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("I am keeping Work area at {dimensions} across {bounds}.",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("I am using {dimensions} ({bounds}) for my job site bounds.",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("Work area remains on {dimensions} across {bounds}.",
                "作業範囲は{dimensions}（{bounds}）です。"),
        new Rule("My combat orders are now {mode}.",
                "戦闘命令は現在{mode}です。"),
        new Rule("For the moment, My combat orders are now {mode}.",
                "戦闘命令は現在{mode}です。"),
        new Rule("Combat order is now {mode}.",
                "戦闘命令は現在{mode}です。"),
        new Rule("I changed the combat order to {mode}.",
                "戦闘命令を{mode}に設定しました。"),
        new Rule("My combat orders are set to {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("Combat order is set to {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("Right now, I changed the combat order to {mode}.",
                "戦闘命令を{mode}に設定しました。"),
        new Rule("I have my combat orders set to {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("I have set Combat order to {mode}.",
                "戦闘命令を{mode}に設定しました。"),
        new Rule("At the moment, I changed the combat order to {mode}.",
                "戦闘命令を{mode}に設定しました。"),
        new Rule("{mode} is active for my combat orders.",
                "戦闘命令は{mode}です。"),
        new Rule("The current setting for Combat order is {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("For now, I changed the combat order to {mode}.",
                "戦闘命令を{mode}に設定しました。"),
        new Rule("The current setting for my combat orders is {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("{mode} is now active for Combat order.",
                "戦闘命令は現在{mode}です。"),
        new Rule("I am using {mode} for my combat orders.",
                "戦闘命令は{mode}です。"),
        new Rule("I am keeping Combat order at {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("I have switched my combat orders to {mode}.",
                "戦闘命令を{mode}に設定しました。"),
        new Rule("Combat order remains on {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("My combat orders currently follow {mode}.",
                "戦闘命令は{mode}です。"),
        new Rule("I will keep to that marked area is {dimensions} blocks.",
                "指定された{dimensions}ブロックの作業範囲内で作業します。"),
        new Rule("That gives me a work area of {dimensions} blocks.",
                "作業範囲は{dimensions}ブロックです。"),
        new Rule("I have the area marked now is {dimensions} blocks.",
                "作業範囲を{dimensions}ブロックに指定しました。"),
        new Rule("I will stay inside that space while I work is {dimensions} blocks.",
                "作業中は{dimensions}ブロックの範囲内に留まります。"),
        new Rule("The work area is set to {dimensions} blocks.",
                "作業範囲は{dimensions}ブロックに設定されています。"),
        new Rule("That should give me enough room is {dimensions} blocks.",
                "{dimensions}ブロックあれば十分に作業できます。"),
        new Rule("I have noted the new bounds is {dimensions} blocks.",
                "新しい作業範囲は{dimensions}ブロックです。"),
        new Rule("Fine. My work area is now {dimensions} blocks.",
                "分かりました。作業範囲は{dimensions}ブロックです。"),
        new Rule("Work area is now {dimensions} blocks.",
                "作業範囲は現在{dimensions}ブロックです。"),
        new Rule("I changed the work area to {dimensions} blocks.",
                "作業範囲を{dimensions}ブロックに設定しました。"),
        new Rule("I'll keep to that marked area is {dimensions} blocks.",
                "指定された{dimensions}ブロックの作業範囲内で作業します。"),
        new Rule("Right now, that gives me a work area of {dimensions} blocks.",
                "作業範囲は{dimensions}ブロックです。"),
        new Rule("I've the area marked now is {dimensions} blocks.",
                "作業範囲を{dimensions}ブロックに指定しました。"),
        new Rule("I'll stay inside that space while I work is {dimensions} blocks.",
                "作業中は{dimensions}ブロックの範囲内に留まります。"),
        new Rule("Right now, the work area is set to {dimensions} blocks.",
                "作業範囲は{dimensions}ブロックに設定されています。"),
        new Rule("Right now, that should give me enough room is {dimensions} blocks.",
                "{dimensions}ブロックあれば十分に作業できます。"),
        new Rule("I've noted the new bounds is {dimensions} blocks.",
                "新しい作業範囲は{dimensions}ブロックです。"),
        new Rule("Fine. My work area is set to {dimensions} blocks.",
                "作業範囲は{dimensions}ブロックに設定されています。"),
        new Rule("Work area is set to {dimensions} blocks.",
                "作業範囲は{dimensions}ブロックに設定されています。"),
        new Rule("Right now, I changed the work area to {dimensions} blocks.",
                "作業範囲を{dimensions}ブロックに設定しました。"),
        new Rule("That area was too much for me, so I narrowed it to {dimensions} blocks.",
                "その範囲は広すぎたため、{dimensions}ブロックまで縮小しました。"),
        new Rule("I cannot cover the whole space yet. I can manage {dimensions} blocks.",
                "まだ全体はカバーできません。{dimensions}ブロックまで対応できます。"),
        new Rule("I trimmed the work area to what I can handle is {dimensions} blocks.",
                "対応できる{dimensions}ブロックまで作業範囲を縮小しました。"),
        new Rule("That was beyond my reach, so I set the bounds to {dimensions} blocks.",
                "対応範囲を超えていたため、作業範囲を{dimensions}ブロックに設定しました。"),
        new Rule("I will work the part I can manage is {dimensions} blocks.",
                "対応できる{dimensions}ブロックの範囲で作業します。"),
        new Rule("The full area is too large for my current skill. I can take {dimensions} blocks.",
                "現在の技能では全体が広すぎます。{dimensions}ブロックまで対応できます。"),
        new Rule("I marked a smaller area I can actually keep up with is {dimensions} blocks.",
                "対応できるよう、作業範囲を{dimensions}ブロックまで縮小しました。"),
        new Rule("I cannot promise more than {dimensions} blocks right now.",
                "現在対応できるのは{dimensions}ブロックまでです。"),
        new Rule("For now, my limit is {dimensions} blocks.",
                "今の上限は{dimensions}ブロックです。"),
        new Rule("I set the job to {dimensions} blocks so I can do it properly.",
                "確実に作業できるよう、作業範囲を{dimensions}ブロックに設定しました。"),
        new Rule("I am accepting {dimensions} blocks as the largest boundary I can manage.",
                "対応可能な最大範囲として{dimensions}ブロックを設定しました。"),
        new Rule("Right now, that area was too much for me, so I narrowed it to {dimensions} blocks.",
                "その範囲は広すぎたため、{dimensions}ブロックまで縮小しました。"),
        new Rule("I can't cover the whole space yet. I can manage {dimensions} blocks.",
                "まだ全体はカバーできません。{dimensions}ブロックまで対応できます。"),
        new Rule("Right now, I trimmed the work area to what I can handle is {dimensions} blocks.",
                "対応できる{dimensions}ブロックまで作業範囲を縮小しました。"),
        new Rule("Right now, that was beyond my reach, so I set the bounds to {dimensions} blocks.",
                "対応範囲を超えていたため、作業範囲を{dimensions}ブロックに設定しました。"),
        new Rule("I'll work the part I can manage is {dimensions} blocks.",
                "対応できる{dimensions}ブロックの範囲で作業します。"),
        new Rule("Right now, the full area is too large for my current skill. I can take {dimensions} blocks.",
                "現在の技能では全体が広すぎます。{dimensions}ブロックまで対応できます。"),
        new Rule("I assigned a smaller area I can actually keep up with is {dimensions} blocks.",
                "対応できるよう、作業範囲を{dimensions}ブロックまで縮小しました。"),
        new Rule("I can't promise more than {dimensions} blocks right now.",
                "現在対応できるのは{dimensions}ブロックまでです。"),
        new Rule("I set the assignment to {dimensions} blocks so I can do it properly.",
                "確実に作業できるよう、作業範囲を{dimensions}ブロックに設定しました。"),
        new Rule("My job site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("For the moment, My job site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("Work center is now my position with a range of {range}.",
                "作業範囲の中心は自分の位置です（{range}）。"),
        new Rule("I changed the work center to my position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("My assignment site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("For the moment, My assignment site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("Work center is set to m. Y position with a range of {range}.",
                "作業範囲の中心は自分の位置です（{range}）。"),
        new Rule("Right now, I changed the work center to my position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("Right now, my job site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("I have set Work center to m. Y position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("At the moment, I changed the work center to my position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("At the moment, my job site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("The current setting for Work center is m. Y position with a range of {range}.",
                "作業範囲の中心は自分の位置です（{range}）。"),
        new Rule("For now, I changed the work center to my position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("Right now, my assignment site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("m is now active for Work center. Y position with a range of {range}.",
                "作業範囲の中心は自分の位置です（{range}）。"),
        new Rule("At the moment, my assignment site is reset to my position is {range}.",
                "作業範囲の中心を自分の位置に戻しました（{range}）。"),
        new Rule("I am keeping Work center at m. Y position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("Work center remains on m. Y position with a range of {range}.",
                "作業範囲の中心を自分の位置に設定しました（{range}）。"),
        new Rule("I checked Work center, and it is set to m. Y position with a range of {range}.",
                "作業範囲の中心を確認しました。自分の位置が中心です（{range}）。"),
        new Rule("My job site center is now here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("For the moment, My job site center is now here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("Work center is now this spot with a range of {range}.",
                "作業範囲の中心はこの場所です（{range}）。"),
        new Rule("I changed the work center to this spot with a range of {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("My assignment site center is now here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("For the moment, My assignment site center is now here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("Work center is set to t. His spot with a range of {range}.",
                "作業範囲の中心はこの場所です（{range}）。"),
        new Rule("Right now, I changed the work center to this spot with a range of {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("My job site center is set to here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("For the moment, My job site center is set to here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("I have set Work center to t. His spot with a range of {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("At the moment, I changed the work center to this spot with a range of {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("I have my job site center set to here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("I have set For the moment, My job site center to here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("The current setting for Work center is t. His spot with a range of {range}.",
                "作業範囲の中心はこの場所です（{range}）。"),
        new Rule("For now, I changed the work center to this spot with a range of {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("here is {range} is active for my job site center.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("The current setting for For the moment, My job site center is here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。"),
        new Rule("t is now active for Work center. His spot with a range of {range}.",
                "作業範囲の中心はこの場所です（{range}）。"),
        new Rule("The current setting for my job site center is here is {range}.",
                "作業範囲の中心をこの場所に設定しました（{range}）。")
    };

    /**
     * Entry point. It returns null for null input and the input itself when nothing applies. For
     * example, "Combat order is now Guard." matches "Combat order is now {mode}.", mode becomes
     * 護衛, and the result is "戦闘命令は現在護衛です。". Every rule is tried on each call with no early exit,
     * so the cost grows with the size of RULES.
     */
    static String translate(String value) {
        // Any string containing '<' anywhere bypasses all rules, even one that a template would
        // otherwise match.
        if (value == null || value.indexOf('<') >= 0) {
            return value;
        }
        Rule selected = null;
        String translated = null;
        for (int i = 0; i < RULES.length; i++) {
            Rule rule = RULES[i];
            String candidate = rule.apply(value);
            // The strict greater-than keeps the first rule seen among equally specific matches. A
            // later, longer template replaces an earlier, shorter one when both match.
            if (candidate != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                translated = candidate;
            }
        }
        // When no template matched, the original English text is passed through rather than null.
        return translated == null ? value : translated;
    }

    /**
     * Reformats one captured value according to its placeholder name. Only bounds, range and mode
     * are handled; any other name, such as dimensions, and any value that does not fit the
     * expected shape are returned exactly as captured.
     */
    private static String normalize(String name, String value) {
        if (value == null) {
            return null;
        }
        // Bounds keep their six numbers and order; only the " to " joiner changes.
        if ("bounds".equals(name)) {
            Matcher matcher = BOUNDS.matcher(value);
            if (matcher.matches()) {
                // For example, "-5 64 10 to 5 70 20" becomes "-5 64 10 ～ 5 70 20"; the numbers are
                // copied as text, so leading zeros or a "-0" survive.
                return matcher.group(1) + ' ' + matcher.group(2) + ' ' + matcher.group(3)
                        + " ～ " + matcher.group(4) + ' ' + matcher.group(5) + ' ' + matcher.group(6);
            }
            return value;
        }
        if ("range".equals(name)) {
            Matcher matcher = RANGE.matcher(value);
            // Range text that does not fit the exact "center …, H …, V …" layout, such as
            // different spacing or extra words, skips reformatting.
            if (matcher.matches()) {
                // For example, "center 10 64 -3, H 16, V 8" becomes "中心 10 64 -3、水平 16、垂直 8", with
                // the Japanese comma replacing ", " between parts.
                return "中心 " + matcher.group(1) + ' ' + matcher.group(2) + ' ' + matcher.group(3)
                        + "、水平 " + matcher.group(4) + "、垂直 " + matcher.group(5);
            }
            return value;
        }
        // Mode names are compared exactly and case-sensitively, so only "Roaming" and "Guard" are
        // translated; "roaming", "Guard " or any other mode appears in the output in English.
        if ("mode".equals(name)) {
            if ("Roaming".equals(value)) {
                return "巡回";
            }
            if ("Guard".equals(value)) {
                return "護衛";
            }
            return value;
        }
        return value;
    }
}
