/*
 * Translates English vanilla names into Japanese through fixed tables built once when the class
 * loads. Every public method returns null for null, empty or multi-line input. Otherwise it
 * returns the table's value, or the input unchanged when no entry matches. Profession and
 * structure lookups also require a leading "a " or "an " and strip it before looking the name up.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Japanese names for vanilla professions, villagers and structures, plus the
 * helpers that translate a name through those tables.
 */
public final class KingdomsVanillaNames {
    // Leading English indefinite article ("a " / "an ").
    private static final Pattern ARTICLE = Pattern.compile("^[Aa]n? ");
    /**
     * Keys are lowercase and matched case-sensitively after the article is removed, so "a farmer"
     * gives 農民 but "A Farmer" falls through and returns "Farmer".
     */
    private static final Map<String, String> PROFESSIONS = map(
            "armorer", "防具鍛冶", "butcher", "肉屋", "cartographer", "製図家", "cleric", "聖職者",
            "farmer", "農民", "fisherman", "釣り人", "fletcher", "矢師", "leatherworker", "革細工師",
            "librarian", "司書", "mason", "石工", "nitwit", "無職", "shepherd", "羊飼い",
            "toolsmith", "道具鍛冶", "weaponsmith", "武器鍛冶", "villager", "村人");
    /**
     * Lookups are case-sensitive, so both capitalisations of "them" need their own entry.
     */
    private static final Map<String, String> VILLAGERS = map(
            "them", "その村人", "Them", "その村人", "Villager", "村人", "Armorer", "防具鍛冶",
            "Butcher", "肉屋", "Cartographer", "製図家", "Cleric", "聖職者", "Farmer", "農民",
            "Fisherman", "釣り人", "Fletcher", "矢師", "Leatherworker", "革細工師", "Librarian", "司書",
            "Mason", "石工", "Nitwit", "無職", "Shepherd", "羊飼い", "Toolsmith", "道具鍛冶",
            "Weaponsmith", "武器鍛冶");
    /**
     * Several Ruined Portal variants share one translation, so a caller cannot tell them apart
     * from the result.
     */
    private static final Map<String, String> STRUCTURES = map(
            "Ancient City", "古代都市", "Bastion Remnant", "砦の遺跡", "Buried Treasure", "埋もれた宝",
            "Desert Pyramid", "砂漠のピラミッド", "End City", "エンドシティ", "Fortress", "ネザー要塞",
            "Igloo", "イグルー", "Jungle Pyramid", "ジャングルの寺院", "Mansion", "森の洋館",
            "Mineshaft", "廃坑", "Mineshaft Mesa", "荒野の廃坑", "Monument", "海底神殿",
            "Nether Fossil", "ネザーの化石", "Ocean Ruin Cold", "冷たい海の遺跡", "Ocean Ruin Warm", "暖かい海の遺跡",
            "Pillager Outpost", "ピリジャーの前哨基地", "Ruined Portal", "荒廃したポータル", "Shipwreck", "難破船",
            "Shipwreck Beached", "座礁した難破船", "Stronghold", "要塞", "Swamp Hut", "沼地の小屋",
            "Trail Ruins", "旅路の遺跡", "Trial Chambers", "試練の間", "Village Plains", "平原の村",
            "Village Desert", "砂漠の村", "Village Savanna", "サバンナの村", "Village Snowy", "雪原の村",
            "Village Taiga", "タイガの村", "Ruined Portal Desert", "荒廃したポータル",
            "Ruined Portal Jungle", "荒廃したポータル", "Ruined Portal Mountain", "荒廃したポータル",
            "Ruined Portal Nether", "荒廃したポータル", "Ruined Portal Ocean", "荒廃したポータル",
            "Ruined Portal Swamp", "荒廃したポータル");
    private static final Map<String, String> ITEMS = map(
            "That gift", "その贈り物", "that gift", "その贈り物", "Something useful", "役に立つもの",
            "something useful", "役に立つもの", "Apple", "リンゴ", "Bread", "パン", "Book", "本",
            "Diamond", "ダイヤモンド", "Emerald", "エメラルド", "Iron Ingot", "鉄インゴット",
            "Wheat", "小麦");

    private KingdomsVanillaNames() {
    }

    /**
     * Arguments alternate key then value; a trailing odd argument is ignored by the i + 1 bound,
     * and a repeated key keeps its later value.
     */
    private static Map<String, String> map(String... values) {
        Map<String, String> map = new HashMap<>(values.length);
        for (int i = 0; i + 1 < values.length; i += 2) map.put(values[i], values[i + 1]);
        return map;
    }

    /**
     * Line breaks count as invalid, so a multi-line string never reaches the tables.
     */
    private static boolean bad(String key) { return key == null || key.isEmpty() || key.indexOf('\n') >= 0 || key.indexOf('\r') >= 0; }

    /**
     * Unknown keys come back unchanged, for example "Stick" returns "Stick".
     */
    public static String item(String key) { if(bad(key)) return null; return ITEMS.getOrDefault(key, key); }
    public static String villager(String key) { if(bad(key)) return null; return VILLAGERS.getOrDefault(key, key); }
    /**
     * The article must be present; "an armorer" strips to "armorer" and gives 防具鍛冶, while a bare
     * "a " leaves an empty name and returns null.
     */
    public static String profession(String key) { if(bad(key) || !ARTICLE.matcher(key).find()) return null; String raw = ARTICLE.matcher(key).replaceFirst(""); if(raw.isEmpty()) return null; return PROFESSIONS.getOrDefault(raw, raw); }
    public static String structure(String key) { if(bad(key) || !ARTICLE.matcher(key).find()) return null; String raw = ARTICLE.matcher(key).replaceFirst(""); if(raw.isEmpty()) return null; return STRUCTURES.getOrDefault(raw, raw); }

}
