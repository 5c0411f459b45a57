package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsShareStoryStyledR314Rules {
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    private KingdomsShareStoryStyledR314Rules() {
    }

    /**
     * Returns null for null input and the input unchanged when no rule in RULES matches, so
     * callers cannot tell "no rule matched" from "translated to the same text".
     */
    static String translate(String source) {
        if (source == null) {
            return null;
        }
        // The matching rule with the most literal text wins.
        Rule best = null;
        String bestOutput = null;
        for (Rule rule : RULES) {
            String output = rule.apply(source);
            // The comparison is strictly greater-than, so on equal specificity the rule listed
            // earlier in RULES keeps the win.
            if (output != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                bestOutput = output;
            }
        }
        return bestOutput == null ? source : bestOutput;
    }

    /**
     * Each returned regex must contain exactly one capturing group. Rule.apply reads token i from
     * group i + 1, so any extra group would shift every later value.
     */
    private static String regex(String name) {
        switch (name) {
            // Longer names come before names they contain, such as "Deep Cold Ocean" before "Cold
            // Ocean". When a lazy neighbour leaves more than one way to split the text,
            // alternation order decides which name is tried first. Every name here also needs a
            // case in storytarget, or the match is rejected there.
            case "target": return "(Windswept Gravelly Hills|Old Growth Birch Forest|Old Growth Spruce Taiga|Mountain Ruined Portal|Old Growth Pine Taiga|Desert Ruined Portal|Jungle Ruined Portal|Nether Ruined Portal|Deep Lukewarm Ocean|Ocean Ruined Portal|Swamp Ruined Portal|Deep Frozen Ocean|Small End Islands|Windswept Savanna|Beached Shipwreck|Soul Sand Valley|Sunflower Plains|Windswept Forest|Pillager Outpost|Woodland Mansion|Deep Cold Ocean|Dripstone Caves|Eroded Badlands|Mushroom Fields|Savanna Plateau|Windswept Hills|Wooded Badlands|Bastion Remnant|Buried Treasure|Nether Fortress|Cold Ocean Ruin|Warm Ocean Ruin|Savanna Village|Crimson Forest|Lukewarm Ocean|Mangrove Swamp|Desert Pyramid|Jungle Pyramid|Mesa Mineshaft|Ocean Monument|Trial Chambers|Desert Village|Plains Village|Bamboo Jungle|Basalt Deltas|End Highlands|Flower Forest|Nether Wastes|Sparse Jungle|Warped Forest|Nether Fossil|Ruined Portal|Snowy Village|Taiga Village|Birch Forest|Cherry Grove|End Midlands|Frozen Ocean|Frozen Peaks|Frozen River|Jagged Peaks|Snowy Plains|Snowy Slopes|Ancient City|Dark Forest|End Barrens|Snowy Beach|Snowy Taiga|Stony Peaks|Stony Shore|Trail Ruins|Cold Ocean|Deep Ocean|Ice Spikes|Lush Caves|Warm Ocean|Stronghold|Deep Dark|Mineshaft|Shipwreck|Swamp Hut|Badlands|The Void|End City|Savanna|The End|Desert|Forest|Jungle|Meadow|Plains|Beach|Grove|Ocean|River|Swamp|Taiga|Igloo)";
            // The default group is lazy but still needs at least one character, so an empty slot
            // never matches.
            default: return "(.+?)";
        }
    }

    /**
     * Only "target" is converted here. Any other token name yields null, and that makes the whole
     * rule fail to apply instead of inserting raw text.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        switch (name) {
            case "target": return storytarget(value);
            default: return null;
        }
    }

    /**
     * Accepts only the canonical non-negative form. "007" parses to 7 but fails the round-trip
     * check. "+5", "-1", "" and values past Integer.MAX_VALUE are rejected too.
     */
    private static String int0(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String int1(String value) {
        String parsed = int0(value);
        // Same as int0 but also rejects "0", so the range is 1 to Integer.MAX_VALUE.
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    private static String name(String value) {
        // A value containing a CR or LF is rejected; anything else passes unchanged.
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    /**
     * Minutes must be at least 1 with no leading zero, while seconds accept any digits. "3m 05s"
     * becomes "3分05秒" and "45s" becomes "45秒"; "0m 5s" does not match.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    private static String duration(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        return matcher.group(1) == null
            ? matcher.group(2) + "秒"
            : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    /**
     * Line breaks reject the value. Only the four emerald spellings are translated, and any other
     * single-line value, including "", passes through unchanged.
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
     * Same contract as currency: line breaks give null, listed labels are translated, and
     * everything else is returned as is.
     */
    private static String village(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (value) {
            case "Outside a tracked village": return "記録された村の外";
            case "Orphaned village identity": return "記録が失われた村";
            case "Unknown": return "不明";
            case "Wanderer": return "放浪中";
            default: return value;
        }
    }

    /**
     * Same contract as currency: line breaks give null, and unknown skill names pass through
     * untranslated.
     */
    private static String skill(String value) {
        if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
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
     * Same table and contract as currency.
     */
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
     * Unlike the other lookups, an unknown value gives null, so a rule only applies when the
     * captured name has an entry here.
     */
    private static String storytarget(String value) {
        switch (value) {
            case "Igloo": return "イグルー";
            case "Ancient City": return "古代都市";
            case "Bastion Remnant": return "砦の遺跡";
            case "Buried Treasure": return "埋もれた宝";
            case "Desert Pyramid": return "砂漠のピラミッド";
            case "End City": return "エンドシティ";
            case "Nether Fortress": return "ネザー要塞";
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
            case "Badlands": return "荒野";
            case "Bamboo Jungle": return "竹林";
            case "Basalt Deltas": return "玄武岩の三角州";
            case "Beach": return "砂浜";
            case "Birch Forest": return "シラカバの森";
            case "Cherry Grove": return "サクラの林";
            case "Deep Cold Ocean": return "冷たい深海";
            case "Cold Ocean": return "冷たい海";
            case "Crimson Forest": return "真紅の森";
            case "Dark Forest": return "暗い森";
            case "Deep Ocean": return "深海";
            case "Deep Dark": return "ディープダーク";
            case "Deep Frozen Ocean": return "凍った深海";
            case "Deep Lukewarm Ocean": return "ぬるい深海";
            case "Desert": return "砂漠";
            case "Dripstone Caves": return "鍾乳洞";
            case "End Barrens": return "エンドのやせ地";
            case "End Highlands": return "エンドの高地";
            case "The End": return "ジ・エンド";
            case "End Midlands": return "エンドの内陸部";
            case "Frozen Ocean": return "凍った海";
            case "Mushroom Fields": return "キノコ島";
            case "The Void": return "奈落";
            case "Eroded Badlands": return "侵食された荒野";
            case "Flower Forest": return "花の森";
            case "Frozen Peaks": return "凍った山頂";
            case "Frozen River": return "凍った川";
            case "Grove": return "林";
            case "Ice Spikes": return "氷樹";
            case "Jagged Peaks": return "尖った山頂";
            case "Jungle": return "ジャングル";
            case "Lukewarm Ocean": return "ぬるい海";
            case "Lush Caves": return "繁茂した洞窟";
            case "Meadow": return "草地";
            case "Warm Ocean": return "暖かい海";
            case "Ocean": return "海洋";
            case "Old Growth Birch Forest": return "シラカバの原生林";
            case "Old Growth Spruce Taiga": return "トウヒの原生林";
            case "Old Growth Pine Taiga": return "マツの原生林";
            case "Plains": return "平原";
            case "River": return "河川";
            case "Mangrove Swamp": return "マングローブの沼地";
            case "Snowy Plains": return "雪原";
            case "Snowy Slopes": return "雪の斜面";
            case "Snowy Taiga": return "雪のタイガ";
            case "Snowy Beach": return "雪の砂浜";
            case "Warped Forest": return "歪んだ森";
            case "Windswept Forest": return "吹きさらしの森";
            case "Wooded Badlands": return "森のある荒野";
            case "Forest": return "森林";
            case "Savanna": return "サバンナ";
            case "Windswept Savanna": return "吹きさらしのサバンナ";
            case "Savanna Plateau": return "サバンナの高原";
            case "Windswept Hills": return "吹きさらしの丘";
            case "Windswept Gravelly Hills": return "吹きさらしの砂利の丘";
            case "Small End Islands": return "小さなエンド島";
            case "Sparse Jungle": return "まばらなジャングル";
            case "Stony Peaks": return "石だらけの山頂";
            case "Stony Shore": return "石だらけの海岸";
            case "Sunflower Plains": return "ヒマワリ平原";
            case "Swamp": return "沼地";
            case "Taiga": return "タイガ";
            case "Nether Wastes": return "ネザーの荒地";
            case "Soul Sand Valley": return "ソウルサンドの谷";
            default: return null;
        }
    }

    /**
     * A source template with {name} slots compiled into an anchored regex, plus a target template
     * that the slot values are substituted into.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int index = 0;
            while (matcher.find()) {
                // Literal text between slots is quoted, so regex metacharacters in a template are
                // matched literally.
                regex.append(Pattern.quote(source.substring(index, matcher.start())));
                names.add(matcher.group(1));
                // Slots are replaced in order, so names[i] lines up with capture group i + 1.
                regex.append(KingdomsShareStoryStyledR314Rules.regex(matcher.group(1)));
                index = matcher.end();
            }
            // The ^ and $ anchors together with matches() require the whole input to fit the
            // template.
            regex.append(Pattern.quote(source.substring(index))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // Specificity is the count of literal characters once the slots are removed. "Found
            // {target}!" counts "Found !" and gives 7.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String source) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return null;
            }
            String[] values = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // Every slot must normalize to a non-null value. One failure rejects the whole
                // rule, so translate can fall back to another rule or to the source.
                values[i] = normalize(names[i], matcher.group(i + 1));
                if (values[i] == null) {
                    return null;
                }
            }
            StringBuilder output = new StringBuilder();
            Matcher replacer = TOKEN.matcher(target);
            int index = 0;
            while (replacer.find()) {
                output.append(target, index, replacer.start());
                String replacement = null;
                // If a slot name appears twice in the source template, the first occurrence's
                // value is used.
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(replacer.group(1))) {
                        replacement = values[i];
                        break;
                    }
                }
                // A target placeholder that has no matching source slot is copied through
                // verbatim, braces included.
                output.append(replacement == null ? replacer.group() : replacement);
                index = replacer.end();
            }
            return output.append(target.substring(index)).toString();
        }
    }
}
