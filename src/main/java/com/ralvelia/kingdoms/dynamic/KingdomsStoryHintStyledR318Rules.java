/*
 * Translates English story hint lines into Japanese by matching each line against a table of
 * templates and filling in the matching Japanese template. Each Rule compiles its English template
 * once into an anchored regex, in which every {token} becomes a token-specific capture group and
 * all literal text is quoted. translate tries every rule, and apply passes each captured value
 * through normalize before substituting it into the target. Token values are converted through
 * KingdomsHintNames, and a line that no rule fully accepts is returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules for styled story hint lines.
 * <p>
 * Each English template may contain {token} placeholders and keeps its color and
 * effect tags in the Japanese form.  When several rules match, the one with the
 * most literal (non-placeholder) text wins.
 */
public final class KingdomsStoryHintStyledR318Rules {

    /**
     * Captures the token name inside the braces. It is used both to build each rule's regex and to
     * find the placeholders in its Japanese target.
     */
    private static final Pattern TOKEN =
            Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts an optional minute part without a leading zero, followed by seconds, such as "2m
     * 05s" or "45s". The line "0m 5s" does not match.
     */
    private static final Pattern DURATION =
            Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * Every token used in these templates needs a case in both regex and normalize. An unknown
     * name gets the lazy catch-all group in regex but null from normalize, so the rule could never
     * translate anything.
     */
    private static final Rule[] RULES = new Rule[] {
        new Rule(
                "Show this <color:gold>map</color> to anyone traveling with you. Everyone should know where {target_article} lies.",
                "一緒に旅をする人には、この<color:gold>地図</color>を見せてあげてください。{target_article}がどこにあるか、みんなが知っておくべきです。"),
        new Rule(
                "{target_article}, beneath the <wavy>water</wavy>. I will believe the waves were telling the truth this once.",
                "{target_article}が、<wavy>水</wavy>の下にあったのですね。今回ばかりは、波が本当のことを言っていたと信じましょう。"),
        new Rule(
                "There is a <wavy>rumor</wavy> of stranger land {vague_direction}. Rumors like that sometimes have feet.",
                "{vague_direction}にもっと奇妙な土地があるという<wavy>噂</wavy>があります。ああいう噂には、ときどき本当に足が生えているものです。"),
        new Rule(
                "Fold the <color:gold>map</color> along this edge and the mark for {target_article} will stay visible.",
                "<color:gold>地図</color>をこの縁に沿って折れば、{target_article}の印が見えたままになります。"),
        new Rule(
                "{target_article}. Keep that story <pulse>quiet</pulse>. Some places should not hear their own names.",
                "{target_article}ですか。その話は<pulse>内緒</pulse>にしておいてください。自分の名前を聞かせないほうがいい場所もあるのです。"),
        new Rule(
                "Here. I marked {target_article} on this <color:gold>map</color>. It should sit about {distance} {direction}{vertical}.",
                "どうぞ。この<color:gold>地図</color>に{target_article}の印をつけておきました。{direction}へ{distance}ほど{vertical}のあたりにあるはずです。"),
        new Rule(
                "I caught <wavy>wind</wavy> of different land {vague_direction}. Could be worth a walk.",
                "{vague_direction}に変わった土地があるという<wavy>噂</wavy>を耳にしました。歩いて確かめてみる価値はあるかもしれません。"),
        new Rule(
                "Take this <color:gold>map</color>. It points toward {target_article}, roughly {distance} {direction}{vertical}.",
                "この<color:gold>地図</color>を持っていってください。{target_article}を指しています。{direction}へおよそ{distance}{vertical}のところです。"),
        new Rule(
                "I keep hearing <wavy>stories</wavy> about {target_article} somewhere {vague_direction}{vertical}.",
                "{vague_direction}{vertical}のどこかにある{target_article}の<wavy>話</wavy>を、何度も耳にします。"),
        new Rule(
                "The <color:gold>map</color> is yours. Use it to find {target_article}.",
                "この<color:gold>地図</color>はあなたのものです。これを使って{target_article}を見つけてください。"),
        new Rule(
                "{target_article} is real, then. The past still has <wavy>edges</wavy>.",
                "{target_article}は本当にあったのですね。過去には今も<wavy>鋭い角</wavy>が残っているのです。")
    };

