/*
 * Translates English status messages about removing or retyping selected storage assignments into
 * Japanese, using a fixed table of template pairs. Each Rule compiles its English template into an
 * anchored regex with one capture group per placeholder. translate tries every rule, keeps the
 * match with the most literal text, and lets that rule fill its Japanese template with the
 * captured values. A count must be a non-negative int, and the English plural suffix must agree
 * with it, although the suffix is dropped from the output. RULES is built once when the class
 * initializes and is only read afterwards.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkStorageSelectedChangeRules {
    /**
     * Matches a placeholder such as {count}, capturing the bare name. Both the Rule constructor
     * and the specificity calculation use it.
     */
    private static final Pattern TOKEN =
            Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    /**
     * Each entry pairs an English template with its Japanese counterpart. Placeholder names must
     * match between the two, because apply substitutes by name into the target text.
     */
    private static final Rule[] RULES = {
            new Rule(
                    "I removed {count} selected assignment{plural}.",
                    "選択された割り当てを{count}件{plural}解除しました。"),
            new Rule(
                    "The selection cleared {count} assignment{plural}.",
                    "選択内容から割り当てを{count}件{plural}解除しました。"),
            new Rule(
                    "I took {count} marked container{plural} off my list.",
                    "指定されたコンテナを{count}個{plural}一覧から外しました。"),
            new Rule(
                    "The clipboard removed {count} storage assignment{plural}.",
                    "クリップボードの指定に従い、保管場所の割り当てを{count}件{plural}解除しました。"),
            new Rule(
                    "The selected storage list is shorter by {count} assignment{plural}.",
                    "選択された保管場所の一覧から割り当てが{count}件{plural}減りました。"),
            new Rule(
                    "My list lost {count} marked container assignment{plural}.",
                    "一覧から指定コンテナの割り当てを{count}件{plural}削除しました。"),
            new Rule(
                    "I stopped using {count} selected container{plural}.",
                    "選択されたコンテナを{count}個{plural}使わない設定にしました。"),
            new Rule(
                    "The clipboard cleared {count} assignment{plural} from my records.",
                    "クリップボードの指定に従い、記録から割り当てを{count}件{plural}解除しました。"),
            new Rule(
                    "I detached {count} marked container{plural} from my work.",
                    "指定されたコンテナを{count}個{plural}仕事から切り離しました。"),
            new Rule(
                    "I removed all {count} chosen assignment{plural}.",
                    "選択された割り当て{count}件{plural}をすべて解除しました。"),
            new Rule(
                    "My storage route lost {count} marked container{plural}.",
                    "保管経路から指定コンテナが{count}個{plural}外れました。"),
            new Rule(
                    "I finished removing {count} selected assignment{plural}.",
                    "選択された割り当て{count}件{plural}の解除が完了しました。"),
            new Rule(
                    "My job gave up {count} marked container{plural}.",
                    "この仕事から指定コンテナを{count}個{plural}外しました。"),
            new Rule(
                    "The selection changed {count} assignment{plural} on my list.",
                    "この選択により、一覧の割り当てを{count}件{plural}変更しました。"),
            new Rule(
                    "I deleted {count} selected storage record{plural}.",
                    "選択された保管場所の記録を{count}件{plural}削除しました。"),
            new Rule(
                    "My work is no longer tied to {count} marked assignment{plural}.",
                    "この仕事と指定された割り当て{count}件{plural}との関連付けを解除しました。"),
            new Rule(
                    "The removal applied to {count} chosen container{plural}.",
                    "選択されたコンテナ{count}個{plural}に解除を適用しました。"),
            new Rule(
                    "I cleared access to {count} selected assignment{plural}.",
                    "選択された割り当て{count}件{plural}への関連付けを解除しました。"),
            new Rule(
                    "I recorded the removal of {count} selected assignment{plural}.",
                    "選択された割り当て{count}件{plural}の解除を記録しました。"),
            new Rule(
                    "I let go of all {count} selected container assignment{plural}.",
                    "選択されたコンテナ割り当て{count}件{plural}をすべて解除しました。"),
            new Rule(
                    "I changed {count} selected assignment{plural} to the clipboard type.",
                    "選択された割り当て{count}件{plural}をクリップボードの種別に変更しました。"),
            new Rule(
                    "The clipboard updated {count} assignment{plural} to its chosen type.",
                    "クリップボードの指定に従い、割り当て{count}件{plural}を選択した種別へ変更しました。"),
            new Rule(
                    "I gave {count} marked container{plural} the selected assignment type.",
                    "指定されたコンテナ{count}個{plural}に選択した割り当て種別を設定しました。"),
            new Rule(
                    "The request changed the type of {count} storage assignment{plural}.",
                    "この操作で保管場所の割り当て{count}件{plural}の種別を変更しました。"),
            new Rule(
                    "I converted {count} chosen assignment{plural}.",
                    "選択された割り当て{count}件{plural}の種別を変更しました。"),
            new Rule(
                    "My list now has {count} changed container assignment{plural}.",
                    "一覧ではコンテナ割り当て{count}件{plural}の種別が変更されています。"),
            new Rule(
                    "I changed how I use {count} marked container{plural}.",
                    "指定されたコンテナ{count}個{plural}の用途を変更しました。"),
            new Rule(
                    "The clipboard updated {count} assignment{plural} in my records.",
                    "クリップボードの指定に従い、記録内の割り当て{count}件{plural}を更新しました。"),
            new Rule(
                    "I applied its selected storage role to {count} container{plural}.",
                    "選択した保管用途をコンテナ{count}個{plural}に適用しました。"),
            new Rule(
                    "I changed all {count} chosen assignment{plural}.",
                    "選択された割り当て{count}件{plural}をすべて変更しました。"),
            new Rule(
                    "My storage plan gained {count} newly typed assignment{plural}.",
                    "保管計画には、種別を変更した割り当てが{count}件{plural}あります。"),
            new Rule(
                    "I finished changing {count} selected assignment{plural}.",
                    "選択された割り当て{count}件{plural}の変更が完了しました。"),
            new Rule(
                    "My job now uses the new type for {count} marked container{plural}.",
                    "この仕事では、指定されたコンテナ{count}個{plural}を新しい種別で使用します。"),
            new Rule(
                    "The selection updated {count} assignment{plural} on my list.",
                    "この選択により、一覧の割り当て{count}件{plural}を更新しました。"),
            new Rule(
                    "I rewrote {count} selected storage record{plural} with the new type.",
                    "選択された保管場所の記録{count}件{plural}を新しい種別で更新しました。"),
            new Rule(
                    "My work changed the role of {count} assignment{plural}.",
                    "この仕事で割り当て{count}件{plural}の用途を変更しました。"),
            new Rule(
                    "The type change applied to {count} chosen container{plural}.",
                    "選択されたコンテナ{count}個{plural}に種別変更を適用しました。"),
            new Rule(
                    "I updated the purpose of {count} selected assignment{plural}.",
                    "選択された割り当て{count}件{plural}の用途を更新しました。"),
            new Rule(
                    "The clipboard request changed {count} assignment{plural}.",
                    "クリップボードの操作で割り当て{count}件{plural}を変更しました。"),
            new Rule(
                    "I converted all {count} selected container assignment{plural} to the requested type.",
                    "選択されたコンテナ割り当て{count}件{plural}をすべて指定された種別へ変更しました。")
    };

    // Messages containing markup are left untouched; otherwise the matching rule
    // with the most literal text wins.
    static String translate(String message) {
        // A null message comes back as null. Any message containing '<' is treated as markup and
        // returned unchanged without trying the rules.
        if (message == null || message.indexOf('<') >= 0) {
            return message;
        }
        String result = null;
        Rule matched = null;
        // Every rule is tried, not just the first that matches. A later rule replaces the current
        // best only when its literal text is strictly longer, so on a tie the earlier rule in
        // RULES is kept.
        for (Rule rule : RULES) {
            // apply returns null when the message does not fully match this rule's pattern or
            // fails a value check.
            String candidate = rule.apply(message);
            if (candidate != null
                    && (matched == null || rule.specificity > matched.specificity)) {
                matched = rule;
                result = candidate;
            }
        }
        // When no rule matches, the original English message is returned as is.
        return result != null ? result : message;
    }

    /**
     * Accepts only canonical decimal digits: no sign, no leading zeros, and not empty.
     */
    private static boolean isNonnegativeInt(String value) {
        if (value == null || !value.matches("0|[1-9][0-9]*")) {
            return false;
        }
        try {
            // The regex admits digit strings of any length. parseInt throws for values beyond
            // Integer.MAX_VALUE, which the catch turns into false, so "99999999999" is rejected.
            return Integer.parseInt(value) >= 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * One parsed template. names[i] is the placeholder captured by regex group i + 1, and target
     * is the Japanese text whose {name} tokens get replaced.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher tokenizer = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> parsedNames = new ArrayList<>();
            int cursor = 0;
            // Literal text between placeholders is quoted, so characters such as '.' and '{' in
            // the template match only themselves.
            while (tokenizer.find()) {
                regex.append(Pattern.quote(source.substring(cursor, tokenizer.start())));
                String name = tokenizer.group(1);
                if ("count".equals(name)) {
                    // count captures only canonical non-negative integers, so "03" or "-1" cause
                    // the whole match to fail.
                    regex.append("(0|[1-9][0-9]*)");
                } else if ("plural".equals(name)) {
                    // plural captures either an empty string or "s". That lets one template match
                    // both "1 container" and "2 containers".
                    regex.append("(s?)");
                } else {
                    // Any other placeholder name captures one or more characters. Because the dot
                    // excludes line terminators, the value stays on one line.
                    regex.append("(.+)");
                }
                parsedNames.add(name);
                cursor = tokenizer.end();
            }
            // The template ends with '^' and '$' anchors, and apply uses matches(). Together these
            // require the entire message to fit the template, not just part of it.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = parsedNames.toArray(new String[0]);
            this.target = target;
            // Length of the source text without its placeholders.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String message) {
            Matcher matcher = pattern.matcher(message);
            if (!matcher.matches()) {
                return null;
            }
            // values is filled in group order and later substituted into target under the same
            // index as names.
            String[] values = new String[names.length];
            String count = null;
            String plural = null;
            for (int i = 0; i < names.length; i++) {
                String value = matcher.group(i + 1);
                String name = names[i];
                // Rejects any captured value that contains a line break.
                if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)) {
                    return null;
                }
                if ("count".equals(name)) {
                    // Rechecks the count with parseInt so that counts too large for an int produce
                    // no translation.
                    if (!isNonnegativeInt(value)) {
                        return null;
                    }
                    count = value;
                    values[i] = value;
                } else if ("plural".equals(name)) {
                    if (!value.isEmpty() && !"s".equals(value)) {
                        return null;
                    }
                    plural = value;
                    // The plural suffix is only used for the agreement check below. In the
                    // Japanese output {plural} is replaced with an empty string.
                    values[i] = "";
                } else {
                    // Only a non-count, non-plural placeholder reaches this branch. An empty
                    // capture for it yields no translation.
                    if (value == null || value.isEmpty()) {
                        return null;
                    }
                    values[i] = value;
                }
            }
            // The English plural suffix must agree with the count.
            if (count != null && plural != null) {
                String expectedPlural = "1".equals(count) ? "" : "s";
                if (!expectedPlural.equals(plural)) {
                    return null;
                }
            }
            String result = target;
            for (int i = 0; i < names.length; i++) {
                // replace substitutes every occurrence of the token, so a placeholder that appears
                // more than once in the target is filled at each spot.
                result = result.replace("{" + names[i] + "}", values[i]);
            }
            return result;
        }
    }
}
