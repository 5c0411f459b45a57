/*
 * Translates one English duel cooldown line into Japanese when a whole input line matches its
 * template. The Rule turns the English template into an anchored regex with one capture group per
 * {token}. translate runs the input through the rules, accepts a match only when normalize accepts
 * each captured value, and inserts those values into the Japanese template. Null input, unmatched
 * input, and anything containing '<' are returned as given.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Exact-format translation rules for duel cooldown lines. */
public final class KingdomsDuelR180Rules {

	/**
	 * Group 1 holds a placeholder's name without its braces.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
	/**
	 * Matches "Nm Ss" or "Ss", with minutes written without a leading zero.
	 */
	private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
	/**
	 * With a single rule, the specificity comparison in translate never has a tie to settle.
	 */
	private static final Rule[] RULES = new Rule[] {
		new Rule("One bout at a time, {player}. Come back when we have both recovered.", "勝負は一回ずつですよ、{player}さん。お互い回復してから来てください。")
	};

	private KingdomsDuelR180Rules() {}

	static String translate(String source) {
		if (source == null || source.indexOf('<') >= 0) return source;
		Rule best = null;
		String result = null;
		for (Rule rule : RULES) {
			String translated = rule.apply(source);
			// The first accepted rule always becomes best; a later one replaces it only with
			// strictly more literal text.
			if (translated != null && (best == null || rule.specificity > best.specificity)) {
				best = rule;
				result = translated;
			}
		}
		return result == null ? source : result;
	}

	/**
	 * Every token, recognised or not, captures a lazy non-empty run, and the anchoring makes it
	 * stretch to the following literal.
	 */
	private static String regex(String token) {
		switch (token) {
			case "player":
				return "(.+?)";
			default:
				return "(.+?)";
		}
	}

	/**
	 * Only player is recognised. Any other token gives null and so fails the rule.
	 */
	private static String normalize(String token, String value) {
		if (value == null || value.isEmpty()) return null;
		switch (token) {
			case "player":
				return name(value);
			default:
				return null;
		}
	}

	/**
	 * Canonical non-negative int check: "12" passes, while "012", "+12" and out-of-range digits
	 * give null.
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
	 * Like parseCount, except "0" is also refused.
	 */
	private static String parsePositiveCount(String value) {
		String count = parseCount(value);
		return count == null || "0".equals(count) ? null : count;
	}

	private static String name(String value) {
		return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
	}

	/**
	 * "3m 10s" becomes "3分10秒", and a bare "10s" becomes "10秒".
	 */
	private static String duration(String value) {
		Matcher match = DURATION.matcher(value);
		if (!match.matches()) return null;
		return match.group(1) == null ? match.group(2) + "秒" : match.group(1) + "分" + match.group(2) + "秒";
	}

	/**
	 * Folds the emerald spellings into エメラルド. Line breaks give null.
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
	 * Known village labels map to Japanese, other text passes through, and line breaks give null.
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
	 * Known skill names map to Japanese, and other names pass through.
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

	/**
	 * Holds one compiled template; names lists tokens in source order, so names[i] pairs with
	 * capture group i+1.
	 */
	private static final class Rule {
		private final Pattern pattern;
		private final String[] names;
		private final String target;
		private final int specificity;

		Rule(String source, String target) {
			Matcher matcher = TOKEN.matcher(source);
			StringBuilder expression = new StringBuilder("^");
			List<String> tokens = new ArrayList<>();
			int cursor = 0;
			while (matcher.find()) {
				expression.append(Pattern.quote(source.substring(cursor, matcher.start())));
				tokens.add(matcher.group(1));
				expression.append(regex(matcher.group(1)));
				cursor = matcher.end();
			}
			expression.append(Pattern.quote(source.substring(cursor))).append('$');
			pattern = Pattern.compile(expression.toString());
			names = tokens.toArray(String[]::new);
			this.target = target;
			// Example: the cooldown template without "{player}" keeps 60 literal characters.
			specificity = TOKEN.matcher(source).replaceAll("").length();
		}

		/**
		 * Example: "One bout at a time, Ann. Come back when we have both recovered." captures
		 * "Ann" and yields "勝負は一回ずつですよ、Annさん。お互い回復してから来てください。". Returns null when the line does
		 * not match or the name has a line break.
		 */
		String apply(String source) {
			Matcher match = pattern.matcher(source);
			if (!match.matches()) return null;
			String[] values = new String[names.length];
			for (int index = 0; index < names.length; index++) {
				// Rejecting here stops the rule before any output is built.
				values[index] = normalize(names[index], match.group(index + 1));
				if (values[index] == null) return null;
			}
			StringBuilder output = new StringBuilder();
			Matcher placeholder = TOKEN.matcher(target);
			int cursor = 0;
			while (placeholder.find()) {
				output.append(target, cursor, placeholder.start());
				String replacement = null;
				for (int index = 0; index < names.length; index++) {
					if (names[index].equals(placeholder.group(1))) {
						replacement = values[index];
						break;
					}
				}
				// Target placeholders with no source token are copied as they are.
				output.append(replacement == null ? placeholder.group() : replacement);
				cursor = placeholder.end();
			}
			return output.append(target.substring(cursor)).toString();
		}
	}

}
