/*
 * Translates fixed English allegiance lines into Japanese by matching each input against a table
 * of templates whose {name} placeholders capture variable text. Each Rule compiles its English
 * template once into an anchored regex, and translate tries every rule, keeping the successful
 * match with the most literal text. A captured value passes through normalize before substitution,
 * where village names are checked for line breaks and some known names are replaced by Japanese
 * equivalents. A rejected value makes that rule fail, and input that no rule translates comes back
 * unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsAllegianceR183Rules {
    /**
     * Matches a placeholder such as {home_village}; group 1 is the bare name, limited to ASCII
     * letters, digits and underscore, so braces around anything else stay literal text.
     */
    private static final Pattern TOKEN =
            Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts "45s" or "2m 5s": the minute part is optional and cannot start with 0, while seconds
     * may be any digit run, leading zeros included.
     */
    private static final Pattern DURATION =
            Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * Pairs of English source and Japanese target templates; order matters only when two matching
     * rules have equal specificity, since the earlier one is kept.
     */
    private static final Rule[] RULES = {
        new Rule("Yes. {current_village} is my home.", "はい。{current_village}が私の故郷です。"),
        new Rule("I belong here in {current_village}.", "私はここ{current_village}の者です。"),
        new Rule("I intend to keep standing with {current_village}.", "これからも{current_village}と共にあるつもりです。"),
        new Rule("I know the people of {current_village} because they are my neighbors.", "{current_village}の人たちのことはよく知っています。隣人ですから。"),
        new Rule("{current_village} is not just where I am standing. It is where I belong.", "{current_village}は、ただ今いる場所ではありません。私の居場所です。"),
        new Rule("My place is here among the people of {current_village}.", "私の居場所は、この{current_village}の人々の中にあります。"),
        new Rule("When the bell rings in {current_village}, it calls me too.", "{current_village}で鐘が鳴れば、それは私を呼ぶ鐘でもあります。"),
        new Rule("If I leave for a journey, {current_village} is where I come back.", "旅に出ても、帰ってくるのは{current_village}です。"),
        new Rule("I could not give you a clearer example of home than {current_village}.", "故郷の例として、{current_village}ほど分かりやすいものはありません。"),
        new Rule("No. We are in {current_village}, but my home is {home_village}.", "いいえ。ここは{current_village}ですが、私の故郷は{home_village}です。"),
        new Rule("I am only visiting {current_village}. I belong to {home_village}.", "{current_village}には訪ねてきているだけです。私は{home_village}の者です。"),
        new Rule("I will return to {home_village} when my reason for visiting is done.", "ここに来た用事が済んだら、{home_village}に帰ります。"),
        new Rule("I respect {current_village}, but my loyalty remains with {home_village}.", "{current_village}には敬意を払っていますが、私の忠誠は{home_village}にあります。"),
        new Rule("These streets are unfamiliar compared with those in {home_village}.", "{home_village}の通りに比べると、ここの通りは見慣れません。"),
        new Rule("A visit to {current_village} does not make me one of its villagers.", "{current_village}を訪ねたからといって、ここの村人になるわけではありません。"),
        new Rule("My roots are in {home_village}, not beneath the ground here.", "私の故郷は{home_village}です。ここではありません。"),
        new Rule("I know which gate leads out toward {home_village}.", "どの門から{home_village}へ向かえばいいか、ちゃんと分かっています。"),
        new Rule("If both villages needed me, I would stand with {home_village}.", "両方の村に頼られたら、私は{home_village}の側に立ちます。"),
        new Rule("I am a guest in {current_village}.", "私は{current_village}の客です。"),
        new Rule("The road brought me here from {home_village}.", "{home_village}から旅をして、ここに来ました。"),
        new Rule("I have no quarrel with {current_village}, but it is not mine.", "{current_village}に不満はありませんが、私の村ではありません。"),
        new Rule("My stay here has an end. My bond to {home_village} does not.", "ここでの滞在には終わりがありますが、{home_village}との絆に終わりはありません。"),
        new Rule("Ask where I am and the answer is {current_village}. Ask where I belong and it is {home_village}.", "どこにいるかと聞かれたら{current_village}、どこの者かと聞かれたら{home_village}と答えます。"),
        new Rule("No. I'm here with my party, not as a member of {current_village}.", "いいえ。仲間と一緒にいるだけで、{current_village}の一員としてではありません。"),
        new Rule("My companions brought me to {current_village}.", "仲間に連れられて{current_village}に来ました。"),
        new Rule("I will leave {current_village} when my party moves on.", "仲間が出発するときに、{current_village}を去ります。"),
        new Rule("I know my companions better than I know anyone in {current_village}.", "{current_village}の誰よりも、仲間のことをよく知っています。"),
        new Rule("The people of {current_village} are not yet my neighbors.", "{current_village}の人たちは、まだ私の隣人ではありません。"),
        new Rule("Nothing in {current_village} has replaced the bond of the party.", "{current_village}の何ものも、仲間との絆に代わってはいません。"),
        new Rule("For now, {current_village} is only part of our route.", "今のところ、{current_village}は旅の道筋の一部にすぎません。"),
        new Rule("Not yet. I'm only staying in {current_village} for now.", "まだです。今は{current_village}に滞在しているだけです。"),
        new Rule("I'm visiting {current_village}, not settled here.", "{current_village}を訪ねているだけで、住み着いてはいません。"),
        new Rule("More time in {current_village} may change my answer.", "{current_village}でもっと過ごせば、答えが変わるかもしれません。"),
        new Rule("I have no claim on {current_village} after such a brief visit.", "こんなに短い滞在では、{current_village}を自分の村だとは言えません。"),
        new Rule("Ask after I have spent a full day in {current_village}.", "{current_village}で丸一日過ごしてから聞いてください。"),
        new Rule("There is promise in {current_village}, but no allegiance yet.", "{current_village}には見込みがありますが、まだ所属はしていません。")
    };

    /**
     * Not instantiable; everything is reached through the static methods.
     */
    private KingdomsAllegianceR183Rules() {
    }

    /**
     * Returns source itself for null, for any text containing '<', and when no rule matches;
     * otherwise returns the translated string. Every rule is tried, not just the first that
     * matches, so the specificity comparison can choose among several matches.
     */
    static String translate(String source) {
        if (source == null || source.indexOf('<') >= 0) {
            return source;
        }
        // The matching rule with the most literal text wins; ties keep the earlier rule.
        Rule best = null;
        String result = null;
        for (Rule rule : RULES) {
            String replacement = rule.apply(source);
            // Strict greater-than means a later rule with the same specificity never displaces an
            // earlier one.
            if (replacement != null
                    && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                result = replacement;
            }
        }
        return result == null ? source : result;
    }

    /**
     * Both branches yield the same reluctant group, so every placeholder captures one or more
     * characters, as few as the anchored literal text after it allows.
     */
    private static String regex(String name) {
        switch (name) {
            case "current_village", "home_village":
                return "(.+?)";
            default:
                return "(.+?)";
        }
    }

    /**
     * Null or empty captures are rejected here, though (.+?) never captures an empty string
     * anyway. Only the two village names are accepted; any other placeholder name returns null,
     * which makes Rule.apply fail the whole rule.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (name) {
            case "current_village", "home_village":
                return village(value);
            default:
                return null;
        }
    }

    /**
     * Returns the original text, and only when it is already in canonical form: "7" passes, while
     * "007", "+7" and "-0" parse but differ from Integer.toString and give null. Values beyond int
     * range throw NumberFormatException and also give null, and negative numbers fail the >= 0
     * check.
     */
    private static String parseNonNegativeInt(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value)
                    ? value
                    : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Same canonical check, additionally rejecting "0", so only "1" and up pass.
     */
    private static String parsePositiveInt(String value) {
        String parsed = parseNonNegativeInt(value);
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    /**
     * Passes the text through unless it contains a carriage return or line feed.
     */
    private static String name(String value) {
        return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0
                ? null : value;
    }

    /**
     * Rewrites a DURATION match in Japanese units, e.g. "2m 5s" becomes 2分5秒 and "45s" becomes
     * 45秒; "0m 5s" or "5s " with a trailing space do not match and give null.
     */
    private static String duration(String value) {
        Matcher duration = DURATION.matcher(value);
        if (!duration.matches()) {
            return null;
        }
        return duration.group(1) == null
                ? duration.group(2) + "秒"
                : duration.group(1) + "分" + duration.group(2) + "秒";
    }

    /**
     * Line breaks reject the value; the four emerald spellings map to エメラルド and any other currency
     * text is kept as written.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Emerald", "emerald", "Emeralds", "emeralds":
                return "エメラルド";
            default:
                return value;
        }
    }

    /**
     * A value with a line break is rejected, which fails the rule; listed names get fixed Japanese
     * forms and any other village name is inserted exactly as captured.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Outside a tracked village":
                return "記録された村の外";
            case "Thornfall":
                return "ソーンフォール";
            case "Unknown":
                return "不明";
            case "Orphaned village identity":
                return "記録が失われた村";
            case "Wanderer":
                return "放浪中";
            default:
                return value;
        }
    }

    /**
     * Same shape as village: line breaks reject, listed skill names map to Japanese, anything else
     * is returned unchanged.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Animal Handling":
                return "動物の世話";
            case "Archery":
                return "弓術";
            case "Cartography":
                return "地図製作";
            case "Cooking":
                return "料理";
            case "Crafting":
                return "クラフト";
            case "Diplomacy":
                return "外交";
            case "Farming":
                return "農業";
            case "Fishing":
                return "釣り";
            case "Gathering":
                return "採集";
            case "Guarding":
                return "護衛";
            case "Leatherworking":
                return "革細工";
            case "Masonry":
                return "石工";
            case "Medicine":
                return "医術";
            case "Mining":
                return "採掘";
            case "Scholarship":
                return "学問";
            case "Smithing":
                return "鍛冶";
            case "Survival":
                return "サバイバル";
            case "Trading":
                return "取引";
            default:
                return value;
        }
    }

    /**
     * One template pair compiled at class load; the English side becomes a matcher and the
     * Japanese side is filled by placeholder name.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Placeholder names in the order they occur in the source template; names[i] is read from
         * capture group i + 1.
         */
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher token = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (token.find()) {
                // Pattern.quote keeps literal characters such as '.' and '?' from acting as regex
                // syntax.
                regex.append(Pattern.quote(source.substring(cursor, token.start())));
                names.add(token.group(1));
                regex.append(regex(token.group(1)));
                cursor = token.end();
            }
            // The tail after the last placeholder, possibly empty, is quoted too, so a source with
            // no placeholders becomes a fully literal pattern.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(String[]::new);
            this.target = target;
            // Counting only literal characters means a long village name cannot raise a rule's
            // rank; ranking depends on the template alone.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null when the text does not match or any capture fails normalize; otherwise the
         * target with its placeholders filled.
         */
        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return null;
            }
            String[] values = new String[names.length];
            for (int index = 0; index < names.length; index++) {
                // Group 0 is the whole match, so the first placeholder is group 1. With two
                // reluctant groups the first stops at the earliest split that lets the rest match:
                // "No. We are in A, but my home is B, but my home is C." gives current_village A
                // and home_village "B, but my home is C".
                values[index] = normalize(names[index], matcher.group(index + 1));
                if (values[index] == null) {
                    return null;
                }
            }
            StringBuilder result = new StringBuilder();
            Matcher replacement = TOKEN.matcher(target);
            int cursor = 0;
            while (replacement.find()) {
                result.append(target, cursor, replacement.start());
                String value = null;
                // Looks up the target placeholder's value by name, so the Japanese template may
                // order, omit or repeat placeholders independently of the English one.
                for (int index = 0; index < names.length; index++) {
                    if (names[index].equals(replacement.group(1))) {
                        value = values[index];
                        break;
                    }
                }
                // A target placeholder with no same-named source placeholder is written out
                // verbatim, braces included.
                result.append(value == null ? replacement.group() : value);
                cursor = replacement.end();
            }
            // Appends the target text after the last placeholder, or the whole target when it has
            // none.
            return result.append(target.substring(cursor)).toString();
        }
    }
}
