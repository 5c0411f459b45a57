/*
 * Translates English duel-result lines that mention one villager into fixed Japanese sentences,
 * passing that villager's name through. At class load, each entry in the rule table compiles its
 * English template into an anchored pattern in which every placeholder becomes a capture group.
 * translate tries every rule against the input and keeps the one with the most literal text. The
 * winner's captures are checked per placeholder kind and written into its Japanese template. Null
 * input, input containing '<', and input no rule accepts come back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsDuelR181Rules {
    /**
     * Placeholder syntax shared by template parsing, specificity counting and target substitution;
     * the captured group is the placeholder kind, such as villager.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Group 1 is an optional minute count with no leading zero, followed by a space; group 2 is
     * the seconds, where leading zeros are allowed.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    /**
     * Java runs static initializers in textual order, and Rule's constructor reads TOKEN, so TOKEN
     * must stay declared above this array or building the rules fails with a NullPointerException.
     */
    private static final Rule[] RULES = {
        new Rule("I saw you win against {villager}.", "あなたが{villager}に勝つところを見ましたよ。"),
        new Rule("You had {villager} beaten cleanly.", "あなたは{villager}に文句なしで勝っていました。"),
        new Rule("You handled yourself well against {villager}.", "{villager}を相手に、見事な立ち回りでした。"),
        new Rule("The bout turned your way when {villager} lost their footing.", "{villager}が足を滑らせたところで、勝負はあなたに傾きました。"),
        new Rule("You kept your guard while {villager} chased an opening.", "{villager}が隙を探している間も、あなたは構えを崩しませんでした。"),
        new Rule("That final strike against {villager} settled the match.", "{villager}への最後の一撃で、試合が決まりました。"),
        new Rule("You made better use of the ring than {villager} did.", "あなたは{villager}よりも試合場をうまく使っていました。"),
        new Rule("I watched you take the wager from {villager}.", "あなたが{villager}から賭け金を勝ち取るのを見ていました。"),
        new Rule("You stayed patient until {villager} gave you a chance.", "{villager}が隙を見せるまで、あなたは辛抱強く待っていました。"),
        new Rule("That was no lucky win over {villager}.", "{villager}に勝ったのは、まぐれではありませんでした。"),
        new Rule("You read {villager}'s attacks well from the start.", "あなたは最初から{villager}の攻撃をよく見切っていました。"),
        new Rule("The duel ended with you standing and {villager} beaten.", "決闘は、あなたが立っていて{villager}が負けた形で終わりました。"),
        new Rule("Your defense held longer than {villager}'s plan.", "{villager}の作戦より、あなたの守りの方が長く持ちました。"),
        new Rule("I expected a close fight, but you took control against {villager}.", "接戦になると思っていましたが、あなたが{villager}を圧倒しました。"),
        new Rule("You kept the pressure on until {villager} yielded.", "{villager}が降参するまで、あなたは攻め続けました。"),
        new Rule("Your choice of gear worked well against {villager}.", "あなたの選んだ装備は、{villager}によく効いていました。"),
        new Rule("I saw you lose against {villager}.", "あなたが{villager}に負けるところを見ましたよ。"),
        new Rule("{villager} had the better fight that day.", "あの日は{villager}の方がいい戦いをしていました。"),
        new Rule("That bout with {villager} did not go your way.", "{villager}との勝負は、あなたの思うようにはいきませんでしたね。"),
        new Rule("You started strongly, but {villager} adjusted faster.", "出だしはよかったのに、{villager}の方が早く立て直しました。"),
        new Rule("{villager} found the opening that ended the match.", "{villager}が隙を見つけて、試合を決めました。"),
        new Rule("Your guard slipped once and {villager} made it count.", "一度構えが崩れたところを、{villager}は見逃しませんでした。"),
        new Rule("The wager went to {villager} after a fair bout.", "公平な勝負の末、賭け金は{villager}のものになりました。"),
        new Rule("You kept fighting, but {villager} controlled the ring.", "あなたは戦い続けましたが、試合場を支配していたのは{villager}でした。"),
        new Rule("I watched {villager} wear down your defense.", "{villager}があなたの守りを崩していくのを見ていました。"),
        new Rule("{villager} read your attacks better than you expected.", "{villager}は、あなたが思っていた以上に攻撃を見切っていました。"),
        new Rule("You gave {villager} a real contest despite the result.", "結果はどうあれ、{villager}と本気の勝負をしていましたよ。"),
        new Rule("I thought you had a chance until {villager} changed tactics.", "{villager}が作戦を変えるまでは、あなたにも勝ち目があると思っていました。"),
        new Rule("{villager} stayed patient and let you make the mistake.", "{villager}は辛抱強く待って、あなたが失敗するのを誘いました。"),
        new Rule("That was a clean victory for {villager}.", "あれは{villager}の文句なしの勝利でした。"),
        new Rule("I saw your duel with {villager} end in a draw.", "あなたと{villager}の決闘が引き分けに終わるのを見ましたよ。"),
        new Rule("Neither you nor {villager} could finish the fight.", "あなたも{villager}も、決着をつけられませんでしたね。"),
        new Rule("That bout with {villager} ended even.", "{villager}との勝負は互角で終わりました。"),
        new Rule("You and {villager} matched each other strike for strike.", "あなたと{villager}は、一撃一撃互角に打ち合っていました。"),
        new Rule("Your defense held, and so did {villager}'s.", "あなたの守りも、{villager}の守りも崩れませんでした。"),
        new Rule("You had the advantage once, then {villager} took it back.", "一度はあなたが優勢でしたが、{villager}に取り返されました。"),
        new Rule("That match proved how evenly you and {villager} were paired.", "あの試合で、あなたと{villager}がどれほど互角かよく分かりました。"),
        new Rule("Your gear and {villager}'s skill balanced each other out.", "あなたの装備と{villager}の腕前が、ちょうど釣り合っていました。"),
        new Rule("You survived {villager}'s best attack and they survived yours.", "あなたは{villager}の渾身の攻撃に耐え、相手もあなたの攻撃に耐え抜きました。")
    };

    private KingdomsDuelR181Rules() {
    }

    static String translate(String value) {
        // Text containing markup is left untouched.
        if (value == null || value.indexOf('<') >= 0) {
            return value;
        }

        // Among all matching rules, the one with the most literal text wins.
        Rule selected = null;
        String selectedText = null;
        for (Rule rule : RULES) {
            String translated = rule.apply(value);
            if (translated == null) {
                continue;
            }
            // The comparison is strict, so when two matching rules have equal specificity the one
            // earlier in the array is kept.
            if (selected == null || rule.specificity > selected.specificity) {
                selected = rule;
                selectedText = translated;
            }
        }
        // A value that no rule accepts, or whose capture fails its check, is returned as given.
        return selectedText == null ? value : selectedText;
    }

    /**
     * Produces the capture group for a placeholder kind. Both branches give a lazy one-or-more
     * group, and the anchors added by Rule make it stretch to the next literal text.
     */
    private static String regex(String kind) {
        switch (kind) {
            case "villager": return "(.+?)";
            default: return "(.+?)";
        }
    }

    /**
     * Returns the value to insert, or null to reject the whole rule match. A kind with no case
     * here always rejects, so a template using it never translates.
     */
    private static String normalize(String kind, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (kind) {
            case "villager": return name(value);
            default: return null;
        }
    }

    /**
     * Accepts only the canonical decimal form of a non-negative int. For example, "007" parses to
     * 7 but "7" differs from "007", so it is rejected, and "+5", "-0" and values past the int
     * range also fail.
     */
    private static String integer0(String value) {
        try {
            int i = Integer.parseInt(value);
            return i >= 0 && Integer.toString(i).equals(value) ? value : null;
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    private static String integer1(String value) {
        String result = integer0(value);
        // Same as integer0 but also rejects "0", leaving only positive values.
        return result == null || "0".equals(result) ? null : result;
    }

    /**
     * Rejects a name containing a carriage return or line feed; any other text passes through
     * unchanged.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * For example, "2m 05s" gives 2分05秒 and "45s" gives 45秒, while "0m 5s" fails because minutes
     * cannot start with zero.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) return null;
        return matcher.group(1) == null
                ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Known spellings map to a fixed Japanese word, other text passes through unchanged, and text
     * with a line break is rejected.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "emerald": case "emeralds": case "Emerald": case "Emeralds": return "エメラルド";
            default: return value;
        }
    }

    /**
     * Maps a few fixed location labels to Japanese and passes any other single-line text through
     * unchanged.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Orphaned village identity": return "記録が失われた村";
            case "Wanderer": return "放浪中";
            case "Outside a tracked village": return "記録された村の外";
            case "Unknown": return "不明";
            default: return value;
        }
    }

    /**
     * Looks up an exact, case-sensitive skill name; anything not listed is returned as given
     * unless it contains a line break.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Animal Handling": return "動物の世話";
            case "Cartography": return "地図製作";
            case "Scholarship": return "学問";
            case "Survival": return "サバイバル";
            case "Diplomacy": return "外交";
            case "Guarding": return "護衛";
            case "Farming": return "農業";
            case "Trading": return "取引";
            case "Fishing": return "釣り";
            case "Crafting": return "クラフト";
            case "Cooking": return "料理";
            case "Mining": return "採掘";
            case "Gathering": return "採集";
            case "Smithing": return "鍛冶";
            case "Medicine": return "医術";
            case "Archery": return "弓術";
            case "Leatherworking": return "革細工";
            case "Masonry": return "石工";
            default: return value;
        }
    }

    /**
     * One English template paired with its Japanese output, with the template's regex and
     * placeholder order fixed at construction.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String text, String target) {
            Matcher m = KingdomsDuelR181Rules.TOKEN.matcher(text);
            StringBuilder regex = new StringBuilder("^");
            List<String> list = new ArrayList<>();
            int i = 0;
            while (m.find()) {
                // Quoting keeps the '.' and '?' in template text literal rather than regex
                // operators.
                regex.append(Pattern.quote(text.substring(i, m.start())));
                // Names are recorded in the order they appear, so names[i] matches capture group i
                // + 1 in apply.
                list.add(m.group(1));
                regex.append(KingdomsDuelR181Rules.regex(m.group(1)));
                i = m.end();
            }
            // The trailing literal and the ^ and $ anchors force the whole input to match, not
            // just a part of it.
            regex.append(Pattern.quote(text.substring(i))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = list.toArray(new String[0]);
            this.target = target;
            this.specificity = KingdomsDuelR181Rules.TOKEN.matcher(text).replaceAll("").length();
        }

        /**
         * Returns the translated text, or null when the pattern does not match or any capture
         * fails normalize.
         */
        String apply(String text) {
            Matcher m = this.pattern.matcher(text);
            if (!m.matches()) return null;
            String[] values = new String[this.names.length];
            for (int i = 0; i < this.names.length; i++) {
                // Each capture is checked by its own kind, and one rejected value abandons the
                // whole rule so translate can still pick another.
                values[i] = KingdomsDuelR181Rules.normalize(this.names[i], m.group(i + 1));
                if (values[i] == null) return null;
            }
            StringBuilder out = new StringBuilder();
            Matcher t = KingdomsDuelR181Rules.TOKEN.matcher(this.target);
            int i = 0;
            while (t.find()) {
                out.append(this.target, i, t.start());
                String value = null;
                // Finds the value for a target placeholder by name; with a repeated name the first
                // capture wins.
                for (int j = 0; j < this.names.length; j++) {
                    if (this.names[j].equals(t.group(1))) {
                        value = values[j];
                        break;
                    }
                }
                // A target placeholder with no matching source placeholder is copied as the
                // literal braces text.
                out.append(value == null ? t.group() : value);
                i = t.end();
            }
            // Appends the target text after the last placeholder, or the whole target if it has
            // none.
            return out.append(this.target.substring(i)).toString();
        }
    }
}
