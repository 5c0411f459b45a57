/*
 * Translates English payment-container status messages into Japanese by matching the whole input
 * against a fixed table of template pairs. Each Rule turns its English template into an anchored
 * regex in which {count}, {plural} and {auto_payment} become narrow capture groups and any other
 * placeholder captures free text. translate tries every rule and keeps the match whose literal
 * text is longest. Rule.apply checks the captured values, requires the plural suffix to agree with
 * the count, and fills the Japanese target. Null input, input containing '<', and input no rule
 * accepts come back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates fixed payment-storage notices into Japanese, passing other placeholder values through unchanged.
 */
public final class KingdomsWorkPaymentStorageRules {

    /**
     * Placeholder names may use only ASCII letters, digits and underscore, so braces around any
     * other characters stay literal template text.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Rules are compiled once at class initialization. Table order matters only for ties, because
     * translate keeps the earliest of several matching rules with equal specificity.
     */
    private static final Rule[] RULES = {
        new Rule("My payment container count is {count}, and recurring payment is {auto_payment}.",
            "支払い用コンテナは{count}個で、自動支払いは{auto_payment}です。"),
        new Rule("I have {count} payment containers with recurring payment set to {auto_payment}.",
            "支払い用コンテナが{count}個あり、自動支払いは{auto_payment}に設定されています。"),
        new Rule("My pay comes from {count} assigned containers. Auto-payment is {auto_payment}.",
            "給与は割り当てられた{count}個のコンテナから受け取ります。自動支払いは{auto_payment}です。"),
        new Rule("The contract records {count} payment containers and an auto-payment state of {auto_payment}.",
            "契約には支払い用コンテナが{count}個登録され、自動支払いは{auto_payment}です。"),
        new Rule("My wage storage total is {count}. Recurring payment is {auto_payment}.",
            "給与用保管場所は合計{count}個です。自動支払いは{auto_payment}です。"),
        new Rule("I can collect pay from {count} containers while auto-payment is {auto_payment}.",
            "{count}個のコンテナから給与を受け取れます。自動支払いは{auto_payment}です。"),
        new Rule("The clipboard lists {count} payment containers. The recurring setting is {auto_payment}.",
            "クリップボードには支払い用コンテナが{count}個登録されています。自動支払いは{auto_payment}です。"),
        new Rule("My payment route includes {count} containers with automation {auto_payment}.",
            "支払い経路には{count}個のコンテナがあり、自動支払いは{auto_payment}です。"),
        new Rule("I have access to {count} wage containers. Auto-payment remains {auto_payment}.",
            "給与用コンテナを{count}個利用できます。自動支払いは{auto_payment}のままです。"),
        new Rule("The current payment container count is {count}, and recurring pay is {auto_payment}.",
            "現在の支払い用コンテナ数は{count}個で、自動支払いは{auto_payment}です。"),
        new Rule("My contract has {count} pay containers and shows automatic payment as {auto_payment}.",
            "契約には支払い用コンテナが{count}個あり、自動支払いは{auto_payment}と記録されています。"),
        new Rule("My wage arrangement uses {count} containers. Its recurring state is {auto_payment}.",
            "給与の受け取りには{count}個のコンテナを使います。自動支払いは{auto_payment}です。"),
        new Rule("The job links {count} containers to my pay while auto-payment is {auto_payment}.",
            "この仕事では{count}個のコンテナが給与に関連付けられ、自動支払いは{auto_payment}です。"),
        new Rule("My records show {count} payment containers and a recurring value of {auto_payment}.",
            "記録上、支払い用コンテナは{count}個で、自動支払いは{auto_payment}です。"),
        new Rule("I draw contract pay from {count} assigned containers. Automation is {auto_payment}.",
            "契約上の給与は割り当てられた{count}個のコンテナから受け取ります。自動支払いは{auto_payment}です。"),
        new Rule("The payment plan gives me {count} containers with recurring payment {auto_payment}.",
            "支払い計画では{count}個のコンテナが割り当てられ、自動支払いは{auto_payment}です。"),
        new Rule("I can inspect {count} payment containers under an auto-payment setting of {auto_payment}.",
            "{count}個の支払い用コンテナを確認できます。自動支払いは{auto_payment}です。"),
        new Rule("My assigned wage storage covers {count} containers, and automatic pay is {auto_payment}.",
            "割り当て済みの給与用保管場所には{count}個のコンテナがあり、自動支払いは{auto_payment}です。"),
        new Rule("The number of containers on my payment list is {count}. Recurring pay is {auto_payment}.",
            "支払い一覧のコンテナは{count}個です。自動支払いは{auto_payment}です。"),
        new Rule("Altogether, my contract has {count} payment containers with auto-payment {auto_payment}.",
            "契約には合計{count}個の支払い用コンテナがあり、自動支払いは{auto_payment}です。"),
        new Rule("I removed {count} payment container{plural}.",
            "支払い用コンテナを{count}個{plural}解除しました。"),
        new Rule("My pay list lost {count} container{plural}.",
            "支払い一覧から{count}個{plural}のコンテナを外しました。"),
        new Rule("I cleared {count} payment assignment{plural}.",
            "支払い用保管場所の割り当てを{count}件{plural}解除しました。"),
        new Rule("The contract no longer uses {count} wage container{plural}.",
            "契約では{count}個{plural}の給与用コンテナを使わなくなりました。"),
        new Rule("I took {count} container{plural} off my payment route.",
            "支払い経路から{count}個{plural}のコンテナを外しました。"),
        new Rule("My records dropped {count} payment container{plural}.",
            "記録から支払い用コンテナを{count}個{plural}削除しました。"),
        new Rule("I released {count} container{plural} from payment storage.",
            "支払い用保管場所から{count}個{plural}のコンテナを解除しました。"),
        new Rule("The payment count fell by {count} container{plural}.",
            "支払い用コンテナの数が{count}個{plural}減りました。"),
        new Rule("I stopped drawing wages from {count} container{plural}.",
            "{count}個{plural}のコンテナから給与を受け取らない設定にしました。"),
        new Rule("My pay is no longer linked to {count} container{plural}.",
            "給与と{count}個{plural}のコンテナとの関連付けを解除しました。"),
        new Rule("I deleted {count} payment storage assignment{plural}.",
            "支払い用保管場所の割り当てを{count}件{plural}削除しました。"),
        new Rule("The removal covered {count} wage container{plural}.",
            "給与用コンテナ{count}個{plural}を解除しました。"),
        new Rule("I finished unassigning {count} payment container{plural}.",
            "支払い用コンテナ{count}個{plural}の割り当て解除が完了しました。"),
        new Rule("My payment plan dropped {count} container{plural}.",
            "支払い計画から{count}個{plural}のコンテナを外しました。"),
        new Rule("I detached {count} container{plural} from the contract.",
            "契約から{count}個{plural}のコンテナを切り離しました。"),
        new Rule("My wage storage gave up {count} container assignment{plural}.",
            "給与用保管場所からコンテナの割り当てを{count}件{plural}解除しました。"),
        new Rule("I removed access to {count} pay container{plural}.",
            "{count}個{plural}の支払い用コンテナへの割り当てを解除しました。"),
        new Rule("The request changed {count} payment assignment{plural}.",
            "この操作で支払い用の割り当てを{count}件{plural}変更しました。"),
        new Rule("My payment list now has {count} fewer container{plural}.",
            "支払い一覧のコンテナが{count}個{plural}減りました。"),
        new Rule("I removed all {count} requested payment container assignment{plural}.",
            "指定された{count}件{plural}の支払い用コンテナ割り当てをすべて解除しました。")
    };

