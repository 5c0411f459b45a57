/*
 * Translates fixed English storage-assignment messages into Japanese by testing them against a
 * table of template rules. Each rule turns its English template into an anchored regex, with
 * {count}, {plural} and other placeholders as capture groups. translate tries every rule and keeps
 * the output of the matching rule that has the most literal template text. Captured values are
 * checked, and {types} values are rewritten into Japanese type labels, before they are substituted
 * into the rule's Japanese target. Null input, input containing '<', and input that no rule
 * matches are all returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkStorageAssignmentRules {
	/**
	 * Matches a placeholder such as {count}; group 1 is the bare name, and it is used both to
	 * build regexes and to measure specificity.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
	/**
	 * Matches one entry of a types list, for example "2 supply". Group 1 is a count with no
	 * leading zero and group 2 is one of four kinds.
	 */
	private static final Pattern TYPE_PART =
			Pattern.compile("([1-9][0-9]*) (global|supply|output|payment)");

	static String translate(String source) {
		if (source == null || source.indexOf('<') >= 0) {
			return source;
		}
		Rule best = null;
		String match = null;
		// Every rule is tried rather than stopping at the first match. The strict comparison means
		// that, when two matching rules have equal specificity, the one listed earlier in RULES
		// wins.
		for (Rule rule : RULES) {
			String translated = rule.apply(source);
			if (translated != null
					&& (best == null || rule.specificity > best.specificity)) {
				best = rule;
				match = translated;
			}
		}
		return match == null ? source : match;
	}

	/**
	 * The regex rejects signs, leading zeros and empty input. parseInt still guards against digit
	 * strings beyond int range, so "3000000000" yields false instead of throwing.
	 */
	private static boolean isPositiveInt(String value) {
		if (value == null || !value.matches("[1-9][0-9]*")) {
			return false;
		}
		try {
			return Integer.parseInt(value) > 0;
		} catch (NumberFormatException exception) {
			return false;
		}
	}

	/**
	 * Converts a list such as "2 supply, 1 output" into "補給用2個、出力用1個". It returns null when any
	 * entry is malformed, which makes the calling rule fail.
	 */
	private static String normalizeTypes(String value) {
		if (value == null || value.isEmpty()
				|| value.indexOf('\n') >= 0
				|| value.indexOf('\r') >= 0) {
			return null;
		}
		List<String> parts = new ArrayList<>();
		// The -1 limit keeps trailing empty pieces, so "1 global, " produces an empty part that
		// fails TYPE_PART and rejects the whole list.
		for (String part : value.split(", ", -1)) {
			Matcher matcher = TYPE_PART.matcher(part);
			if (!matcher.matches() || !isPositiveInt(matcher.group(1))) {
				return null;
			}
			String target = switch (matcher.group(2)) {
				case "global" -> "共用";
				case "supply" -> "補給用";
				case "output" -> "出力用";
				case "payment" -> "支払い用";
				default -> "共用";
			};
			parts.add(target + matcher.group(1) + "個");
		}
		return parts.isEmpty() ? null : String.join("、", parts);
	}

	private static final class Rule {
		private final Pattern pattern;
		private final String[] names;
		private final String target;
		private final int specificity;

		/**
		 * Literal template text is quoted so that characters like '.' match literally. Each
		 * placeholder adds exactly one capture group, in template order, alongside its entry in
		 * names.
		 */
		Rule(String template, String target) {
			Matcher matcher = TOKEN.matcher(template);
			StringBuilder regex = new StringBuilder("^");
			List<String> names = new ArrayList<>();
			int offset = 0;
			while (matcher.find()) {
				regex.append(Pattern.quote(template.substring(offset, matcher.start())));
				String name = matcher.group(1);
				if ("plural".equals(name)) {
					// An optional "s" lets one template cover both "container" and "containers";
					// whether it agrees with the count is checked later in apply.
					regex.append("(s?)");
				} else if ("count".equals(name)) {
					regex.append("([1-9][0-9]*)");
				} else {
					// Any other placeholder, including {types}, captures greedily and is validated
					// later in apply.
					regex.append("(.+)");
				}
				names.add(name);
				offset = matcher.end();
			}
			regex.append(Pattern.quote(template.substring(offset))).append('$');
			this.pattern = Pattern.compile(regex.toString());
			this.names = names.toArray(new String[0]);
			this.target = target;
			// Specificity is the template length with all placeholders removed. A template with
			// more fixed wording therefore outranks a looser one that matches the same sentence.
			this.specificity = TOKEN.matcher(template).replaceAll("").length();
		}

		/**
		 * Returns the filled-in Japanese target, or null when the pattern does not match or any
		 * captured value fails validation.
		 */
		String apply(String source) {
			Matcher match = pattern.matcher(source);
			if (!match.matches()) {
				return null;
			}
			String[] values = new String[names.length];
			String count = null;
			String plural = null;
			for (int i = 0; i < names.length; i++) {
				// Group i+1 lines up with names[i] because quoted literals add no groups.
				String value = match.group(i + 1);
				String name = names[i];
				if (value != null
						&& (value.indexOf('\n') >= 0
						|| value.indexOf('\r') >= 0)) {
					return null;
				}
				if ("count".equals(name)) {
					if (!isPositiveInt(value)) {
						return null;
					}
					values[i] = value;
					count = value;
				} else if ("plural".equals(name)) {
					// The (s?) group always takes part in a match, so value is "" or "s" here.
					if (!(value.isEmpty() || "s".equals(value))) {
						return null;
					}
					// The captured suffix is kept only for the agreement check. {plural} in the
					// target is replaced by an empty string because the Japanese text carries no
					// plural marker.
					values[i] = "";
					plural = value;
				} else if ("types".equals(name)) {
					values[i] = normalizeTypes(value);
					if (values[i] == null) {
						return null;
					}
				} else {
					if (value == null || value.isEmpty()) {
						return null;
					}
					values[i] = value;
				}
			}
			// This enforces English number agreement: "1" needs no "s", and any other count needs
			// "s". For example, "1 containers" and "3 container" are both rejected, so no
			// translation is produced.
			if (count != null && plural != null
					&& !(("1".equals(count) ? "" : "s").equals(plural))) {
				return null;
			}
			String output = target;
			for (int i = 0; i < names.length; i++) {
				// Each placeholder in the target is replaced by its checked value, in template
				// order.
				output = output.replace("{" + names[i] + "}", values[i]);
			}
			return output;
		}
	}

	/**
	 * The first twenty rules take {count} and {plural}; the rest take {types}. Static fields are
	 * initialized in textual order, and the Rule constructor uses TOKEN, so this array must stay
	 * declared after TOKEN.
	 */
	private static final Rule[] RULES = new Rule[] {
			new Rule("I added {count} new container{plural} to my work storage.",
					"作業用保管場所に新しく{count}個のコンテナ{plural}を追加しました。"),
			new Rule("My job now has {count} new storage container{plural}.",
					"作業用に新しく{count}個の保管コンテナ{plural}が追加されました。"),
			new Rule("I accepted {count} container assignment{plural}.",
					"{count}個のコンテナ割り当て{plural}を受け付けました。"),
			new Rule("The clipboard added {count} container{plural} to my storage list.",
					"クリップボードから保管場所の一覧に{count}個のコンテナ{plural}を追加しました。"),
			new Rule("I can now use {count} newly assigned container{plural}.",
					"新しく割り当てられた{count}個のコンテナ{plural}を使えるようになりました。"),
			new Rule("My work gained {count} storage assignment{plural}.",
					"作業用の保管場所が{count}件{plural}増えました。"),
			new Rule("I recorded {count} new container{plural} for the job.",
					"作業用に新しいコンテナ{plural}を{count}個記録しました。"),
			new Rule("The assignment linked {count} container{plural} to my work.",
					"{count}個のコンテナ{plural}を私の作業に関連付けました。"),
			new Rule("I added access to {count} storage container{plural}.",
					"{count}個の保管コンテナ{plural}を利用できるようにしました。"),
			new Rule("The job can now draw from {count} newly linked container{plural}.",
					"作業で新しく関連付けられた{count}個のコンテナ{plural}から物資を使えるようになりました。"),
			new Rule("I saved {count} container assignment{plural} from the clipboard.",
					"クリップボードから{count}件{plural}のコンテナ割り当てを保存しました。"),
			new Rule("My supply route gained {count} new container{plural}.",
					"補給経路に新しく{count}個のコンテナ{plural}が加わりました。"),
			new Rule("I finished assigning {count} container{plural} to my work.",
					"{count}個のコンテナ{plural}を作業用に割り当てました。"),
			new Rule("The selected storage added {count} assignment{plural} to my records.",
					"選択した保管場所から{count}件{plural}の割り当てを記録に追加しました。"),
			new Rule("I now have {count} more work container{plural}.",
					"作業用コンテナ{plural}が{count}個増えました。"),
			new Rule("The clipboard gave my job {count} valid storage container{plural}.",
					"クリップボードから有効な保管コンテナ{plural}を{count}個、作業用に追加しました。"),
			new Rule("I attached {count} container{plural} to the current work plan.",
					"現在の作業計画に{count}個のコンテナ{plural}を関連付けました。"),
			new Rule("My assigned storage increased by {count} container{plural}.",
					"割り当て済み保管場所が{count}個{plural}増えました。"),
			new Rule("I added all {count} accepted container{plural} to my list.",
					"受け付けた{count}個のコンテナ{plural}をすべて一覧に追加しました。"),
			new Rule("The storage assignment succeeded for {count} container{plural}.",
					"{count}個のコンテナ{plural}を保管場所として割り当てました。"),
	new Rule("I have recorded {types} storage for the job.",
		"作業用保管場所として{types}を登録しました。"),
	new Rule("Good, I know how to use the {types} storage you marked.",
		"了解しました。記録された保管場所（{types}）の使い方は把握しました。"),
	new Rule("The clipboard is clear. My plan now includes {types} storage.",
		"クリップボードの内容を確認しました。作業計画に{types}の保管場所を追加しました。"),
	new Rule("I have added {types} storage to my work list.",
		"作業用の一覧に{types}の保管場所を追加しました。"),
	new Rule("The assignment gives me {types} storage to work with.",
		"今回の割り当てで、{types}の保管場所を使えるようになりました。"),
	new Rule("I know where to find the {types} storage now.",
		"{types}の保管場所がどこにあるか把握しました。"),
	new Rule("My work plan now accounts for {types} storage.",
		"作業計画に{types}の保管場所を反映しました。"),
	new Rule("I will use the marked {types} storage when the job calls for it.",
		"必要になったら、記録された{types}の保管場所を使います。"),
	new Rule("Your assignment for {types} storage is recorded.",
		"{types}の保管場所の割り当てを記録しました。"),
	new Rule("I have added {types} storage to this work arrangement.",
		"この作業の割り当てに{types}の保管場所を追加しました。"),
	new Rule("That settles the {types} storage for my work.",
		"これで作業用の{types}の保管場所が決まりました。"),
	new Rule("I can work with the {types} storage you chose.",
		"選択された{types}の保管場所を作業に使えます。"),
	new Rule("The job now points me toward {types} storage.",
		"作業で使う{types}の保管場所を記録しました。"),
	new Rule("I have the locations for {types} storage in mind.",
		"{types}の保管場所の位置を把握しました。"),
	new Rule("Those clipboard marks give me {types} storage to use.",
		"クリップボードの印から{types}の保管場所を使えるようになりました。"),
	new Rule("I will remember the {types} storage as part of this job.",
		"この作業の一部として{types}の保管場所を覚えておきます。"),
	new Rule("The assignment for {types} storage is ready.",
		"{types}の保管場所の割り当てが完了しました。"),
	new Rule("I have linked {types} storage to my duties.",
		"{types}の保管場所を私の作業に関連付けました。"),
	new Rule("My work setup now includes {types} storage.",
		"作業設定に{types}の保管場所を追加しました。"),
	new Rule("All right, I have accepted the {types} storage assignment.",
		"分かりました。{types}の保管場所の割り当てを受け付けました。"),
	};
}