    private KingdomsStoryHintStyledR318Rules() {
    }

    /**
     * Returns null for null input. It returns the input itself when no rule both matches the line
     * and normalizes all of its tokens.
     */
    static String translate(String in) {
        if (in == null) {
            return in;
        }
        Rule best = null;
        String bestValue = null;
        for (Rule r : RULES) {
            String translated = r.apply(in);
            // Because the comparison is strict, the earlier rule in RULES is kept when two
            // matching rules have equal specificity.
            if (translated != null
                    && (best == null || r.specificity > best.specificity)) {
                best = r;
                bestValue = translated;
            }
        }
        return bestValue == null ? in : bestValue;
    }

    /**
     * Each branch must hold exactly one capturing group, and all inner groups are non-capturing,
     * because apply reads token i from group i + 1. For example, target_article accepts "A Sunken
     * Keep" or "an Old-Mill" but not "the keep".
     */
    private static String regex(String name) {
        switch (name) {
            case "direction":
                return "(north|south|east|west|northeast|northwest|southeast|southwest)";
            case "vague_direction":
                return "((?:to the )?(?:north|south|east|west)|northeast|northwest|southeast|southwest)";
            case "distance":
                return "([1-9][0-9]* blocks)";
            case "vertical":
                // This group may match the empty string, so a line without a depth phrase still
                // matches.
                return "((?:, deep underground|, below the surface|, high above the usual paths)?)";
            case "target_article":
                return "([Aa]n? [A-Z0-9][A-Za-z0-9'-]*(?: [A-Z0-9][A-Za-z0-9'-]*)*)";
            default:
                return "(.+?)";
        }
    }

    private static String normalize(String name, String value) {
        // Since && binds tighter than ||, an empty value is rejected for every token except
        // vertical. That token may be empty when the depth suffix is absent.
        if (value == null || value.isEmpty() && !"vertical".equals(name)) {
            return null;
        }
        switch (name) {
            case "direction": return compass(value);
            case "vague_direction": return vaguedir(value);
            case "distance": return blocks(value);
            case "vertical": return vertical(value);
            case "target_article": return placearticle(value);
            // Unknown token names normalize to null, which makes Rule.apply reject the line.
            default: return null;
        }
    }