    static String translate(final String text) {
        // Text containing markup is left untouched.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        Rule best = null;
        String translated = null;
        // No early exit: every rule is tried so that the most specific match can be chosen.
        for (final Rule rule : RULES) {
            final String candidate = rule.apply(text);
            if (candidate == null) {
                continue;
            }
            // The strict comparison means a later rule must have strictly longer literal text to
            // displace an earlier match.
            if (best == null || rule.specificity > best.specificity) {
                best = rule;
                translated = candidate;
            }
        }
        // Without any match, the same input reference is returned.
        return translated == null ? text : translated;
    }

    /**
     * Shared with Rule.apply to validate {count} captures.
     */
    private static boolean isNonnegativeInt(final String value) {
        // The pattern rejects signs, whitespace and leading zeros such as "007". Only "0" itself
        // may start with a zero.
        if (value == null || !value.matches("0|[1-9][0-9]*")) {
            return false;
        }
        // Digit strings beyond int range, such as "2147483648", make parseInt throw, and the catch
        // turns that into false.
        try {
            return Integer.parseInt(value) >= 0;
        } catch (final NumberFormatException ignore) {
            return false;
        }
    }

    /**
     * Holds one English-to-Japanese template pair together with the regex compiled from the
     * English side.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Placeholder names in order of appearance. The name at index i corresponds to regex group
         * i + 1.
         */
        private final String[] names;
        private final String target;
        /**
         * Used only by translate to rank competing matches.
         */
        private final int specificity;

