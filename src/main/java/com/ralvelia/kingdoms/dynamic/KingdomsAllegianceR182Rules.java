/*
 * Translates whole English allegiance messages into Japanese by matching them against a fixed
 * table of templates. Each Rule compiles its English source into an anchored regex in which {name}
 * tokens become capture groups and the literal text is quoted. translate tries every rule and
 * keeps the result of the matching rule with the highest specificity. When no rule matches, or the
 * message contains '<', the message is returned unchanged. Each captured value passes through
 * normalize, which maps known village labels to Japanese and rejects line breaks; a rejected value
 * makes that rule fail.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Whole-message Kingdoms allegiance translations. */
public final class KingdomsAllegianceR182Rules {
	/**
	 * Matches {name} placeholders, with group 1 holding the name.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
	private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

	/**
	 * Each entry pairs an English source with a Japanese target that uses the same token names.
	 * Order matters only when specificities tie, because the earlier rule is kept.
	 */
	private static final Rule[] RULES = {
		new Rule("This is my home. I belong to {home_village}.", "ここが私の故郷です。私は{home_village}の者です。"),
		new Rule("{home_village} is mine, and I intend to look after it.", "{home_village}は私の村です。これからも守っていくつもりです。"),
		new Rule("My neighbors and my work are here in {home_village}.", "隣人も仕事も、ここ{home_village}にあります。"),
		new Rule("I do not plan to leave {home_village} behind.", "{home_village}を離れるつもりはありません。"),
		new Rule("I know every path through {home_village}.", "{home_village}の道なら全部知っています。"),
		new Rule("The people of {home_village} know me as one of their own.", "{home_village}の人たちは、私を仲間として知っています。"),
		new Rule("When I say home, I mean {home_village}.", "私が故郷と言ったら、{home_village}のことです。"),
		new Rule("I would defend {home_village} because it is my home.", "{home_village}は故郷なので、私が守ります。"),
		new Rule("My loyalty stays with {home_village}.", "私の忠誠は{home_village}にあります。"),
		new Rule("If I travel, {home_village} is where I return.", "旅に出ても、帰る場所は{home_village}です。"),
		new Rule("The village bell of {home_village} calls my neighbors and me.", "{home_village}の村の鐘は、隣人たちと私を呼ぶ鐘です。"),
		new Rule("You are speaking to someone who belongs in {home_village}.", "あなたが話している相手は、{home_village}の者ですよ。"),
		new Rule("I come from {home_village}. I am only traveling right now.", "私は{home_village}の者です。今は旅をしているだけです。"),
		new Rule("My home is {home_village}, even when the road takes me elsewhere.", "旅でほかの場所へ行っても、私の故郷は{home_village}です。"),
		new Rule("When my travels end, {home_village} is where I would return.", "旅が終わったら、帰るのは{home_village}です。"),
		new Rule("I may be far away, but my loyalty remains with {home_village}.", "遠く離れていても、私の忠誠は{home_village}にあります。"),
		new Rule("The road is temporary. {home_village} is not.", "旅は一時のものですが、{home_village}は違います。"),
		new Rule("I still think of the people in {home_village} as my neighbors.", "今でも{home_village}の人たちを隣人だと思っています。"),
		new Rule("I carry memories of {home_village} wherever I go.", "どこへ行っても、{home_village}の思い出を持ち歩いています。"),
		new Rule("My feet travel, but my roots stay in {home_village}.", "旅をしていても、私の故郷は{home_village}です。"),
		new Rule("If you ask where I am from, the answer is {home_village}.", "どこの出身かと聞かれたら、答えは{home_village}です。"),
		new Rule("There is a place for me in {home_village} when I go back.", "戻れば、{home_village}には私の居場所があります。"),
		new Rule("I am a visitor here and a villager of {home_village}.", "ここでは客ですが、{home_village}では村人です。"),
		new Rule("The distance between us does not weaken my bond to {home_village}.", "離れていても、{home_village}とのつながりは弱まりません。"),
		new Rule("My belongings may be with me, but my home is still {home_village}.", "持ち物は一緒に持ってきましたが、故郷は今も{home_village}です。"),
		new Rule("I expect to see the paths of {home_village} again.", "また{home_village}の道を歩くつもりです。"),
		new Rule("Until I choose otherwise, {home_village} remains mine.", "自分で別の村を選ぶまで、{home_village}が私の村です。")
	};

	private KingdomsAllegianceR182Rules() {}

	static String translate(String message) {
		// Null is returned as null, and any message containing '<' passes through untranslated.
		if (message == null || message.indexOf('<') >= 0) return message;
		Rule best = null; String out = null;
		for (Rule rule : RULES) {
			String candidate = rule.apply(message);
			if (candidate == null) continue;
			// The comparison is strict, so among matching rules with equal specificity the first
			// in RULES wins. A longer literal text replaces an earlier, shorter one.
			if (best == null || rule.specificity > best.specificity) { best = rule; out = candidate; }
		}
		return out == null ? message : out;
	}

