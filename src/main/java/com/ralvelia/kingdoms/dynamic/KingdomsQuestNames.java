/*
 * Turns parts of Kingdoms quest text (entity names, coordinates, distances and directions) into
 * Japanese display strings, returning null when a value does not match an accepted form. Entity
 * names are looked up in an English-to-Japanese table built once when the class loads, and fall
 * back to KingdomsDisplayNames.preset when the table has no entry. entityArticle strips a leading
 * indefinite article and then hands the rest to entity. Coordinates and distances pass through
 * unchanged when they are well-formed integers, and the literal "unknown" becomes 不明.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.HashMap;
import java.util.Map;

/**
 * Kingdoms のクエスト文面に埋め込まれる部品(生物種名・座標・距離・方向)を日本語化する。
 * 該当しない値や未登録の語は null を返す。
 */
public final class KingdomsQuestNames {

	/**
	 * The class holds only static methods, so the private constructor blocks instantiation.
	 */
	private KingdomsQuestNames() {
	}

	/**
	 * 英語の生物種名を日本語化する。対応表に無い場合は
	 * {@link KingdomsDisplayNames#preset(String,boolean,boolean)} に委ねる。
	 * null・空文字・改行を含む値は null。
	 */
	public static String entity(String inner) {
		// Null, empty and multi-line values return null before any table lookup or preset call.
		if (inner == null || inner.isEmpty() || inner.indexOf('\n') >= 0) {
			return null;
		}
		String ja = ENTITY.get(inner);
		// On a table miss the result is whatever preset returns, which may itself be null.
		return ja != null ? ja : KingdomsDisplayNames.preset(inner, false, true);
	}

	/**
	 * 冠詞付きの生物種名 {@code "a Husk" / "An Enderman"} から冠詞を剥がし、{@link #entity} で日本語化する。
	 * 冠詞で始まらない場合は null。
	 */
	public static String entityArticle(String inner) {
		if (inner == null) {
			return null;
		}
		String name;
		// The "a " check runs first, and "an" never matches it because its second character is
		// 'n'. For example, "An Enderman" fails both "a " and "A ", takes the substring from index
		// 3 to give "Enderman", and maps to エンダーマン; "AN Husk" matches neither form and returns
		// null.
		if (inner.startsWith("a ") || inner.startsWith("A ")) {
			name = inner.substring(2);
		} else if (inner.startsWith("an ") || inner.startsWith("An ")) {
			name = inner.substring(3);
		} else {
			return null;
		}
		// An input of just "a " leaves an empty name, which entity turns into null.
		return entity(name);
	}

	/** 座標値。整数ならそのまま返し、"unknown" は「不明」にする。それ以外は null。 */
	public static String coord(String v) {
		if (v == null)
			return null;
		if (v.equals("unknown"))
			return "不明";
		// matches tests the whole string against an optional minus sign and a number with no
		// leading zeros, so "-12" and "-0" pass unchanged, while "007", "1.5" and "+3" return
		// null.
		return v.matches("-?(?:0|[1-9][0-9]*)") ? v : null;
	}

	/** 距離値。非負整数ならそのまま返し、"unknown" は「不明」にする。それ以外は null。 */
	public static String distance(String v) {
		if (v == null)
			return null;
		if (v.equals("unknown"))
			return "不明";
		// No sign is allowed here, so "-5" returns null, and "0" is the only accepted value that
		// starts with zero.
		return v.matches("0|[1-9][0-9]*") ? v : null;
	}

	/** 方向語の日本語化。未登録の語は null。 */
	public static String direction(String v) {
		if (v == null)
			return null;
		// Matching is exact and case-sensitive, so "North" or "north " returns null.
		return switch (v) {
			case "north" -> "北";
			case "south" -> "南";
			case "east" -> "東";
			case "west" -> "西";
			case "north-east" -> "北東";
			case "north-west" -> "北西";
			case "south-east" -> "南東";
			case "south-west" -> "南西";
			case "nearby" -> "すぐ近く";
			case "somewhere beyond the map" -> "地図の外のどこか";
			default -> null;
		};
	}

	/**
	 * Filled only by the static initializer below and afterwards only read through get.
	 */
	private static final Map<String, String> ENTITY = new HashMap<>();

