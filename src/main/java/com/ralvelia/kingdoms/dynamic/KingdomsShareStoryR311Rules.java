/*
 * Translates fixed English story lines about a place into Japanese by matching them against
 * templated rules. When the class loads, each Rule compiles its English template into an anchored
 * regex, replacing every {field} token with a capture pattern for that field. translate tries
 * every rule; a rule whose pattern matches normalizes each captured value (place names go through
 * storytarget) and substitutes it into its Japanese template. When several rules match, the one
 * with the most literal template text wins, and null input, input containing '<', or input
 * matching no rule comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and a private constructor, so it is used without instances.
 */
public final class KingdomsShareStoryR311Rules {

    /**
     * Matches placeholders such as {target}; group 1 is the field name, which both Rule
     * construction and Rule.apply use to pair English and Japanese slots.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts an optional minutes part with no leading zero, followed by seconds, e.g. "2m 05s" or
     * "45s"; the whole value must match.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
    // English and Japanese story lines without markup; {target} stands for the place name.
    private static final Rule[] RULES = {
        new Rule(
            "Did your journey truly take you to {target}? The part about witches do not need much room to make trouble makes Swamp Hut sound enormous. That is the sort of trip I can enjoy as a story.",
            "旅で本当に{target}まで行ったんですか？「ウィッチは、厄介ごとを起こすのにたいした場所を必要としません」っていうところを聞くと、沼地の小屋がすごく大きく思えます。そういう旅なら、お話として楽しむのがいいです。"
        ),
        new Rule(
            "{target}? Trees hide both roads and trouble.",
            "{target}ですか？木々は、道も厄介ごとも隠してしまいます。"
        ),
        new Rule(
            "{target}? Banners mean crossbows are near.",
            "{target}ですか？旗があるなら、クロスボウが近くにあるということです。"
        )
    };

    /**
     * Prevents instantiation.
     */
    private KingdomsShareStoryR311Rules() {}

    // Returns the translation of the most specific matching rule, or the input unchanged.
    static String translate(String englishPlainText) {
        // Any '<' is treated as markup, and such text skips translation entirely rather than being
        // partly matched.
        if (englishPlainText == null || englishPlainText.indexOf('<') >= 0) {
            return englishPlainText;
        }
        // Tracks the best rule and its output separately, because the output is needed and
        // specificity belongs to the rule.
        Rule bestRule = null;
        String bestText = null;
        for (Rule rule : RULES) {
            String translated = rule.apply(englishPlainText);
            if (translated == null) continue;
            // The comparison is strictly greater, so on equal specificity the earlier rule in
            // RULES keeps the win.
            if (bestRule == null || rule.specificity > bestRule.specificity) {
                bestRule = rule;
                bestText = translated;
            }
        }
        // Unmatched text falls back to the original English so callers always get something
        // displayable.
        return bestText == null ? englishPlainText : bestText;
    }

    /**
     * Supplies the regex inserted for a template field; each branch contains exactly one capturing
     * group, which keeps group numbers aligned with the field order Rule.apply relies on.
     */
    private static String regex(String field) {
        switch (field) {
            // Place names are listed so that a longer name such as "Swamp Ruined Portal" appears
            // before a shorter one it starts with, like "Swamp"; because the rule pattern is
            // anchored, the regex can still backtrack to another alternative when the following
            // literal text fails.
            case "target": return "(Windswept Gravelly Hills|Old Growth Birch Forest|Old Growth Spruce Taiga|Mountain Ruined Portal|Old Growth Pine Taiga|Desert Ruined Portal|Jungle Ruined Portal|Nether Ruined Portal|Deep Lukewarm Ocean|Ocean Ruined Portal|Swamp Ruined Portal|Deep Frozen Ocean|Small End Islands|Windswept Savanna|Beached Shipwreck|Soul Sand Valley|Sunflower Plains|Windswept Forest|Pillager Outpost|Woodland Mansion|Deep Cold Ocean|Dripstone Caves|Eroded Badlands|Mushroom Fields|Savanna Plateau|Windswept Hills|Wooded Badlands|Bastion Remnant|Buried Treasure|Nether Fortress|Cold Ocean Ruin|Warm Ocean Ruin|Savanna Village|Crimson Forest|Lukewarm Ocean|Mangrove Swamp|Desert Pyramid|Jungle Pyramid|Mesa Mineshaft|Ocean Monument|Trial Chambers|Desert Village|Plains Village|Bamboo Jungle|Basalt Deltas|End Highlands|Flower Forest|Nether Wastes|Sparse Jungle|Warped Forest|Nether Fossil|Ruined Portal|Snowy Village|Taiga Village|Birch Forest|Cherry Grove|End Midlands|Frozen Ocean|Frozen Peaks|Frozen River|Jagged Peaks|Snowy Plains|Snowy Slopes|Ancient City|Dark Forest|End Barrens|Snowy Beach|Snowy Taiga|Stony Peaks|Stony Shore|Trail Ruins|Cold Ocean|Deep Ocean|Ice Spikes|Lush Caves|Warm Ocean|Stronghold|Deep Dark|Mineshaft|Shipwreck|Swamp Hut|Badlands|The Void|End City|Savanna|The End|Desert|Forest|Jungle|Meadow|Plains|Beach|Grove|Ocean|River|Swamp|Taiga|Igloo)";
            // Any other field captures lazily, but the anchors around the whole pattern still
            // force the capture to stretch until the rest of the template matches.
            default: return "(.+?)";
        }
    }

