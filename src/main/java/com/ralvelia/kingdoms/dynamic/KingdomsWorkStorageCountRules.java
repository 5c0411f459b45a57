/*
 * Translates English status messages about assigned work-storage container counts into Japanese by
 * matching them against a table of template rules. Each Rule turns its English template into an
 * anchored regex when the class loads, with {count} and {plural} placeholders becoming capture
 * groups. translate tries every rule and keeps the match whose template has the most literal text.
 * Rule.apply checks the captured values, including count format and singular/plural agreement,
 * then fills them into the Japanese template. Null input, input containing '<', and input matching
 * no rule are returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkStorageCountRules {
    /**
     * Placeholder names may use letters, digits and underscores. This pattern both builds each
     * rule's regex and strips placeholders when specificity is computed.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * List order only matters for ties. translate replaces its best match only on strictly greater
     * specificity, so among equally specific matching rules the earliest one listed wins.
     */
    private static final Rule[] RULES = {
            new Rule("My assigned container count is {count}.", "割り当て済みコンテナは{count}個です。"),
            new Rule("I have {count} assigned containers in total.", "割り当て済みコンテナは全部で{count}個あります。"),
            new Rule("My storage list contains {count} containers.", "保管場所の一覧には{count}個のコンテナがあります。"),
            new Rule("The job has a storage count of {count}.", "この作業に登録されている保管コンテナは{count}個です。"),
            new Rule("My work storage total is {count}.", "作業用保管場所は合計{count}個です。"),
            new Rule("I can use {count} assigned containers.", "割り当てられた{count}個のコンテナを利用できます。"),
            new Rule("The clipboard records {count} containers for my work.", "クリップボードには、私の作業用として{count}個のコンテナが記録されています。"),
            new Rule("My supply route includes {count} containers.", "補給経路には{count}個のコンテナが含まれています。"),
            new Rule("I have access to {count} work containers.", "作業用コンテナを{count}個利用できます。"),
            new Rule("The current assignment count is {count}.", "現在の割り当て数は{count}件です。"),
            new Rule("My storage arrangement has {count} containers.", "保管場所の割り当てには{count}個のコンテナがあります。"),
            new Rule("I am assigned a total of {count} containers.", "私には合計{count}個のコンテナが割り当てられています。"),
            new Rule("The job links me to {count} storage containers.", "この作業では{count}個の保管コンテナが私に関連付けられています。"),
            new Rule("My records show a container count of {count}.", "記録上のコンテナ数は{count}個です。"),
            new Rule("I draw supplies from {count} assigned containers.", "割り当てられた{count}個のコンテナから物資を受け取れます。"),
            new Rule("The work plan gives me {count} storage containers.", "作業計画には{count}個の保管コンテナが割り当てられています。"),
            new Rule("I can inspect {count} containers under this assignment.", "この割り当てでは{count}個のコンテナを確認できます。"),
            new Rule("My assigned storage covers {count} container locations.", "割り当て済み保管場所には{count}か所のコンテナがあります。"),
            new Rule("The number of containers on my list is {count}.", "一覧にあるコンテナは{count}個です。"),
            new Rule("Altogether, my work has {count} assigned containers.", "私の作業には、全部で{count}個のコンテナが割り当てられています。"),
            new Rule("I removed {count} assigned container{plural}.", "割り当て済みコンテナを{count}個{plural}解除しました。"),
            new Rule("My storage list lost {count} container{plural}.", "保管場所の一覧から{count}個{plural}のコンテナを外しました。"),
            new Rule("I cleared {count} container assignment{plural}.", "コンテナの割り当てを{count}件{plural}解除しました。"),
            new Rule("The job no longer uses {count} container{plural}.", "この作業では{count}個{plural}のコンテナを使わなくなりました。"),
            new Rule("I took {count} container{plural} off my storage route.", "保管経路から{count}個{plural}のコンテナを外しました。"),
            new Rule("My records dropped {count} storage assignment{plural}.", "記録から保管場所の割り当てを{count}件{plural}削除しました。"),
            new Rule("I released {count} container{plural} from my work storage.", "作業用保管場所から{count}個{plural}のコンテナを解除しました。"),
            new Rule("The assignment count fell by {count} container{plural}.", "割り当て数がコンテナ{count}個{plural}分減りました。"),
            new Rule("I stopped using {count} work container{plural}.", "作業用コンテナを{count}個{plural}使わない設定にしました。"),
            new Rule("My job is no longer linked to {count} container{plural}.", "この作業と{count}個{plural}のコンテナとの関連付けを解除しました。"),
            new Rule("I deleted {count} storage assignment{plural}.", "保管場所の割り当てを{count}件{plural}削除しました。"),
            new Rule("The removal covered {count} assigned container{plural}.", "割り当て済みコンテナ{count}個{plural}を解除しました。"),
            new Rule("I finished unassigning {count} container{plural}.", "{count}個{plural}のコンテナの割り当て解除が完了しました。"),
            new Rule("My storage plan dropped {count} container{plural}.", "保管場所の計画から{count}個{plural}のコンテナを外しました。"),
            new Rule("I detached {count} container{plural} from the job.", "作業から{count}個{plural}のコンテナを切り離しました。"),
            new Rule("My work gave up {count} container assignment{plural}.", "作業用のコンテナ割り当てを{count}件{plural}解除しました。"),
            new Rule("I removed access to {count} work container{plural}.", "{count}個{plural}の作業用コンテナへの割り当てを解除しました。"),
            new Rule("The request changed {count} assignment{plural}.", "この操作で{count}件{plural}の割り当てを変更しました。"),
            new Rule("My list now has {count} fewer container{plural}.", "一覧のコンテナが{count}個{plural}減りました。"),
            new Rule("I removed all {count} requested container assignment{plural}.", "指定された{count}件{plural}のコンテナ割り当てをすべて解除しました。")
    };

    static String translate(String rawMessage) {
        // A '<' anywhere makes the message pass through untouched before any rule is tried.
        if (rawMessage == null || rawMessage.indexOf('<') >= 0) {
            return rawMessage;
        }
        Rule bestRule = null;
        String bestMessage = null;
        for (Rule rule : RULES) {
            String translated = rule.apply(rawMessage);
            // Every rule is tried, not just the first match, so a longer, more literal template
            // can override a shorter one that also matches.
            if (translated != null && (bestRule == null || rule.specificity > bestRule.specificity)) {
                bestRule = rule;
                bestMessage = translated;
            }
        }
        // Without a match the caller gets the original English text, never null for non-null
        // input.
        return bestMessage == null ? rawMessage : bestMessage;
    }

    /**
     * The regex rejects signs and leading zeros, such as "-1" or "007". Integer.parseInt still
     * throws for digit strings above 2147483647, such as "3000000000", and the catch turns that
     * into false.
     */
    private static boolean isNonnegativeInt(String value) {
        if (value == null || !value.matches("0|[1-9][0-9]*")) {
            return false;
        }
        try {
            return Integer.parseInt(value) >= 0;
        } catch (NumberFormatException exception) {
            return false;
        }
    }

    /**
     * One immutable English-to-Japanese template pair, compiled once when the class loads.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] tokenNames;
        private final String target;
        /**
         * Specificity is the number of literal characters in the English template once
         * placeholders are removed.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            // Anchoring plus matches() means the whole message must fit the template, with no
            // extra leading or trailing text.
            StringBuilder pattern = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int last = 0;
            while (matcher.find()) {
                // The literal text between placeholders is quoted, so characters like '.' in a
                // template match only themselves.
                pattern.append(Pattern.quote(source.substring(last, matcher.start())));
                String token = matcher.group(1);
                if ("plural".equals(token)) {
                    // Both "container" and "containers" are accepted here; whether the form agrees
                    // with the count is checked in apply.
                    pattern.append("(s?)");
                } else if ("count".equals(token)) {
                    pattern.append("(0|[1-9][0-9]*)");
                } else {
                    // Any other placeholder captures one or more characters of any kind; empty
                    // values for it are rejected again in apply.
                    pattern.append("(.+)");
                }
                // Names are stored in capture-group order, so tokenNames[i] belongs to group i +
                // 1.
                names.add(token);
                last = matcher.end();
            }
            pattern.append(Pattern.quote(source.substring(last))).append('$');
            this.pattern = Pattern.compile(pattern.toString());
            this.tokenNames = names.toArray(new String[0]);
            this.target = target;
            // For example, "My assigned container count is {count}." becomes "My assigned
            // container count is .", which gives a specificity of 32.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null when the message does not fit the template or a captured value fails
         * validation; translate treats null as no match.
         */
        String apply(String rawMessage) {
            Matcher matcher = pattern.matcher(rawMessage);
            if (!matcher.matches()) {
                return null;
            }
            String[] values = new String[tokenNames.length];
            String count = null;
            String plural = null;
            for (int index = 0; index < tokenNames.length; index++) {
                String value = matcher.group(index + 1);
                String token = tokenNames[index];
                // A captured value containing a line break is rejected, which keeps each
                // translation to a single line.
                if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)) {
                    return null;
                }
                if ("count".equals(token)) {
                    if (!isNonnegativeInt(value)) {
                        return null;
                    }
                    count = value;
                    values[index] = value;
                } else if ("plural".equals(token)) {
                    // Only an empty suffix or a single "s" is accepted.
                    if (!value.isEmpty() && !"s".equals(value)) {
                        return null;
                    }
                    plural = value;
                    // {plural} is always replaced by an empty string, since the Japanese targets
                    // do not inflect for number.
                    values[index] = "";
                } else {
                    if (value == null || value.isEmpty()) {
                        return null;
                    }
                    values[index] = value;
                }
            }
            if (count != null && plural != null) {
                String expected = "1".equals(count) ? "" : "s";
                if (!expected.equals(plural)) {
                    return null;
                }
            }
            String translated = target;
            for (int index = 0; index < tokenNames.length; index++) {
                // String.replace swaps every literal occurrence of the placeholder, so a token
                // used twice in a target is filled in both places.
                translated = translated.replace("{" + tokenNames[index] + "}", values[index]);
            }
            return translated;
        }
    }
}