	static {
		// 英語名と日本語名を交互に並べた対応表
		final String[] d = {
				"Allay", "アレイ", "Area Effect Cloud", "エリアエフェクトクラウド", "Armadillo", "アルマジロ", "Armor Stand",
				"防具立て", "Arrow", "矢", "Axolotl", "ウーパールーパー", "Bat", "コウモリ", "Bee", "ミツバチ", "Blaze", "ブレイズ",
				"Block Display", "ブロック表示エンティティ", "Boat", "ボート", "Bogged", "ボグド", "Breeze", "ブリーズ",
				"Wind Charge", "ウィンドチャージ", "Camel", "ラクダ", "Cat", "ネコ", "Cave Spider", "洞窟グモ", "Boat with Chest",
				"チェスト付きのボート", "Minecart with Chest", "チェスト付きのトロッコ", "Chicken", "ニワトリ", "Cod", "タラ",
				"Minecart with Command Block", "コマンドブロック付きのトロッコ", "Cow", "ウシ", "Creeper", "クリーパー",
				"Dolphin", "イルカ", "Donkey", "ロバ", "Dragon Fireball", "ドラゴンの火の玉", "Drowned", "ドラウンド", "Thrown Egg",
				"投げられた卵", "Elder Guardian", "エルダーガーディアン", "End Crystal", "エンドクリスタル", "Ender Dragon",
				"エンダードラゴン", "Thrown Ender Pearl", "投げられたエンダーパール", "Enderman", "エンダーマン", "Endermite",
				"エンダーマイト", "Evoker", "エヴォーカー", "Evoker Fangs", "エヴォーカーの牙", "Thrown Bottle o' Enchanting",
				"投げられたエンチャントの瓶", "Experience Orb", "経験値オーブ", "Eye of Ender", "エンダーアイ", "Falling Block",
				"落下中のブロック", "Fireball", "火の玉", "Firework Rocket", "ロケット花火", "Fishing Bobber", "浮き", "Fox", "キツネ",
				"Frog", "カエル", "Minecart with Furnace", "かまど付きのトロッコ", "Ghast", "ガスト", "Giant", "ジャイアント",
				"Glow Item Frame", "輝く額縁", "Glow Squid", "ヒカリイカ", "Goat", "ヤギ", "Guardian", "ガーディアン", "Hoglin",
				"ホグリン", "Minecart with Hopper", "ホッパー付きのトロッコ", "Horse", "ウマ", "Husk", "ハスク", "Illusioner",
				"イリュージョナー", "Interaction", "操作記録エンティティ", "Iron Golem", "アイアンゴーレム", "Item", "アイテム",
				"Item Display", "アイテム表示エンティティ", "Item Frame", "額縁", "The Killer Bunny", "殺人ウサギ", "Leash Knot",
				"リードの結び目", "Lightning Bolt", "雷", "Llama", "ラマ", "Llama Spit", "ラマの唾", "Magma Cube", "マグマキューブ",
				"Marker", "マーカー", "Minecart", "トロッコ", "Mooshroom", "ムーシュルーム", "Mule", "ラバ", "Ocelot", "ヤマネコ",
				"Ominous Item Spawner", "不吉なアイテムスポナー", "Painting", "絵画", "Panda", "パンダ", "Parrot", "オウム", "Phantom",
				"ファントム", "Pig", "ブタ", "Piglin", "ピグリン", "Piglin Brute", "ピグリンブルート", "Pillager", "ピリジャー",
				"Player", "プレイヤー", "Polar Bear", "シロクマ", "Potion", "ポーション", "Pufferfish", "フグ", "Rabbit", "ウサギ",
				"Ravager", "ラヴェジャー", "Salmon", "サケ", "Sheep", "ヒツジ", "Shulker", "シュルカー", "Shulker Bullet",
				"シュルカーの弾", "Silverfish", "シルバーフィッシュ", "Skeleton", "スケルトン", "Skeleton Horse", "スケルトンホース",
				"Slime", "スライム", "Small Fireball", "小さな火の玉", "Sniffer", "スニッファー", "Snow Golem", "スノウゴーレム",
				"Snowball", "雪玉", "Minecart with Monster Spawner", "モンスタースポナー付きのトロッコ", "Spectral Arrow",
				"光の矢", "Spider", "クモ", "Squid", "イカ", "Stray", "ストレイ", "Strider", "ストライダー", "Tadpole", "オタマジャクシ",
				"Text Display", "テキスト表示エンティティ", "Primed TNT", "着火されたTNT", "Minecart with TNT",
				"TNT付きのトロッコ", "Trader Llama", "商人のラマ", "Trident", "トライデント", "Tropical Fish", "熱帯魚", "Turtle",
				"カメ", "Vex", "ヴェックス", "Villager", "村人", "Vindicator", "ヴィンディケーター", "Wandering Trader", "行商人",
				"Warden", "ウォーデン", "Witch", "ウィッチ", "Wither", "ウィザー", "Wither Skeleton", "ウィザースケルトン", "Wither Skull",
				"ウィザーの頭蓋骨", "Wolf", "オオカミ", "Zoglin", "ゾグリン", "Zombie", "ゾンビ", "Zombie Horse", "ゾンビホース",
				"Zombie Villager", "村人ゾンビ", "Zombified Piglin", "ゾンビピグリン" };

		// Reads the array as English-Japanese pairs two entries at a time, so an odd length would
		// make d[i + 1] throw. A repeated English key would keep only its last Japanese value.
		for (int i = 0; i < d.length; i += 2) {
			ENTITY.put(d[i], d[i + 1]);
		}
	}
}