    /**
     * Returns the digits unchanged only if they form a canonical non-negative int. For example,
     * "007" parses to 7, but "7" differs from the input, so it is rejected; "-3" and values beyond
     * int range are rejected too.
     */
    private static String int0(String value) {
        try {
            int n = Integer.parseInt(value);
            if (n < 0 || !Integer.toString(n).equals(value)) {
                return null;
            }
            return value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Applies the same check as int0 and also rejects "0".
     */
    private static String int1(String value) {
        String p = int0(value);
        return p == null || "0".equals(p) ? null : p;
    }

    /**
     * Rejects any value containing a CR or LF and otherwise passes it through.
     */
    private static String name(String value) {
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Converts "2m 05s" to "2分05秒" and "45s" to "45秒". The seconds digits are copied exactly as
     * written.
     */
    private static String duration(String value) {
        Matcher m = DURATION.matcher(value);
        if (!m.matches()) {
            return null;
        }
        return m.group(1) == null
                ? m.group(2) + "秒"
                : m.group(1) + "分" + m.group(2) + "秒";
    }

    /**
     * Every case and number of emerald maps to one Japanese word. Any other single-line value is
     * kept as is.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Emerald": return "エメラルド";
            case "Emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            case "emeralds": return "エメラルド";
            default: return value;
        }
    }

    /**
     * A value with a line break fails. Unlisted village labels fall through unchanged rather than
     * failing.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Unknown": return "不明";
            case "Wanderer": return "放浪中";
            case "Outside a tracked village": return "記録された村の外";
            case "Orphaned village identity": return "記録が失われた村";
            default: return value;
        }
    }

    /**
     * Unlisted skill names are returned as given, so only a line break makes this fail.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Farming": return "農業";
            case "Gathering": return "採集";
            case "Mining": return "採掘";
            case "Fishing": return "釣り";
            case "Survival": return "サバイバル";
            case "Archery": return "弓術";
            case "Diplomacy": return "外交";
            case "Medicine": return "医術";
            case "Cooking": return "料理";
            case "Animal Handling": return "動物の世話";
            case "Smithing": return "鍛冶";
            case "Crafting": return "クラフト";
            case "Leatherworking": return "革細工";
            case "Masonry": return "石工";
            case "Trading": return "取引";
            case "Guarding": return "護衛";
            case "Scholarship": return "学問";
            case "Cartography": return "地図製作";
            default: return value;
        }
    }

    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Emerald": return "エメラルド";
            case "Emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            case "emeralds": return "エメラルド";
            default: return value;
        }
    }

    /**
     * Each of these wrappers lets normalize pick a conversion by token name. The result, null
     * included, comes straight from KingdomsHintNames, and null makes the rule reject the line.
     */
    private static String compass(String value) {
        return KingdomsHintNames.compass(value);
    }

    private static String vaguedir(String value) {
        return KingdomsHintNames.vague(value);
    }

    private static String blocks(String value) {
        return KingdomsHintNames.blocks(value);
    }

    private static String vertical(String value) {
        return KingdomsHintNames.vertical(value);
    }

    private static String placearticle(String value) {
        return KingdomsHintNames.place(value);
    }

    private static final class Rule {
        private final Pattern pattern;
        /**
         * Token names in the order they appear in the English template, which is also their
         * capture-group order.
         */
        private final String[] names;
        private final String target;
        /**
         * Counts the template characters outside placeholders, tags included.
         */
        private final int specificity;

        Rule(String template, String target) {
            Matcher m = TOKEN.matcher(template);
            // The pattern is anchored at both ends, so a rule must cover the whole line, not just
            // a substring.
            StringBuilder regex = new StringBuilder("^");
            int cursor = 0;
            List<String> list = new ArrayList<>();
            while (m.find()) {
                // Literal text between tokens is quoted so that characters such as '.', '<' or '?'
                // match themselves.
                regex.append(Pattern.quote(template.substring(cursor, m.start())));
                list.add(m.group(1));
                regex.append(KingdomsStoryHintStyledR318Rules.regex(m.group(1)));
                cursor = m.end();
            }
            regex.append(Pattern.quote(template.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = list.toArray(new String[list.size()]);
            this.target = target;
            // For example, a template "Go {direction}." reduces to "Go ." and gets a specificity
            // of 4.
            this.specificity =
                    TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String in) {
            Matcher m = pattern.matcher(in);
            if (!m.matches()) {
                return null;
            }
            // Every capture is normalized before any output is built, so a single failing token
            // makes the whole rule report no match.
            String[] v = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                v[i] = KingdomsStoryHintStyledR318Rules.normalize(names[i], m.group(i + 1));
                if (v[i] == null) {
                    return null;
                }
            }
            StringBuilder out = new StringBuilder();
            Matcher t = TOKEN.matcher(target);
            int cursor = 0;
            while (t.find()) {
                out.append(target, cursor, t.start());
                String value = null;
                // If a token name occurs twice in the English template, the value from its first
                // occurrence is used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(t.group(1))) {
                        value = v[i];
                        break;
                    }
                }
                // A target placeholder with no matching English token is copied verbatim, braces
                // included.
                out.append(value == null ? t.group() : value);
                cursor = t.end();
            }
            // Appends the target text after the last placeholder, or the whole target if it has
            // none.
            return out.append(target.substring(cursor)).toString();
        }
    }
}