    /**
     * Converts a captured value into its Japanese form; returning null makes Rule.apply reject the
     * whole rule.
     */
    private static String normalize(String field, String value) {
        // Empty or missing captures reject the match before any field lookup.
        if (value == null || value.isEmpty()) return null;
        switch (field) {
            // storytarget returns null for names it does not map, so a captured place name without
            // a translation makes the rule fail instead of leaving English inside the Japanese
            // sentence.
            case "target": return storytarget(value);
            // Fields other than target are rejected here, so a template using them never produces
            // output.
            default: return null;
        }
    }

    /**
     * Accepts only non-negative integers written in canonical form.
     */
    private static String int0(String value) {
        try {
            int number = Integer.parseInt(value);
            // Comparing with the re-rendered number rejects non-canonical spellings: "007" parses
            // to 7 but renders as "7", and "+5" and "-0" fail the same way.
            return number >= 0 && Integer.toString(number).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Same as int0 but also rejects zero, so "0" yields null while "12" is returned unchanged.
     */
    private static String int1(String value) {
        String number = int0(value);
        return number == null || "0".equals(number) ? null : number;
    }

    /**
     * Passes a name through unless it contains a line break, which would split the single story
     * line.
     */
    private static String name(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        return value;
    }

    /**
     * Converts a duration to Japanese minute and second units, keeping the digits as written.
     */
    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) return null;
        // Group 1 is absent when there is no minutes part: "45s" becomes "45秒", and "2m 05s"
        // becomes "2分05秒".
        return matcher.group(1) == null
                ? matcher.group(2) + "秒"
                : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Maps the four capitalisations of emerald to one Japanese word; other currencies pass through
     * in English.
     */
    private static String currency(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Emeralds": return "エメラルド";
            case "Emerald": return "エメラルド";
            case "emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            default: return value;
        }
    }

    /**
     * Translates the fixed village status labels and leaves actual village names as they are.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Wanderer": return "放浪中";
            case "Unknown": return "不明";
            case "Outside a tracked village": return "記録された村の外";
            case "Orphaned village identity": return "記録が失われた村";
            default: return value;
        }
    }

    /**
     * Maps each listed skill name to Japanese; an unlisted skill is returned untranslated rather
     * than rejected.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Animal Handling": return "動物の世話";
            case "Archery": return "弓術";
            case "Cartography": return "地図製作";
            case "Cooking": return "料理";
            case "Crafting": return "クラフト";
            case "Diplomacy": return "外交";
            case "Farming": return "農業";
            case "Fishing": return "釣り";
            case "Gathering": return "採集";
            case "Guarding": return "護衛";
            case "Leatherworking": return "革細工";
            case "Masonry": return "石工";
            case "Medicine": return "医術";
            case "Mining": return "採掘";
            case "Scholarship": return "学問";
            case "Smithing": return "鍛冶";
            case "Survival": return "サバイバル";
            case "Trading": return "取引";
            default: return value;
        }
    }

    /**
     * Item names follow the same emerald mapping as currency; any other item passes through.
     */
    private static String item(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (value) {
            case "Emeralds": return "エメラルド";
            case "Emerald": return "エメラルド";
            case "emeralds": return "エメラルド";
            case "emerald": return "エメラルド";
            default: return value;
        }
    }

