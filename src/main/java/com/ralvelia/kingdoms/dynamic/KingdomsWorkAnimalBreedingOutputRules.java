/*
 * Translates a fixed set of English work-status messages about shearing, milking and egg
 * collection into Japanese. When the class loads, each Rule compiles its English template into an
 * anchored regular expression, and every {name} placeholder in it becomes a capturing group.
 * translate tries every rule against the input and keeps the match with the most fixed text. It
 * then fills that rule's Japanese template with the captured values once normalize accepts them.
 * Input that matches no rule, or whose captured values are rejected, comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkAnimalBreedingOutputRules {
    /**
     * Placeholder syntax is a name of ASCII letters, digits or underscores in braces. It splits
     * templates into literal and variable parts and is stripped out when measuring specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Each entry pairs an English template with a Japanese one that uses the same placeholder
     * names. Substitution is by name, so a Japanese placeholder with no English counterpart would
     * stay in the output literally. Every template here has exactly one placeholder, either count
     * or target.
     */
    private static final Rule[] RULES = { new Rule("I sheared {count} wool from the sheep.", "羊から羊毛を{count}個刈り取りました。"),
            new Rule("The sheep gave me {count} wool.", "羊から羊毛を{count}個取れました。"),
            new Rule("I collected {count} wool without hurting the sheep.", "羊を傷つけずに羊毛を{count}個回収しました。"),
            new Rule("This shearing produced {count} wool.", "今回の毛刈りで羊毛を{count}個取れました。"),
            new Rule("I got {count} wool into my output slots.", "羊毛を{count}個、成果物用スロットに入れました。"),
            new Rule("The sheep stood still while I gathered {count} wool.", "羊がじっとしてくれている間に、羊毛を{count}個回収しました。"),
            new Rule("I removed {count} wool that was ready to come off.", "刈り取れる羊毛を{count}個取りました。"),
            new Rule("Another {count} wool is ready for storage.", "羊毛がさらに{count}個、保管できる状態です。"),
            new Rule("The shears worked cleanly and gave me {count} wool.", "ハサミできれいに刈れて、羊毛を{count}個取れました。"),
            new Rule("I finished the task with {count} wool collected.", "羊毛を{count}個回収して、この作業は完了です。"),
            new Rule("The fresh bundle contains {count} wool.", "刈った羊毛は{count}個あります。"),
            new Rule("I trimmed the sheep and secured {count} wool.", "羊の毛を整えて、羊毛を{count}個確保しました。"),
            new Rule("That animal won't need shearing after giving {count} wool.", "羊毛を{count}個取ったので、この動物はしばらく毛刈り不要です。"),
            new Rule("I took only the ready fleece, which came to {count} wool.", "刈り取れる羊毛だけを取り、合計{count}個になりました。"),
            new Rule("The output from that sheep was {count} wool.", "この羊から取れた羊毛は{count}個です。"),
            new Rule("I can carry {count} wool back to storage now.", "羊毛を{count}個、保管場所へ持っていけます。"),
            new Rule("One sheep is handled, and I have {count} wool.", "羊1頭の作業が終わり、羊毛を{count}個持っています。"),
            new Rule("The shearing is done with {count} wool to show for it.", "毛刈りが終わり、羊毛を{count}個回収できました。"),
            new Rule("I gathered all {count} wool safely.", "羊毛を{count}個すべて安全に回収しました。"),
            new Rule("The pen is calm, and {count} wool is in my work gear.", "飼育区画は落ち着いていて、羊毛{count}個は作業用の持ち物に入っています。"),
            new Rule("I milked {target}.", "{target}から搾乳しました。"),
            new Rule("The bucket is full after milking {target}.", "{target}から搾乳して、バケツがいっぱいになりました。"),
            new Rule("I collected fresh milk from {target}.", "{target}から新鮮なミルクを取りました。"),
            new Rule("The milking task with {target} is complete.", "{target}の搾乳が完了しました。"),
            new Rule("{target} stood still long enough to fill the bucket.", "{target}がじっとしてくれたので、バケツを満たせました。"),
            new Rule("I handled {target} and secured the milk.", "{target}の世話をして、ミルクを確保しました。"),
            new Rule("{target} is done being milked for now.", "{target}の搾乳はひとまず終わりです。"),
            new Rule("I got the milk from {target} without spilling it.", "{target}からミルクをこぼさず取れました。"),
            new Rule("The empty bucket did its job with {target}.", "空のバケツで{target}から搾乳できました。"),
            new Rule("I can leave {target} and move to the next animal.", "{target}を離れて、次の動物へ向かえます。"),
            new Rule("The milk from {target} is ready for storage.", "{target}から取ったミルクは保管できる状態です。"),
            new Rule("I finished working with {target}.", "{target}への作業を終えました。"),
            new Rule("One bucket of milk came from {target}.", "{target}からミルク入りバケツを1個取れました。"),
            new Rule("I collected what {target} was ready to give.", "{target}から取れる分を回収しました。"),
            new Rule("The fresh milk from {target} is in my output slot.", "{target}から取った新鮮なミルクが成果物用スロットに入っています。"),
            new Rule("I have a full bucket after tending {target}.", "{target}の世話を終え、バケツがいっぱいになりました。"),
            new Rule("The bucket is full and {target} stayed calm.", "バケツは満杯で、{target}も落ち着いていました。"),
            new Rule("I used one empty bucket on {target}.", "{target}の搾乳に空のバケツを1個使いました。"),
            new Rule("The work with {target} went smoothly.", "{target}への作業は問題なく終わりました。"),
            new Rule("I can return to checking the pen after milking {target}.", "{target}の搾乳を終えたので、飼育区画の確認へ戻れます。"),
            new Rule("I collected {count} egg(s).", "卵を{count}個回収しました。"),
            new Rule("The {count} egg(s) are in my output slots.", "卵{count}個が成果物用スロットに入っています。"),
            new Rule("I picked up {count} egg(s) from the pen.", "飼育区画で卵を{count}個拾いました。"),
            new Rule("This collection added {count} egg(s).", "今回の回収で卵が{count}個増えました。"),
            new Rule("I found {count} egg(s) on the ground.", "地面に卵を{count}個見つけました。"),
            new Rule("I secured all {count} egg(s).", "卵を{count}個すべて回収しました。"),
            new Rule("I cleared {count} egg(s) from the enclosure.", "飼育区画から卵を{count}個回収しました。"),
            new Rule("I gathered {count} egg(s) without losing any.", "卵を{count}個、1つも失わず回収しました。"),
            new Rule("Another {count} egg(s) are ready for storage.", "卵がさらに{count}個、保管できる状態です。"),
            new Rule("I have {count} egg(s) to put away.", "片付ける卵が{count}個あります。"),
            new Rule("The pen floor is clear after I took {count} egg(s).", "卵を{count}個拾ったので、飼育区画の床は片付きました。"),
            new Rule("I finished collecting the nearby {count} egg(s).", "近くにあった卵{count}個の回収を終えました。"),
            new Rule("The animals left {count} egg(s) for me.", "動物たちが残した卵を{count}個回収しました。"),
            new Rule("I reached every one of the {count} egg(s).", "卵{count}個すべてに手が届きました。"),
            new Rule("The {count} egg(s) won't be trampled now.", "卵{count}個はもう踏まれる心配がありません。"),
            new Rule("I can return to the herd with {count} egg(s) secured.", "卵を{count}個確保したので、群れの確認へ戻れます。"),
            new Rule("My work gear now holds {count} egg(s).", "作業用の持ち物に卵が{count}個入っています。"),
            new Rule("I counted {count} eggs before putting them away.", "片付ける前に卵を{count}個数えました。"),
            new Rule("The output inventory accepted {count} egg(s).", "成果物用スロットに卵を{count}個入れました。"),
            new Rule("One more group of {count} egg(s) is collected.", "卵をもう一まとまり、{count}個回収しました。") };

    // Text containing markup is left untouched; otherwise the most specific matching rule wins.
    static String translate(String english) {
        if (english == null || english.indexOf('<') >= 0) {
            return english;
        }
        // result and selected always change together; selected is kept only to compare
        // specificity.
        String result = null;
        Rule selected = null;
        // Every rule is tried rather than stopping at the first hit, so a short generic template
        // cannot shadow a longer one that also matches.
        for (Rule rule : RULES) {
            String candidate = rule.apply(english);
            // The strict comparison means that, among equally specific matches, the earliest entry
            // in RULES wins.
            if (candidate != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                result = candidate;
            }
        }
        // A null result means no rule matched with acceptable values, so the English text passes
        // through as is.
        return result == null ? english : result;
    }

    /**
     * Returns the text to insert for one placeholder, or null to make the whole rule fail. Empty
     * values and values containing line breaks are rejected for every name, and any name other
     * than count or target is always rejected.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        if ("count".equals(name)) {
            try {
                int parsed = Integer.parseInt(value);
                // The round-trip check accepts only canonical non-negative decimals. "12" passes,
                // but "012" and "+12" parse to 12 and differ from "12" as text, and "-1" is
                // negative, so all three give null. A value beyond int range, such as 3000000000,
                // throws and is rejected below.
                return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
            } catch (NumberFormatException error) {
                return null;
            }
        }
        // A target value is inserted verbatim; it is not translated.
        return "target".equals(name) ? value : null;
    }

    /**
     * One English-to-Japanese template pair, compiled once for matching.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        /**
         * Length of the English template with placeholders removed; a larger value means more
         * literal text had to match.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = KingdomsWorkAnimalBreedingOutputRules.TOKEN.matcher(source);
            StringBuilder pattern = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int offset = 0;
            while (matcher.find()) {
                // Literal stretches are quoted, so the parentheses in "egg(s)" and the final
                // period match literally rather than as regex syntax. Each placeholder becomes a
                // greedy group that must capture at least one character.
                pattern.append(Pattern.quote(source.substring(offset, matcher.start()))).append("(.+)");
                // Names are kept in placeholder order so that group i+1 lines up with names[i] in
                // apply.
                names.add(matcher.group(1));
                offset = matcher.end();
            }
            // The trailing literal plus the ^ and $ anchors force the whole message to match, not
            // just a substring.
            pattern.append(Pattern.quote(source.substring(offset))).append('$');
            this.pattern = Pattern.compile(pattern.toString());
            this.names = names.toArray(new String[names.size()]);
            this.target = target;
            this.specificity = KingdomsWorkAnimalBreedingOutputRules.TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String english) {
            Matcher matcher = pattern.matcher(english);
            if (!matcher.matches()) {
                return null;
            }
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String value = KingdomsWorkAnimalBreedingOutputRules.normalize(names[i], matcher.group(i + 1));
                // A rejected value abandons only this rule, so translate can still use another
                // matching rule or fall back to the original text.
                if (value == null) {
                    return null;
                }
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
