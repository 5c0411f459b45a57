/*
 * Translates English trade dialogue lines that carry inline style tags into Japanese by matching
 * each line against fixed English templates and filling the matching Japanese template. Each Rule
 * turns its English template into an anchored regex: literal text is quoted and each {token}
 * becomes one capture group chosen by token name. translate runs every rule; a rule matches only
 * if its regex matches and each captured value survives normalize, and the surviving values are
 * then written into the rule's target template. On equal specificity the earlier rule in RULES is
 * kept, and unmatched input comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsTradeMsgStyledR317Rules {
    /**
     * Finds placeholders such as {player}; group 1 is the bare name. It is used both to build each
     * source regex and to find the slots in the target text.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts "45s" or "2m 45s": the minutes part is optional, cannot start with 0 and must be
     * followed by one space.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Every Rule compiles its regex while the class initializes, so a template that yields an
     * invalid regex makes class loading fail. The order here only decides ties in specificity.
     */
    private static final Rule[] RULES = new Rule[]{
        new Rule("Sorry to interrupt, <aqua>{interrupted_villager}</aqua>. <purple>{player}</purple>, your request is ready.", "お話し中すみません、<aqua>{interrupted_villager}</aqua>。<purple>{player}</purple>さん、ご依頼の品が用意できました。"),
        new Rule("I have another order update for you, <purple>{player}</purple>.", "<purple>{player}</purple>さん、注文についてまたお知らせがあります。"),
        new Rule("<purple>{player}</purple>, your order came in despite all this.", "<purple>{player}</purple>さん、こんな状況ですが、ご注文の品は届いています。"),
        new Rule("{trade_item} is not ready yet, but it is <pulse>on track</pulse>.", "{trade_item}はまだできていませんが、<pulse>順調に</pulse>進んでいます。"),
        new Rule("A quick message from my counter, <purple>{player}</purple>.", "<purple>{player}</purple>さん、うちの店先からちょっとお知らせです。"),
        new Rule("{trade_item} is possible. The ledger asks for <pulse>{wait_days} {wait_day_word}</pulse>.", "{trade_item}なら用意できます。帳簿によれば、<pulse>{wait_days}{wait_day_word}</pulse>かかります。"),
        new Rule("The {trade_item} trade is worth a <pulse>second look</pulse>.", "{trade_item}の取引は、<pulse>もう一度見る</pulse>価値がありますよ。"),
        new Rule("<purple>{player}</purple>, I have news about that trade.", "<purple>{player}</purple>さん、例の取引のことでお知らせがあります。"),
        new Rule("<shake>Bad timing</shake>, I know. {restocked_summary} is ready.", "<shake>間が悪い</shake>のはわかっています。{restocked_summary}の用意ができました。"),
        new Rule("Pay {extra_cost}, and the order can <pulse>begin</pulse>.", "{extra_cost}を払ってくだされば、注文を<pulse>始められます</pulse>。"),
        new Rule("When this is over, {restocked_summary} is <pulse>ready</pulse>.", "これが片づいたら、{restocked_summary}の<pulse>用意はできています</pulse>。"),
        new Rule("<shake>Awkward</shake> or not, {restocked_summary} is waiting.", "<shake>気まずかろう</shake>となかろうと、{restocked_summary}はお待ちしていますよ。"),
        new Rule("One last thing. {restocked_summary} is <pulse>ready</pulse>.", "最後にもうひとつ。{restocked_summary}の<pulse>用意ができました</pulse>。"),
        new Rule("Forgive the interruption, <aqua>{interrupted_villager}</aqua>.", "お話の邪魔をしてすみません、<aqua>{interrupted_villager}</aqua>。"),
        new Rule("One last order note, <purple>{player}</purple>.", "<purple>{player}</purple>さん、注文について最後にひとつだけ。"),
        new Rule("The cooldown is still <pulse>{cooldown_days} {cooldown_day_word}</pulse>.", "クールダウンはまだ<pulse>{cooldown_days}{cooldown_day_word}</pulse>残っています。"),
        new Rule("<aqua>{previous_villager}</aqua>, I know this is awkward.", "<aqua>{previous_villager}</aqua>、気まずいのはわかっています。"),
        new Rule("The expected wait is <pulse>{wait_days} {wait_day_word}</pulse>.", "待ち時間は<pulse>{wait_days}{wait_day_word}</pulse>ほどの見込みです。"),
        new Rule("Wait <pulse>{cooldown_days} {cooldown_day_word}</pulse>, then ask again.", "<pulse>{cooldown_days}{cooldown_day_word}</pulse>待ってから、もう一度頼んでください。"),
        new Rule("{extra_cost} is the <pulse>missing</pulse> part.", "<pulse>足りない</pulse>のは{extra_cost}です。"),
        new Rule("<purple>{player}</purple>, {restocked_summary} is ready too.", "<purple>{player}</purple>さん、{restocked_summary}の用意もできています。"),
        new Rule("{restocked_summary} is <pulse>ready</pulse> now.", "{restocked_summary}の<pulse>用意ができました</pulse>。")
    };

    private KingdomsTradeMsgStyledR317Rules() {}

    /**
     * For example "One last order note, <purple>Steve</purple>." matches the rule for that
     * template, "Steve" passes the player pattern and name(), and the result is
     * "<purple>Steve</purple>さん、注文について最後にひとつだけ。". A null input returns null.
     */
    static String translate(String input) {
        if (input == null) return null;
        Rule best = null;
        String result = null;
        // Among matching rules, the one with the most literal text wins.
        for (Rule rule : RULES) {
            // A null result covers both a regex mismatch and a captured value that normalize
            // rejected, so the loop simply moves on to other rules.
            String translated = rule.apply(input);
            // The strict comparison keeps the first of two matching rules that have the same
            // specificity.
            if (translated != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                result = translated;
            }
        }
        return result == null ? input : result;
    }

    /**
     * Each fragment must contain exactly one capturing group, because Rule.apply pairs group i+1
     * with the i-th token name; inner alternatives therefore use non-capturing groups.
     */
    private static String regex(String token) {
        switch (token) {
            case "interrupted_villager":
            case "previous_villager":
                // Matches a fixed relationship phrase or one or more capitalized words separated
                // by single spaces, which may contain apostrophes or hyphens.
                return "((?:the person I am engaged to|someone from my family|someone I was close to|the person I am seeing|someone from my past|my niece or nephew|my aunt or uncle|my grandparent|someone I like|someone I lost|my grandchild|my descendant|someone here|my ancestor|my sibling|my partner|my parent|my spouse|my cousin|my child|[A-Z][A-Za-z'-]*(?: [A-Z][A-Za-z'-]*)*))";
            case "wait_days":
            case "cooldown_days":
                // Rejects leading zeros, so "0" and "12" match but "012" does not.
                return "(0|[1-9][0-9]*)";
            case "wait_day_word":
            case "cooldown_day_word":
                return "(days|day)";
            case "extra_cost":
                // An optional count followed by "items" or a capitalized name whose later words
                // may be lowercase connectors, e.g. "3 Iron Ingots" or "Bottle o' Enchanting".
                return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "restocked_summary":
                // Either "the N trades you wanted" or item names joined by ", ", " and " or ", and
                // ", e.g. "Bread, Apples and Iron Ingots".
                return "((?:the [1-9][0-9]* trades you wanted|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*(?:(?:, and |, | and )[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*)*))";
            case "trade_item":
                return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
            case "player":
                // Two to sixteen letters, digits or underscores.
                return "([A-Za-z0-9_]{2,16})";
            default:
                // A token without its own pattern captures lazily; it still has to pass normalize,
                // which returns null for it.
                return "(.+?)";
        }
    }

    /**
     * Maps a captured value to the text inserted into the target. Null means reject, which makes
     * Rule.apply give up on that rule, and this also holds for empty captures and unlisted tokens.
     */
    private static String normalize(String token, String value) {
        if (value == null || value.isEmpty()) return null;
        switch (token) {
            case "interrupted_villager":
            case "previous_villager":
                return familyname(value);
            case "wait_days":
            case "cooldown_days":
                return int0(value);
            case "wait_day_word":
            case "cooldown_day_word":
                return dayword(value);
            case "extra_cost":
                return stack(value);
            case "restocked_summary":
                return summary(value);
            case "trade_item":
                return stack(value);
            case "player":
                return playername(value);
            default:
                return null;
        }
    }

    /**
     * Accepts only the canonical form of a non-negative int: "007" and "-0" fail the round-trip
     * check, and values beyond int range throw and return null.
     */
    private static String int0(String s) {
        try {
            int v = Integer.parseInt(s);
            return v >= 0 && Integer.toString(v).equals(s) ? s : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same as int0 but also rejects "0".
     */
    private static String int1(String s) {
        String v = int0(s);
        return v == null || "0".equals(v) ? null : v;
    }

    /**
     * Returns the value unchanged unless it contains a CR or LF, in which case it returns null.
     */
    private static String name(String s) {
        return s.indexOf('\n') < 0 && s.indexOf('\r') < 0 ? s : null;
    }

    /**
     * "2m 5s" becomes "2分5秒", and "45s" becomes "45秒".
     */
    private static String duration(String s) {
        Matcher m = DURATION.matcher(s);
        if (!m.matches()) return null;
        return m.group(1) == null
            ? m.group(2) + "秒"
            : m.group(1) + "分" + m.group(2) + "秒";
    }

    /**
     * Line breaks reject the value; the four spellings of emerald become エメラルド, and any other text
     * passes through untranslated.
     */
    private static String currency(String s) {
        if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
        switch (s) {
            case "Emerald":
            case "Emeralds":
            case "emerald":
            case "emeralds":
                return "エメラルド";
            default:
                return s;
        }
    }

    /**
     * Translates the fixed village status labels; any other village name is kept as is.
     */
    private static String village(String s) {
        if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
        switch (s) {
            case "Outside a tracked village":
                return "記録された村の外";
            case "Orphaned village identity":
                return "記録が失われた村";
            case "Unknown":
                return "不明";
            case "Wanderer":
                return "放浪中";
            default:
                return s;
        }
    }

    /**
     * Translates the listed skill names; unlisted names are returned unchanged rather than
     * rejected.
     */
    private static String skill(String s) {
        if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
        switch (s) {
            case "Farming":
                return "農業";
            case "Mining":
                return "採掘";
            case "Smithing":
                return "鍛冶";
            case "Crafting":
                return "クラフト";
            case "Trading":
                return "取引";
            case "Medicine":
                return "医術";
            case "Animal Handling":
                return "動物の世話";
            case "Gathering":
                return "採集";
            case "Cooking":
                return "料理";
            case "Survival":
                return "サバイバル";
            case "Diplomacy":
                return "外交";
            case "Archery":
                return "弓術";
            case "Fishing":
                return "釣り";
            case "Masonry":
                return "石工";
            case "Cartography":
                return "地図製作";
            case "Leatherworking":
                return "革細工";
            case "Scholarship":
                return "学問";
            case "Guarding":
                return "護衛";
            default:
                return s;
        }
    }

    private static String item(String s) {
        if (s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) return null;
        switch (s) {
            case "Emerald":
            case "Emeralds":
            case "emerald":
            case "emeralds":
                return "エメラルド";
            default:
                return s;
        }
    }

    /**
     * Japanese uses the same counter for singular and plural, so both words map to 日; any other
     * word rejects the match.
     */
    private static String dayword(String key) {
        switch (key) {
            case "day":
            case "days":
                return "日";
            default:
                return null;
        }
    }

    private static String playername(String s) {
        return name(s);
    }

    /**
     * Delegates to KingdomsDialogueNames; a null return from it rejects the rule like any other
     * normalizer.
     */
    private static String familyname(String s) {
        return KingdomsDialogueNames.family(s);
    }

    private static String stack(String s) {
        return KingdomsDialogueNames.stack(s);
    }

    private static String summary(String s) {
        return KingdomsTradeNames.summary(s);
    }

    /**
     * One English template compiled to a regex, paired with its Japanese target template.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Token names in the order they appear in the source; names[i] belongs to capture group
         * i+1.
         */
        private final String[] names;
        private final String target;
        /**
         * Length of the source with every placeholder removed, style tags included. For
         * "{restocked_summary} is <pulse>ready</pulse> now." that is 4+7+5+8+5 = 29.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher m = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (m.find()) {
                // Quoting keeps characters such as '.', '<' and '(' in the literal text from
                // acting as regex syntax.
                regex.append(Pattern.quote(source.substring(cursor, m.start())));
                names.add(m.group(1));
                regex.append(KingdomsTradeMsgStyledR317Rules.regex(m.group(1)));
                cursor = m.end();
            }
            // Adds the text after the last placeholder; a template with no tokens becomes a plain
            // full-text match.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String input) {
            Matcher m = pattern.matcher(input);
            if (!m.matches()) return null;
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // One rejected value aborts the whole rule rather than leaving a gap in the
                // output.
                values[i] = KingdomsTradeMsgStyledR317Rules.normalize(names[i], m.group(i + 1));
                if (values[i] == null) return null;
            }
            StringBuilder result = new StringBuilder();
            Matcher t = TOKEN.matcher(target);
            int cursor = 0;
            // Each target placeholder takes the value of the first source token with the same
            // name; a placeholder that has no source counterpart is copied verbatim.
            while (t.find()) {
                result.append(target, cursor, t.start());
                String value = null;
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(t.group(1))) {
                        value = values[i];
                        break;
                    }
                }
                result.append(value == null ? t.group() : value);
                cursor = t.end();
            }
            // Appends the target text that follows the last placeholder.
            return result.append(target.substring(cursor)).toString();
        }
    }

}
