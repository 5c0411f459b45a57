/*
 * Translates whole English duel dialogue lines into Japanese by matching them against templates
 * with placeholders. Each Rule turns its English source into an anchored regex in which the
 * literal text is quoted and each {token} becomes one capture group. translate tries every rule in
 * turn. apply checks each captured value through normalize, then puts the values into the Japanese
 * target. When several rules match, the rule with the most literal text wins, and text that
 * matches no rule comes back unchanged. The rule table is built once, when the class loads, and is
 * only read after that.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsDuelR177Rules {
    /**
     * Finds {name} placeholders, with the bare name in group 1. It is used both to build each
     * source regex and to find the slots to fill in each target.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * The order of this array only matters on ties: translate keeps the earliest rule when two
     * matching rules have equal specificity.
     */
    private static final Rule[] RULES = {
            new Rule("Try not to blink next time, {player}.",
                    "次はまばたきしないでくださいね、{player}さん。"),
            new Rule("That makes the score {villager_wins} to {villager_losses}. Not that I'm counting.",
                    "これで{villager_wins}対{villager_losses}ですね。別に数えてはいませんけど。"),
            new Rule("A fine attempt, {player}. Almost convincing.",
                    "いい挑戦でしたよ、{player}さん。あと少しで様になるところでした。"),
            new Rule("Still feeling gutsy, {player}?",
                    "まだ威勢はいいですか、{player}さん？"),
            new Rule("Remember the score. I have {villager_wins} wins and you have {villager_losses}.",
                    "戦績を覚えておいてください。私が{villager_wins}勝、あなたが{villager_losses}勝です。"),
            new Rule("Good fight, {player}. Better victory for me.",
                    "いい勝負でしたよ、{player}さん。私にとってはもっといい勝利でした。"),
            new Rule("Don't look so pleased with yourself, {player}.",
                    "そんなに得意げな顔をしないでください、{player}さん。"),
            new Rule("The score is {villager_wins} to {villager_losses}. I can still turn it around.",
                    "戦績は{villager_wins}対{villager_losses}です。まだ巻き返せます。"),
            new Rule("You were faster than I expected, {player}.",
                    "思っていたより速かったですね、{player}さん。"),
            new Rule("Well fought, {player}. I want a rematch when I am ready.",
                    "見事な戦いでした、{player}さん。準備ができたら再戦をお願いします。"),
            new Rule("Choose how we fight, {player}, and I will hear the challenge.",
                    "戦い方を決めてください、{player}さん。そうしたら挑戦を受けましょう。"),
            new Rule("All right, {player}. Build the challenge and I will answer it.",
                    "いいでしょう、{player}さん。挑戦の内容を決めてくれれば受けて立ちます。"),
            new Rule("Back for another bout? The score is {villager_wins} to {villager_losses} in my favor.",
                    "また勝負しに来たんですか？戦績は{villager_wins}対{villager_losses}で私が優勢です。"),
            new Rule("Another challenge, {player}? We stand at {villager_wins} to {villager_losses}.",
                    "また挑戦ですか、{player}さん？今のところ{villager_wins}対{villager_losses}です。"),
            new Rule("You remember our record. I have {villager_wins} wins and you have {villager_losses}.",
                    "私たちの戦績は覚えていますよね。私が{villager_wins}勝、あなたが{villager_losses}勝です。"),
            new Rule("We have history in the ring now, {player}. What changes this time?",
                    "もう試合場で戦った仲ですね、{player}さん。今回は何を変えますか？"),
            new Rule("We can add one more result to {villager_wins} and {villager_losses}.",
                    "{villager_wins}対{villager_losses}の戦績に、もう一つ結果を加えましょう。"),
            new Rule("All right, {player}. How do you want the next bout to look?",
                    "いいでしょう、{player}さん。次の勝負はどんな形にしますか？")
    };

    private KingdomsDuelR177Rules() {
    }

    // Text containing markup is left as is; among matching rules the one with the most literal text wins.
    static String translate(String text) {
        // Any '<' skips translation entirely, so marked-up strings pass through untouched, and
        // null is returned as null.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        String result = null;
        Rule selected = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            // The strict comparison keeps the first of equally specific matches. For example, "Try
            // not to blink next time, {player}." has specificity 29: 28 literal characters before
            // the token plus the final period.
            if (candidate != null && (selected == null || rule.specificity > selected.specificity)) {
                selected = rule;
                result = candidate;
            }
        }
        return result == null ? text : result;
    }

    /**
     * Each branch yields exactly one capturing group, which keeps group numbers aligned with token
     * order in Rule.apply. Counts accept only canonical decimals such as 0 or 12, never 007.
     * Because the whole pattern is anchored, the reluctant player group still stretches as far as
     * the following literal requires.
     */
    private static String tokenRegex(String token) {
        switch (token) {
            case "player":
                return "(.+?)";
            case "villager_wins":
                return "(0|[1-9][0-9]*)";
            case "villager_losses":
                return "(0|[1-9][0-9]*)";
            default:
                return "(.+?)";
        }
    }

    /**
     * A null return rejects the whole rule match rather than one value. An unrecognised token name
     * always yields null, so a rule using one can never match.
     */
    private static String normalize(String token, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (token) {
            case "player":
                return name(value);
            case "villager_wins":
                return nonNegativeInt(value);
            case "villager_losses":
                return nonNegativeInt(value);
            default:
                return null;
        }
    }

    /**
     * The round-trip comparison rejects forms like "+5" or "07". Digits beyond int range, such as
     * "3000000000", throw and return null, so that rule fails and the line may stay in English.
     */
    private static String nonNegativeInt(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException error) {
            return null;
        }
    }

    private static String positiveInt(String value) {
        String number = nonNegativeInt(value);
        return number == null || "0".equals(number) ? null : number;
    }

    /**
     * A name containing a line break is rejected, returning null so the rule does not apply.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String duration(String text) {
        Matcher matcher = DURATION.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        return matcher.group(1) == null
                ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    private static String currency(String text) {
        if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
            return null;
        }
        switch (text) {
            case "emerald":
            case "Emerald":
                return "エメラルド";
            case "emeralds":
            case "Emeralds":
                return "エメラルド";
            default:
                return text;
        }
    }

    private static String village(String text) {
        if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
            return null;
        }
        switch (text) {
            case "Outside a tracked village":
                return "記録された村の外";
            case "Orphaned village identity":
                return "記録が失われた村";
            case "Wanderer":
                return "放浪中";
            case "Unknown":
                return "不明";
            default:
                return text;
        }
    }

    private static String skill(String text) {
        if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
            return null;
        }
        switch (text) {
            case "Farming":
                return "農業";
            case "Mining":
                return "採掘";
            case "Fishing":
                return "釣り";
            case "Gathering":
                return "採集";
            case "Cartography":
                return "地図製作";
            case "Cooking":
                return "料理";
            case "Guarding":
                return "護衛";
            case "Animal Handling":
                return "動物の世話";
            case "Leatherworking":
                return "革細工";
            case "Crafting":
                return "クラフト";
            case "Masonry":
                return "石工";
            case "Scholarship":
                return "学問";
            case "Smithing":
                return "鍛冶";
            case "Trading":
                return "取引";
            case "Medicine":
                return "医術";
            case "Diplomacy":
                return "外交";
            case "Archery":
                return "弓術";
            case "Survival":
                return "サバイバル";
            default:
                return text;
        }
    }

    /**
     * One source/target template pair, compiled once. pattern matches the English line, names
     * holds the placeholder names in source order, and target is the Japanese template.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        // Length of the source text without its placeholders.
        private final int specificity;

        /**
         * Example: "Still feeling gutsy, {player}?" compiles to ^\QStill feeling gutsy,
         * \E(.+?)\Q?\E$, with names = [player].
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> tokens = new ArrayList<>();
            int offset = 0;
            while (matcher.find()) {
                // Quoting keeps punctuation such as '?' and '.' in the dialogue literal instead of
                // acting as regex operators.
                regex.append(Pattern.quote(source.substring(offset, matcher.start())));
                tokens.add(matcher.group(1));
                regex.append(tokenRegex(matcher.group(1)));
                offset = matcher.end();
            }
            // The text after the last placeholder is appended here, or the whole source when there
            // are none, and '$' forces a full-string match.
            regex.append(Pattern.quote(source.substring(offset))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = tokens.toArray(new String[0]);
            this.target = target;
            // Stripping every placeholder leaves only the literal characters, so longer fixed
            // wording outranks shorter, looser templates.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            if (!matcher.matches()) {
                return null;
            }
            // values is parallel to names, and group i + 1 holds the i-th token because each token
            // contributed exactly one group in order.
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // A single invalid value, such as an out-of-range count, rejects the whole match
                // so translate can fall back to another rule or the original text.
                values[i] = normalize(names[i], matcher.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            StringBuilder result = new StringBuilder();
            Matcher tokenMatcher = TOKEN.matcher(target);
            int offset = 0;
            while (tokenMatcher.find()) {
                result.append(target, offset, tokenMatcher.start());
                String value = null;
                // If a name occurs more than once in the source, its first capture supplies the
                // value.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(tokenMatcher.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                // A target placeholder with no matching source token is copied through verbatim,
                // braces included.
                result.append(value == null ? tokenMatcher.group() : value);
                offset = tokenMatcher.end();
            }
            // The tail of the target after its last placeholder is added here.
            return result.append(target.substring(offset)).toString();
        }
    }
}
