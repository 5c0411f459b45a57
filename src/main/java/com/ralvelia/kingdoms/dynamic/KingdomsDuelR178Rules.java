/*
 * Translates English duel wager and confirmation lines into Japanese by matching whole lines
 * against fixed templates. Each Rule compiles its English template into an anchored regex whose
 * {token} placeholders become capture groups. translate tries every rule, and a match counts only
 * if normalize accepts each captured value. When several rules match, the one with the most
 * literal template text wins, and its Japanese template is filled with the normalized values;
 * lines no rule accepts come back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Exact-format translation rules for duel wager and confirmation lines. */
public final class KingdomsDuelR178Rules {

	/**
	 * Placeholders are braces around letters, digits or underscores. Group 1 is the bare name,
	 * used both to build source patterns and to fill target templates.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
	/**
	 * Optional whole minutes without a leading zero, then seconds, e.g. "2m 05s" or "45s".
	 */
	private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
	/**
	 * Array order matters only for ties, because translate keeps the first rule of equal
	 * specificity.
	 */
	private static final Rule[] RULES = new Rule[] {
		new Rule("What rides on the fight? I can match up to {maximum_wager} {currency}.", "この勝負に何を賭けますか？{currency}{maximum_wager}個までなら受けられます。"),
		new Rule("Pride alone, or something more? I can cover {maximum_wager} {currency}.", "誇りだけですか、それとももっと賭けますか？{currency}{maximum_wager}個までなら出せます。"),
		new Rule("Name the wager. Neither of us can stake more than {maximum_wager} {currency}.", "賭け金を決めてください。お互い{currency}{maximum_wager}個より多くは賭けられません。"),
		new Rule("We can fight for nothing, or put some {currency} behind it.", "何も賭けずに戦ってもいいですし、{currency}を賭けてもいいですよ。"),
		new Rule("Choose an amount within my limit of {maximum_wager} {currency}.", "私の上限の{currency}{maximum_wager}個以内で金額を選んでください。"),
		new Rule("I will not accept a stake above {maximum_wager} {currency}.", "{currency}{maximum_wager}個を超える賭け金は受けません。"),
		new Rule("Set the amount of {currency} before we confirm the challenge.", "挑戦を確定する前に、賭ける{currency}の量を決めてください。"),
		new Rule("Keep the bet within {maximum_wager} {currency} and we have terms.", "賭け金を{currency}{maximum_wager}個以内にすれば、条件は成立です。"),
		new Rule("I am willing to risk some {currency} if you are.", "あなたが賭けるなら、私も{currency}を賭けますよ。"),
		new Rule("All that remains is deciding how much {currency} the fight is worth.", "あとは、この勝負に{currency}をどれだけ賭けるか決めるだけです。"),
		new Rule("Weapons chosen and wager named. Say the word, {player}.", "武器も賭け金も決まりました。合図をどうぞ、{player}さん。"),
		new Rule("The ring waits on your final word, {player}.", "試合場はあなたの最後の一言を待っていますよ、{player}さん。"),
		new Rule("Well, {player}? Do we have a duel?", "さて、{player}さん？決闘成立ですか？"),
		new Rule("Done. Steel your nerves, {player}.", "決まりです。覚悟を決めてください、{player}さん。"),
		new Rule("Take a breath, {player}. The bout is starting.", "深呼吸してください、{player}さん。勝負が始まります。"),
		new Rule("All right, {player}. Let us fight.", "いいでしょう、{player}さん。戦いましょう。")
	};

	private KingdomsDuelR178Rules() {}

	/**
	 * Returns the source itself for null, for any text containing '<', and when no rule accepts
	 * it.
	 */
	static String translate(String source) {
		if (source == null || source.indexOf('<') >= 0) return source;
		Rule best = null;
		String result = null;
		for (Rule rule : RULES) {
			String translated = rule.apply(source);
			// Only a strictly greater score replaces the current best. Example: "Well, Bob? Do we
			// have a duel?" keeps the literal text "Well, ? Do we have a duel?", which scores 26.
			if (translated != null && (best == null || rule.specificity > best.specificity)) {
				best = rule;
				result = translated;
			}
		}
		return result == null ? source : result;
	}

	/**
	 * Wagers must be 0 or digits without a leading zero. Every other token, including unrecognised
	 * names, takes a lazy non-empty run, which the anchors still force to reach the next literal
	 * text.
	 */
	private static String regex(String token) {
		switch (token) {
			case "player":
				return "(.+?)";
			case "maximum_wager":
				return "(0|[1-9][0-9]*)";
			case "currency":
				return "(.+?)";
			default:
				return "(.+?)";
		}
	}

	/**
	 * An empty value or an unrecognised token gives null, which makes Rule.apply reject the whole
	 * match.
	 */
	private static String normalize(String token, String value) {
		if (value == null || value.isEmpty()) return null;
		switch (token) {
			case "player":
				return name(value);
			case "maximum_wager":
				return parseCount(value);
			case "currency":
				return currency(value);
			default:
				return null;
		}
	}