        Rule(final String source, final String target) {
            final Matcher matcher = TOKEN.matcher(source);
            // The ^ and $ anchors make the pattern cover the whole message rather than part of it.
            final StringBuilder builder = new StringBuilder("^");
            final List<String> parsedNames = new ArrayList<>();
            int offset = 0;
            while (matcher.find()) {
                // Quoting makes template punctuation such as '.' match only itself, not any
                // character.
                builder.append(Pattern.quote(source.substring(offset, matcher.start())));
                final String name = matcher.group(1);
                if ("count".equals(name)) {
                    // Same shape that isNonnegativeInt checks, so only the int-range check can
                    // still reject a captured count.
                    builder.append("(0|[1-9][0-9]*)");
                } else if ("plural".equals(name)) {
                    // Matches an empty suffix or a single "s". Agreement with the count is checked
                    // later in apply.
                    builder.append("(s?)");
                } else if ("auto_payment".equals(name)) {
                    builder.append("(on|off)");
                } else {
                    // Placeholders other than the three known names capture any non-empty run of
                    // characters.
                    builder.append("(.+)");
                }
                parsedNames.add(name);
                offset = matcher.end();
            }
            builder.append(Pattern.quote(source.substring(offset))).append('$');
            this.pattern = Pattern.compile(builder.toString());
            this.names = parsedNames.toArray(new String[0]);
            this.target = target;
            // Length of the literal text; longer literals win when several rules match.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null when the text does not match or when a captured value fails validation.
         * translate then treats this rule as not matching.
         */
        String apply(final String text) {
            final Matcher matcher = this.pattern.matcher(text);
            if (!matcher.matches()) {
                return null;
            }
            final String[] values = new String[this.names.length];
            String count = null;
            String plural = null;
            for (int index = 0; index < this.names.length; index++) {
                // Groups are numbered from 1. Group 0 is the whole match.
                final String value = matcher.group(index + 1);
                final String name = this.names[index];
                // A line break in any captured value rejects the whole rule, not just that
                // placeholder.
                if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)) {
                    return null;
                }
                if ("count".equals(name)) {
                    if (!KingdomsWorkPaymentStorageRules.isNonnegativeInt(value)) {
                        return null;
                    }
                    values[index] = value;
                    count = value;
                } else if ("plural".equals(name)) {
                    // The regex already limits this group to "" or "s". The check repeats that
                    // rule at the point the value is used.
                    if (!value.isEmpty() && !"s".equals(value)) {
                        return null;
                    }
                    // The Japanese text has no plural marker, so {plural} is filled with empty
                    // text. The raw capture is kept in plural for the agreement check below.
                    values[index] = "";
                    plural = value;
                } else if ("auto_payment".equals(name)) {
                    if (!"on".equals(value) && !"off".equals(value)) {
                        return null;
                    }
                    // Maps the English on/off state to the Japanese words オン or オフ.
                    values[index] = "on".equals(value) ? "オン" : "オフ";
                } else {
                    if (value == null || value.isEmpty()) {
                        return null;
                    }
                    values[index] = value;
                }
            }
            if (count != null && plural != null) {
                final String expectedPlural = "1".equals(count) ? "" : "s";
                if (!expectedPlural.equals(plural)) {
                    return null;
                }
            }
            String result = this.target;
            // String.replace substitutes every occurrence of each token. A token in the target
            // whose name is not in names is left as written.
            for (int index = 0; index < this.names.length; index++) {
                result = result.replace("{" + this.names[index] + "}", values[index]);
            }
            return result;
        }
    }
}
