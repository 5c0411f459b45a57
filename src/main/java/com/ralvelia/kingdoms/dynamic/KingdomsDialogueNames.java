/*
 * Maps English dialogue tokens to Japanese display text, one public method per kind of slot. Every
 * public method first answers null for null, empty or multi-line tokens, then checks its own fixed
 * table. On a miss it either falls back to KingdomsVanillaNames or passes the token through
 * unchanged. possessive builds on family, and stack builds on theftItem.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsDialogueNames {
    /**
     * Matches a count with no leading zero, one space, then a non-empty name: "12 items" gives
     * groups "12" and "items", while "0 items" and "07 items" do not match.
     */
    private static final Pattern STACK = Pattern.compile("^([1-9][0-9]*) (.+)$");
    private static final Map<String, String> FAMILY = map("my parent", "私の親", "my sibling", "私のきょうだい", "my spouse", "私の伴侶", "my child", "私の子ども", "my grandparent", "私の祖父母", "my ancestor", "私の先祖", "my grandchild", "私の孫", "my descendant", "私の子孫", "my aunt or uncle", "私のおじかおば", "my cousin", "私のいとこ", "my niece or nephew", "私の甥か姪", "someone from my family", "家族の誰か", "my partner", "私のパートナー", "someone I was close to", "親しかった人", "someone I like", "気になっている人", "the person I am seeing", "付き合っている人", "the person I am engaged to", "婚約者", "someone from my past", "昔の相手", "someone I lost", "亡くした人", "someone here", "ここの誰か");
    private static final Map<String, String> BIOMES = map("the wilds", "未開の地", "Badlands", "荒野", "Bamboo Jungle", "竹林", "Basalt Deltas", "玄武岩の三角州", "Beach", "砂浜", "Birch Forest", "シラカバの森", "Cherry Grove", "サクラの林", "Cold Ocean", "冷たい海", "Crimson Forest", "真紅の森", "Dark Forest", "暗い森", "Deep Cold Ocean", "冷たい深海", "Deep Dark", "ディープダーク", "Deep Frozen Ocean", "凍った深海", "Deep Lukewarm Ocean", "ぬるい深海", "Deep Ocean", "深海", "Desert", "砂漠", "Dripstone Caves", "鍾乳洞", "End Barrens", "エンドのやせ地", "End Highlands", "エンドの高地", "End Midlands", "エンドの内陸部", "Eroded Badlands", "侵食された荒野", "Flower Forest", "花の森", "Forest", "森林", "Frozen Ocean", "凍った海", "Frozen Peaks", "凍った山頂", "Frozen River", "凍った川", "Grove", "林", "Ice Spikes", "氷樹", "Jagged Peaks", "尖った山頂", "Jungle", "ジャングル", "Lukewarm Ocean", "ぬるい海", "Lush Caves", "繁茂した洞窟", "Mangrove Swamp", "マングローブの沼地", "Meadow", "草地", "Mushroom Fields", "キノコ島", "Nether Wastes", "ネザーの荒地", "Ocean", "海洋", "Old Growth Birch Forest", "シラカバの原生林", "Old Growth Pine Taiga", "マツの原生林", "Old Growth Spruce Taiga", "トウヒの原生林", "Plains", "平原", "River", "河川", "Savanna", "サバンナ", "Savanna Plateau", "サバンナの高原", "Small End Islands", "小さなエンド島", "Snowy Beach", "雪の砂浜", "Snowy Plains", "雪原", "Snowy Slopes", "雪の斜面", "Snowy Taiga", "雪のタイガ", "Soul Sand Valley", "ソウルサンドの谷", "Sparse Jungle", "まばらなジャングル", "Stony Peaks", "石だらけの山頂", "Stony Shore", "石だらけの海岸", "Sunflower Plains", "ヒマワリ平原", "Swamp", "沼地", "Taiga", "タイガ", "The End", "ジ・エンド", "The Void", "奈落", "Warm Ocean", "暖かい海", "Warped Forest", "歪んだ森", "Windswept Forest", "吹きさらしの森", "Windswept Gravelly Hills", "吹きさらしの砂利の丘", "Windswept Hills", "吹きさらしの丘", "Windswept Savanna", "吹きさらしのサバンナ", "Wooded Badlands", "森のある荒野");
    private static final Map<String, String> CONTAINERS = map("container", "入れ物", "Barrel", "樽", "Blast Furnace", "溶鉱炉", "Brewing Stand", "醸造台", "Chest", "チェスト", "Large Chest", "ラージチェスト", "Crafter", "自動作業台", "Dispenser", "ディスペンサー", "Dropper", "ドロッパー", "Ender Chest", "エンダーチェスト", "Furnace", "かまど", "Item Hopper", "ホッパー", "Shulker Box", "シュルカーボックス", "Smoker", "燻製器");

    private KingdomsDialogueNames() {
    }

    /**
     * Pairs alternating key and value arguments. The loop stops before an unpaired trailing value,
     * which is dropped, and a repeated key keeps its last value.
     */
    private static Map<String, String> map(String... values) {
        Map<String, String> map = new HashMap<>(values.length);
        for (int i = 0; i + 1 < values.length; i += 2) {
            map.put(values[i], values[i + 1]);
        }
        return map;
    }

    /**
     * Tokens that are null, empty or contain a line break are never translated, so each public
     * method returns null for them.
     */
    private static boolean bad(String value) {
        return value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0;
    }

    public static String family(String token) {
        if (bad(token)) {
            return null;
        }
        String value = FAMILY.get(token);
        return value != null ? value : KingdomsVanillaNames.villager(token);
    }

    public static String possessive(String token) {
        if (bad(token)) {
            return null;
        }
        String base;
        // Accepts both "'s" and a bare trailing apostrophe. For example, "my parent's" becomes "my
        // parent", which family maps, and the result then gains "の".
        if (token.endsWith("'s")) {
            base = token.substring(0, token.length() - 2);
        } else if (token.endsWith("'")) {
            base = token.substring(0, token.length() - 1);
        } else {
            return null;
        }
        // A token that is only the suffix, such as "'s", leaves nothing to look up.
        if (base.isEmpty()) {
            return null;
        }
        // If family cannot resolve the base, the whole possessive is null, so callers never get a
        // bare "の".
        String value = family(base);
        if (value == null) {
            return null;
        }
        return value + "の";
    }

    public static String biome(String token) {
        if (bad(token)) {
            return null;
        }
        // Unmapped biome names come back unchanged rather than as null.
        return BIOMES.getOrDefault(token, token);
    }

    public static String gearKind(String token) {
        if (bad(token)) {
            return null;
        }
        // Only these three kinds are recognised; anything else yields null, with no vanilla
        // fallback.
        return switch (token) {
            case "weapon" -> "武器";
            case "armor" -> "防具";
            case "gear" -> "装備";
            default -> null;
        };
    }

    public static String weapon(String token) {
        if (bad(token)) {
            return null;
        }
        return "fists".equals(token) ? "素手" : KingdomsVanillaNames.item(token);
    }

    public static String theftItem(String token) {
        if (bad(token)) {
            return null;
        }
        return "items".equals(token) ? "品物" : KingdomsVanillaNames.item(token);
    }

    public static String stack(String token) {
        if (bad(token)) {
            return null;
        }
        Matcher matcher = STACK.matcher(token);
        // A token without a leading count is treated as a single item name.
        if (!matcher.matches()) {
            return theftItem(token);
        }
        String item = theftItem(matcher.group(2));
        // The count follows the name with the counter "個", so "12 items" gives "品物" + "12" + "個".
        // A null item name makes the whole result null.
        return item == null ? null : item + matcher.group(1) + "個";
    }

    public static String container(String token) {
        if (bad(token)) {
            return null;
        }
        String value = CONTAINERS.get(token);
        // Names not in the table fall back to the vanilla item lookup.
        return value != null ? value : KingdomsVanillaNames.item(token);
    }
}