	/**
	 * Returns the text unchanged only for a plain non-negative int in canonical form. "007" and
	 * "+5" fail the round-trip check, and digits past int range throw and give null.
	 */
	private static String parseCount(String value) {
		try {
			int parsed = Integer.parseInt(value);
			return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
		}
		catch (NumberFormatException exception) {
			return null;
		}
	}

	/**
	 * Same as parseCount, but also rejects "0".
	 */
	private static String parsePositiveCount(String value) {
		String count = parseCount(value);
		return count == null || "0".equals(count) ? null : count;
	}

	/**
	 * Accepts a name only if it has no line break.
	 */
	private static String name(String value) {
		return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
	}

	/**
	 * Example: "2m 05s" gives "2分05秒" and "45s" gives "45秒"; any other shape gives null.
	 */
	private static String duration(String value) {
		Matcher match = DURATION.matcher(value);
		if (!match.matches()) return null;
		return match.group(1) == null ? match.group(2) + "秒" : match.group(1) + "分" + match.group(2) + "秒";
	}

	/**
	 * One template pair, compiled once; names[i] is captured by group i+1 of pattern.
	 */
	private static final class Rule {
		private final Pattern pattern;
		private final String[] names;
		private final String target;
		/**
		 * Length of the English template with its placeholders removed, so rules with more fixed
		 * wording rank higher.
		 */
		private final int specificity;

		Rule(String source, String target) {
			Matcher matcher = TOKEN.matcher(source);
			StringBuilder expression = new StringBuilder("^");
			List<String> tokens = new ArrayList<>();
			int cursor = 0;
			while (matcher.find()) {
				// Literal pieces are quoted so punctuation such as '?' and '.' matches only
				// itself.
				expression.append(Pattern.quote(source.substring(cursor, matcher.start())));
				tokens.add(matcher.group(1));
				expression.append(regex(matcher.group(1)));
				cursor = matcher.end();
			}
			expression.append(Pattern.quote(source.substring(cursor))).append('$');
			pattern = Pattern.compile(expression.toString());
			names = tokens.toArray(String[]::new);
			this.target = target;
			specificity = TOKEN.matcher(source).replaceAll("").length();
		}

		/**
		 * Example: "Choose an amount within my limit of 12 emeralds." captures "12" and
		 * "emeralds", normalized to "12" and "エメラルド", giving "私の上限のエメラルド12個以内で金額を選んでください。".
		 * Returns null if the pattern fails or any value is rejected.
		 */
		String apply(String source) {
			Matcher match = pattern.matcher(source);
			if (!match.matches()) return null;
			String[] values = new String[names.length];
			for (int index = 0; index < names.length; index++) {
				values[index] = normalize(names[index], match.group(index + 1));
				if (values[index] == null) return null;
			}
			StringBuilder output = new StringBuilder();
			Matcher placeholder = TOKEN.matcher(target);
			int cursor = 0;
			while (placeholder.find()) {
				output.append(target, cursor, placeholder.start());
				String replacement = null;
				// A repeated token name resolves to its first captured value.
				for (int index = 0; index < names.length; index++) {
					if (names[index].equals(placeholder.group(1))) {
						replacement = values[index];
						break;
					}
				}
				// A target placeholder with no matching source token stays as literal "{name}"
				// text.
				output.append(replacement == null ? placeholder.group() : replacement);
				cursor = placeholder.end();
			}
			return output.append(target.substring(cursor)).toString();
		}
	}

	/**
	 * Maps four English spellings of emerald to one Japanese word and passes other names through.
	 * Text with a line break gives null.
	 */
	private static String currency(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
		switch (value) {
			case "Emerald": return "エメラルド";
			case "emerald": return "エメラルド";
			case "Emeralds": return "エメラルド";
			case "emeralds": return "エメラルド";
			default: return value;
		}
	}

	/**
	 * Translates a fixed set of village status labels. Other text passes through unchanged, and
	 * line breaks give null.
	 */
	private static String village(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
		switch (value) {
			case "Orphaned village identity": return "記録が失われた村";
			case "Outside a tracked village": return "記録された村の外";
			case "Wanderer": return "放浪中";
			case "Unknown": return "不明";
			default: return value;
		}
	}

	/**
	 * Translates known skill names. Other names pass through unchanged, and text with a line break
	 * gives null.
	 */
	private static String skill(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
		switch (value) {
			case "Survival": return "サバイバル";
			case "Farming": return "農業";
			case "Gathering": return "採集";
			case "Mining": return "採掘";
			case "Fishing": return "釣り";
			case "Cooking": return "料理";
			case "Smithing": return "鍛冶";
			case "Masonry": return "石工";
			case "Leatherworking": return "革細工";
			case "Crafting": return "クラフト";
			case "Archery": return "弓術";
			case "Guarding": return "護衛";
			case "Medicine": return "医術";
			case "Trading": return "取引";
			case "Scholarship": return "学問";
			case "Cartography": return "地図製作";
			case "Diplomacy": return "外交";
			case "Animal Handling": return "動物の世話";
			default: return value;
		}
	}
}