    /**
     * Place-name lookup used for the target field.
     */
    private static String storytarget(String locationName) {
        switch (locationName) {
            case "Old Growth Birch Forest": return "シラカバの原生林";
            case "Old Growth Pine Taiga": return "マツの原生林";
            case "Old Growth Spruce Taiga": return "トウヒの原生林";
            case "Taiga": return "タイガ";
            case "Snowy Taiga": return "雪のタイガ";
            case "Jungle": return "ジャングル";
            case "Sparse Jungle": return "まばらなジャングル";
            case "Bamboo Jungle": return "竹林";
            case "Savanna": return "サバンナ";
            case "Savanna Plateau": return "サバンナの高原";
            case "Windswept Savanna": return "吹きさらしのサバンナ";
            case "Windswept Hills": return "吹きさらしの丘";
            case "Windswept Forest": return "吹きさらしの森";
            case "Windswept Gravelly Hills": return "吹きさらしの砂利の丘";
            case "River": return "河川";
            case "Frozen River": return "凍った川";
            case "Beach": return "砂浜";
            case "Snowy Beach": return "雪の砂浜";
            case "Desert": return "砂漠";
            case "Swamp": return "沼地";
            case "Mangrove Swamp": return "マングローブの沼地";
            case "Badlands": return "荒野";
            case "Eroded Badlands": return "侵食された荒野";
            case "Wooded Badlands": return "森のある荒野";
            case "Sunflower Plains": return "ヒマワリ平原";
            case "Plains": return "平原";
            case "Meadow": return "草地";
            case "Snowy Plains": return "雪原";
            case "Ice Spikes": return "氷樹";
            case "Birch Forest": return "シラカバの森";
            case "Forest": return "森林";
            case "Flower Forest": return "花の森";
            case "Dark Forest": return "暗い森";
            case "Snowy Slopes": return "雪の斜面";
            case "Frozen Peaks": return "凍った山頂";
            case "Jagged Peaks": return "尖った山頂";
            case "Stony Peaks": return "石だらけの山頂";
            case "Stony Shore": return "石だらけの海岸";
            case "Grove": return "林";
            case "Cherry Grove": return "サクラの林";
            case "Mushroom Fields": return "キノコ島";
            case "Ocean": return "海洋";
            case "Warm Ocean": return "暖かい海";
            case "Lukewarm Ocean": return "ぬるい海";
            case "Deep Lukewarm Ocean": return "ぬるい深海";
            case "Cold Ocean": return "冷たい海";
            case "Deep Cold Ocean": return "冷たい深海";
            case "Frozen Ocean": return "凍った海";
            case "Deep Frozen Ocean": return "凍った深海";
            case "Deep Ocean": return "深海";
            case "Dripstone Caves": return "鍾乳洞";
            case "Lush Caves": return "繁茂した洞窟";
            case "Deep Dark": return "ディープダーク";
            case "Nether Wastes": return "ネザーの荒地";
            case "Soul Sand Valley": return "ソウルサンドの谷";
            case "Crimson Forest": return "真紅の森";
            case "Warped Forest": return "歪んだ森";
            case "Basalt Deltas": return "玄武岩の三角州";
            case "The End": return "ジ・エンド";
            case "End Highlands": return "エンドの高地";
            case "End Midlands": return "エンドの内陸部";
            case "Small End Islands": return "小さなエンド島";
            case "End Barrens": return "エンドのやせ地";
            case "The Void": return "奈落";
            case "Ancient City": return "古代都市";
            case "Bastion Remnant": return "砦の遺跡";
            case "Buried Treasure": return "埋もれた宝";
            case "Desert Pyramid": return "砂漠のピラミッド";
            case "End City": return "エンドシティ";
            case "Nether Fortress": return "ネザー要塞";
            case "Igloo": return "イグルー";
            case "Jungle Pyramid": return "ジャングルの寺院";
            case "Mineshaft": return "廃坑";
            case "Mesa Mineshaft": return "荒野の廃坑";
            case "Ocean Monument": return "海底神殿";
            case "Nether Fossil": return "ネザーの化石";
            case "Cold Ocean Ruin": return "冷たい海の遺跡";
            case "Warm Ocean Ruin": return "暖かい海の遺跡";
            case "Pillager Outpost": return "ピリジャーの前哨基地";
            case "Ruined Portal": return "荒廃したポータル";
            case "Desert Ruined Portal": return "砂漠の荒廃したポータル";
            case "Jungle Ruined Portal": return "ジャングルの荒廃したポータル";
            case "Mountain Ruined Portal": return "山岳の荒廃したポータル";
            case "Nether Ruined Portal": return "ネザーの荒廃したポータル";
            case "Ocean Ruined Portal": return "海の荒廃したポータル";
            case "Swamp Ruined Portal": return "沼地の荒廃したポータル";
            case "Shipwreck": return "難破船";
            case "Beached Shipwreck": return "浜辺の難破船";
            case "Stronghold": return "要塞";
            case "Swamp Hut": return "沼地の小屋";
            case "Trail Ruins": return "旅路の遺跡";
            case "Trial Chambers": return "試練の間";
            case "Desert Village": return "砂漠の村";
            case "Plains Village": return "平原の村";
            case "Savanna Village": return "サバンナの村";
            case "Snowy Village": return "雪原の村";
            case "Taiga Village": return "タイガの村";
            case "Woodland Mansion": return "森の洋館";
            // Null here rejects the match in normalize instead of inserting an untranslated name.
            default: return null;
        }
    }