	/**
	 * Every token name becomes a lazy group that needs at least one character. Since the whole
	 * pattern is anchored with ^ and $, the lazy group still expands to cover everything between
	 * the surrounding literals.
	 */
	private static String regex(String name) {
		switch (name) {
			case "home_village": return "(.+?)";
			default: return "(.+?)";
		}
	}

	/**
	 * Returns the translated value, or null to reject the match. A value is rejected when it is
	 * null or empty, or when the token name is anything other than home_village.
	 */
	private static String normalize(String name, String value) {
		if (value == null || value.isEmpty()) return null;
		switch (name) {
			case "home_village": return village(value);
			default: return null;
		}
	}

	private static String int0(String value) {
		try {
			int number = Integer.parseInt(value);
			return number >= 0 && Integer.toString(number).equals(value) ? value : null;
		}
		catch (NumberFormatException ignored) { return null; }
	}

	private static String int1(String value) {
		String number = int0(value);
		return number == null || "0".equals(number) ? null : number;
	}

	private static String name(String value) {
		return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
	}

	private static String duration(String value) {
		Matcher matcher = DURATION.matcher(value);
		if (!matcher.matches()) return null;
		return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒";
	}

	private static String currency(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
		switch (value) {
			case "Emerald": return "エメラルド"; case "Emeralds": return "エメラルド";
			case "emerald": return "エメラルド"; case "emeralds": return "エメラルド";
			default: return value;
		}
	}

	/**
	 * A value containing a line break is rejected. The listed English labels map to Japanese, and
	 * any other village name passes through unchanged.
	 */
	private static String village(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
		switch (value) {
			case "Wanderer": return "放浪中";
			case "Outside a tracked village": return "記録された村の外";
			case "Orphaned village identity": return "記録が失われた村";
			case "Thornfall": return "ソーンフォール";
			case "Unknown": return "不明";
			default: return value;
		}
	}

	private static String skill(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
		switch (value) {
			case "Survival": return "サバイバル";
			case "Guarding": return "護衛";
			case "Medicine": return "医術";
			case "Archery": return "弓術";
			case "Trading": return "取引";
			case "Scholarship": return "学問";
			case "Diplomacy": return "外交";
			case "Crafting": return "クラフト";
			case "Fishing": return "釣り";
			case "Cooking": return "料理";
			case "Mining": return "採掘";
			case "Animal Handling": return "動物の世話";
			case "Masonry": return "石工";
			case "Leatherworking": return "革細工";
			case "Gathering": return "採集";
			case "Smithing": return "鍛冶";
			case "Cartography": return "地図製作";
			case "Farming": return "農業";
			default: return value;
		}
	}

	/**
	 * Holds the compiled pattern, the token names in capture-group order, the target template and
	 * the specificity used by translate to rank matches.
	 */
	private static final class Rule {
		private final Pattern pattern; private final String[] names; private final String target; private final int specificity;

		/**
		 * Worked example: "My loyalty stays with {home_village}." compiles to ^\QMy loyalty stays
		 * with \E(.+?)\Q.\E$ with names ["home_village"]. Its specificity is 23, the length of "My
		 * loyalty stays with .".
		 */
		Rule(String source, String target) {
			Matcher scanner = TOKEN.matcher(source); StringBuilder regex = new StringBuilder("^");
			List<String> name = new ArrayList<>(); int index = 0;
			while (scanner.find()) {
				regex.append(Pattern.quote(source.substring(index, scanner.start())));
				name.add(scanner.group(1)); regex.append(regex(scanner.group(1))); index = scanner.end();
			}
			regex.append(Pattern.quote(source.substring(index))).append('$');
			pattern = Pattern.compile(regex.toString()); names = name.toArray(new String[0]); this.target = target;
			// Specificity counts only the literal characters, so a template with more fixed text
			// outranks a looser one that matches the same message.
			specificity = TOKEN.matcher(source).replaceAll("").length();
		}

		/**
		 * Returns null when the pattern does not match the whole message or any normalized capture
		 * is null. Otherwise it returns the target with each token replaced by its normalized
		 * value.
		 */
		String apply(String message) {
			Matcher match = pattern.matcher(message); if (!match.matches()) return null;
			String[] values = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = normalize(names[i], match.group(i + 1));
				if (values[i] == null) return null;
			}
			StringBuilder out = new StringBuilder(); Matcher token = TOKEN.matcher(target); int index = 0;
			while (token.find()) {
				out.append(target, index, token.start()); String value = null;
				// A target token is filled from the first source token with the same name. A
				// target token with no source counterpart is copied literally as {name}.
				for (int i = 0; i < names.length; i++) if (names[i].equals(token.group(1))) { value = values[i]; break; }
				out.append(value == null ? token.group() : value); index = token.end();
			}
			return out.append(target.substring(index)).toString();
		}
	}
}