    /**
     * One English template paired with its Japanese output, compiled once into a pattern.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        /**
         * Length of the English template with all tokens removed; the longer the literal text, the
         * more specific the rule.
         */
        private final int specificity;

        /**
         * Walks the template token by token, quoting the literal text between tokens so characters
         * like '?' are matched literally.
         */
        Rule(String template, String target) {
            java.util.regex.Matcher tokens = TOKEN.matcher(template);
            StringBuilder pattern = new StringBuilder("^");
            List<String> fieldNames = new ArrayList<>();
            int cursor = 0;
            while (tokens.find()) {
                // Quoting the text before each token keeps the regex meaning to the inserted field
                // patterns only.
                pattern.append(Pattern.quote(template.substring(cursor, tokens.start())));
                fieldNames.add(tokens.group(1));
                // The field pattern goes in the same position as its name in fieldNames, so the
                // n-th name pairs with capture group n+1.
                pattern.append(regex(tokens.group(1)));
                cursor = tokens.end();
            }
            // The trailing literal text and the '$' anchor, together with the leading '^', require
            // the whole input to match.
            pattern.append(Pattern.quote(template.substring(cursor))).append('$');
            this.pattern = Pattern.compile(pattern.toString());
            this.names = fieldNames.toArray(new String[fieldNames.size()]);
            this.target = target;
            // For "{target}? Trees hide both roads and trouble." the remaining text "? Trees hide
            // both roads and trouble." gives 36, against 34 for the Banners rule.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        /**
         * Returns the Japanese line for a full match, or null if the pattern fails or any field
         * fails normalization.
         */
        String apply(String english) {
            java.util.regex.Matcher match = pattern.matcher(english);
            if (!match.matches()) return null;
            String[] values = new String[names.length];
            for (int field = 0; field < names.length; field++) {
                // group(field + 1) works because regex adds exactly one capturing group per field,
                // in template order.
                values[field] = normalize(names[field], match.group(field + 1));
                // A single failed field rejects the whole rule, so translate then considers other
                // rules.
                if (values[field] == null) return null;
            }
            StringBuilder result = new StringBuilder();
            java.util.regex.Matcher tokens = TOKEN.matcher(target);
            int cursor = 0;
            // Rebuilds the Japanese template, copying the literal text and replacing each token
            // with its normalized value.
            while (tokens.find()) {
                result.append(target, cursor, tokens.start());
                String value = null;
                // Looks the token name up by position; if a name repeats, the first occurrence's
                // value is used.
                for (int field = 0; field < names.length; field++) {
                    if (names[field].equals(tokens.group(1))) {
                        value = values[field];
                        break;
                    }
                }
                // A Japanese token with no matching English field stays in the output as its
                // literal braces.
                result.append(value == null ? tokens.group() : value);
                cursor = tokens.end();
            }
            // Appends whatever follows the last token, such as the sentence ending after {target}.
            return result.append(target.substring(cursor)).toString();
        }
    }
}
