/*
 * Translates whole English trade and dialogue lines into Japanese by matching each line against
 * fixed English templates that contain named slots, then emitting the paired Japanese text. Each
 * template in the rule table is compiled once into an anchored regular expression whose capture
 * groups follow the slot order. translate runs every rule over the input. Each matching rule
 * checks and converts its captured slot values through normalize, and the matching rule with the
 * most literal text supplies the result. Slot values go either to small local mapping helpers or
 * to the name helpers of KingdomsDialogueNames and KingdomsTradeNames, and a null from any
 * converter rejects that rule's match.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All rules are compiled once when the class initializes, so translate builds no regular
 * expressions per call.
 */
public final class KingdomsTradeMsgR267Rules {
	/**
	 * Captures a slot name between braces, such as item_stack in {item_stack}; group 1 is the bare
	 * name, used both when compiling templates and when filling the Japanese targets.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
	/**
	 * Matches an optional minutes part followed by seconds, as in "2m 5s" or "45s"; the minutes
	 * group is null when that part is absent, which duration relies on.
	 */
	private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");
	/**
	 * Each entry pairs an English template with its Japanese text. Order matters only when two
	 * matching rules have equal specificity, because translate keeps the earlier one. Slots may
	 * appear in a different order in the Japanese text, since filling goes by name rather than by
	 * position.
	 */
	private static final Rule[] RULES = {
			new Rule("I put {item_stack} away because you took it from village stores. Do not make me say this twice.", "あなたが村の蓄えから取ったから、{item_stack}をしまっておいたのです。二度も言わせないでください。"),
			new Rule("That was already confiscated once. Taking {item_stack} from my pack does not make it yours.", "それは一度没収された物です。私の荷物から{item_stack}を取っても、あなたのものにはなりません。"),
			new Rule("I already warned you about taking confiscated goods. Keep your hands off {item_stack}.", "没収品を取ることについては、もう警告しました。{item_stack}に手を触れないでください。"),
			new Rule("The village already had to take {item_stack} back from you. Leave it where I put it.", "村はもう一度あなたから{item_stack}を取り返さなければなりませんでした。私が置いた場所に置いておいてください。"),
			new Rule("The guards are coming. Drop {item_stack} and keep your hands where we can see them.", "衛兵が来ます。{item_stack}を落として、両手を見えるところに出してください。"),
			new Rule("No more warnings. Chest, villager, chest again. You chose this over {item_stack}.", "もう警告はしません。チェスト、村人、またチェスト。{item_stack}より、こちらを選んだのはあなたです。"),
			new Rule("You keep stealing what we already took back. Now you answer for {item_stack}.", "取り返した物を、あなたは盗み続けますね。今度は{item_stack}の責任を取ってもらいます。"),
			new Rule("First you take {item_stack} from the chest, now you try and take it from me,", "最初はチェストから{item_stack}を取って、今度は私から取ろうとするのですか。"),
			new Rule("I will lower it this once. {payment_count} {payment_items}. Do not make me regret the mercy.", "今回だけは下げます。{payment_items}を{payment_count}個です。この温情を後悔させないでください。"),
			new Rule("First the chest, then my inventory, now {item_stack} again. No more words.", "最初はチェスト、次は私の持ち物、そして今度また{item_stack}。もう言葉はいりません。"),
			new Rule("Three times is enough. The village is done asking for {item_stack} back.", "三度目は十分です。村はもう、{item_stack}を返してくれと頼むのをやめます。"),
			new Rule("You had two chances to stop reaching for {item_stack}. You wasted both.", "{item_stack}に手を伸ばすのをやめる機会は二度ありました。あなたはどちらも無駄にしました。"),
			new Rule("The village can accept {payment_count} {payment_items} without calling the debt ignored.", "村としても、{payment_items}{payment_count}個なら借りを無視したことにはならずに受け入れられます。"),
			new Rule("The cooldown is {cooldown_days} {cooldown_day_word}, though the full queue may take longer.", "クールダウンは{cooldown_days}{cooldown_day_word}ですが、全部の注文が済むにはもっとかかるかもしれません。"),
			new Rule("Fine. Not free, but less. Pay {payment_count} {payment_items} and this can end cleanly.", "いいでしょう。ただではありませんが、減らします。{payment_items}を{payment_count}個払えば、きれいに終わらせられます。"),
			new Rule("Fine. I will take {payment_count} {payment_items}. That is mercy, not forgetfulness.", "いいでしょう。{payment_items}を{payment_count}個受け取ります。これは温情であって、忘れたわけではありません。"),
			new Rule("I need {cooldown_days} more {cooldown_day_word} before taking another Special Order.", "次の特別注文を受けるまで、あと{cooldown_days}{cooldown_day_word}必要です。"),
			new Rule("That is as far as I bend. {payment_count} {payment_items}, and the matter rests.", "譲れるのはここまでです。{payment_items}を{payment_count}個で、この件は終わりにします。"),
			new Rule("I will meet you partway. {payment_count} {payment_items}, and we end this here.", "歩み寄りましょう。{payment_items}を{payment_count}個で、ここで終わりにします。"),
			new Rule("You do not have {payment_count} {payment_items}. Then choose another answer.", "{payment_items}を{payment_count}個持っていないのですね。では、別の答えを選んでください。"),
			new Rule("You offered {payment_count} {payment_items}, and that is what this requires.", "あなたが申し出たのは{payment_items}{payment_count}個です。必要なのはまさにそれです。"),
			new Rule("I can review {trade_item} tonight without an extra order.", "{trade_item}なら、追加の注文なしで今夜見直せます。"),
			new Rule("I will ask my suppliers what could replace {trade_item}.", "{trade_item}の代わりになる物がないか、仕入れ先に聞いてみます。"),
			new Rule("The {trade_item} offer can change in two different ways.", "{trade_item}の取引は、二通りのやり方で変えられます。"),
			new Rule("Your standing here gives you a choice for {trade_item}.", "ここでのあなたの立場なら、{trade_item}について選択肢があります。"),
			new Rule("Before I forget, {restocked_summary} is waiting at my counter.", "忘れないうちに言っておきます。{restocked_summary}が店先で待っていますよ。"),
			new Rule("I need {cooldown_days} more {cooldown_day_word} before another Special Order.", "次の特別注文まで、あと{cooldown_days}{cooldown_day_word}必要です。"),
			new Rule("I need {extra_cost} before the Special Order can begin.", "特別注文を始めるには、{extra_cost}が必要です。"),
			new Rule("You made your case. {payment_count} {payment_items}, and this can settle.", "言い分は分かりました。{payment_items}を{payment_count}個で、決着にできます。"),
			new Rule("The whole village knows what you did with {item_stack}.", "あなたが{item_stack}で何をしたか、村じゅうが知っています。"),
			new Rule("Since everyone is gathered, {restocked_summary} is ready too.", "皆さんお集まりなので、ついでに。{restocked_summary}も用意できています。"),
			new Rule("This is a terrible moment, but {restocked_summary} is ready.", "最悪の時機ですが、{restocked_summary}の用意ができています。"),
			new Rule("{trade_item} is now your second active Special Order.", "{trade_item}が、あなたの二つ目の有効な特別注文になりました。"),
			new Rule("I checked {trade_item} before giving you this answer.", "お答えする前に、{trade_item}を確認しておきました。"),
			new Rule("Pay {payment_count} {payment_items}. Less than before, but not nothing.", "{payment_items}を{payment_count}個払ってください。前より少ないですが、ただではありません。"),
			new Rule("Since orders came up, I should mention {restocked_summary}.", "注文の話が出たので言っておきます。{restocked_summary}の用意ができています。"),
			new Rule("I have checked that {trade_item} is within my reach.", "{trade_item}が手配できる範囲にあることは確認しました。"),
			new Rule("I have not forgotten the trade in slot {offer_slot}.",
					"{offer_slot}番目の枠の取引のことは忘れていません。"),
			new Rule("I can live with {payment_count} {payment_items}, provided you pay now.", "今すぐ払うのなら、{payment_items}{payment_count}個で手を打ちます。"),
			new Rule("I finished {restocked_summary} before the trouble started.", "もめ事が始まる前に、{restocked_summary}は仕上げておきました。"),
			new Rule("After this order, the cooldown lasts {cooldown_days} {cooldown_day_word}.", "この注文のあと、クールダウンは{cooldown_days}{cooldown_day_word}続きます。"),
			new Rule("Once {extra_cost} is covered, I can start the work.", "{extra_cost}がそろえば、仕事に取りかかれます。"),
			new Rule("The work starts as soon as {extra_cost} is covered.", "{extra_cost}がそろい次第、仕事を始めます。"),
			new Rule("I know where {trade_item} belongs when it arrives.", "{trade_item}が届いたら、どこに置くかは分かっています。"),
			new Rule("{trade_item} fills your third Special Order slot.", "{trade_item}で、あなたの特別注文の三つ目の枠が埋まりました。"),
			new Rule("{trade_item} is your first active Special Order.", "{trade_item}が、あなたの最初の有効な特別注文です。"),
			new Rule("I marked {trade_item} clearly to avoid a mix-up.", "取り違えがないよう、{trade_item}にははっきり印をつけておきました。"),
			new Rule("I finished arranging {restocked_summary} this morning.", "{restocked_summary}は今朝、並べ終えました。"),
			new Rule("The next Special Order must wait {cooldown_days} {cooldown_day_word}.", "次の特別注文は、{cooldown_days}{cooldown_day_word}待つ必要があります。"),
			new Rule("You argued fairly. I will accept {payment_count} {payment_items}.", "筋の通った言い分でした。{payment_items}を{payment_count}個で受け入れます。"),
			new Rule("I can show you {restocked_summary} when you are free.", "手が空いたら、{restocked_summary}をお見せできます。"),
			new Rule("I will review the {trade_item} offer tonight.", "{trade_item}の取引は、今夜見直しておきます。"),
			new Rule("Leave the {trade_item} offer with me for now.", "{trade_item}の取引のことは、ひとまず私に任せてください。"),
			new Rule("The most I can manage {max_order_count_word} {max_orders} Special {max_order_word}.", "私が一度にこなせるのは、特別注文{max_orders}件までです{max_order_count_word}{max_order_word}。"),
			new Rule("That is the last time you touch {item_stack}.", "{item_stack}に触れるのは、これが最後です。"),
			new Rule("Return {item_stack} before someone gets hurt.", "誰かが怪我をする前に、{item_stack}を返してください。"),
			new Rule("Put {item_stack} on the ground and step back.", "{item_stack}を地面に置いて、下がってください。"),
			new Rule("The {trade_item} trade is back on my ledger.", "{trade_item}の取引は、また台帳に戻しました。"),
			new Rule("I finished {restocked_summary} while you were away.", "あなたがいない間に、{restocked_summary}を仕上げておきました。"),
			new Rule("I marked {trade_item} as the newest request.", "{trade_item}を一番新しい依頼として記録しました。"),
			new Rule("The maximum is {max_orders} {max_order_word} on this ledger.", "この台帳の上限は{max_orders}件です{max_order_word}。"),
			new Rule("The most I can track {max_order_count_word} {max_orders} active {max_order_word}.", "私が一度に管理できる有効な依頼は、{max_orders}件までです{max_order_count_word}{max_order_word}。"),
			new Rule("You have {active_orders} active {active_order_word} on my ledger.", "私の台帳には、あなたの有効な依頼が{active_orders}件あります{active_order_word}。"),
			new Rule("All right. The new amount is {payment_count} {payment_items}.", "分かりました。新しい額は{payment_items}{payment_count}個です。"),
			new Rule("There is nowhere left to hide {item_stack}.", "もう{item_stack}を隠せる場所はどこにもありません。"),
			new Rule("I accepted it for a wait of {wait_days} {wait_day_word}.", "待ち時間{wait_days}{wait_day_word}で受け付けました。"),
			new Rule("My limit is {max_orders} Special {max_order_word} at once.", "私が一度に受けられる特別注文は{max_orders}件までです{max_order_word}。"),
			new Rule("Bring {payment_count} {payment_items} and we can close this.", "{payment_items}を{payment_count}個持ってきてくれれば、これで終わりにできます。"),
			new Rule("Your request is noted under {trade_item}.", "ご依頼は{trade_item}の欄に書き留めました。"),
			new Rule("I have {restocked_summary} waiting on the shelf.", "{restocked_summary}は棚で待っています。"),
			new Rule("Wait {cooldown_days} {cooldown_day_word} before adding another.", "もうひとつ追加するまで、{cooldown_days}{cooldown_day_word}待ってください。"),
			new Rule("I waited my turn. {restocked_summary} is ready.", "順番を待っていました。{restocked_summary}の用意ができています。"),
			new Rule("{trade_item} is now on my order ledger.", "{trade_item}を注文台帳に載せました。"),
			new Rule("Wait {cooldown_days} {cooldown_day_word} before asking again.", "次に頼むまで、{cooldown_days}{cooldown_day_word}待ってください。"),
			new Rule("No. That is not the {payment_count} {payment_items} owed.", "いいえ。それは払うべき{payment_items}{payment_count}個ではありません。"),
			new Rule("The request should take {wait_days} {wait_day_word}.", "この依頼は{wait_days}{wait_day_word}かかるはずです。"),
			new Rule("I wrote your name beside {trade_item}.", "{trade_item}の横に、あなたの名前を書いておきました。"),
			new Rule("You already have {active_orders} active {active_order_word}.", "あなたにはもう、有効な依頼が{active_orders}件あります{active_order_word}。"),
			new Rule("You have {active_orders} active {active_order_word} already.", "あなたの有効な依頼はすでに{active_orders}件あります{active_order_word}。"),
			new Rule("{restocked_summary} is ready at my counter.", "{restocked_summary}が店先に用意できています。"),
			new Rule("Give me {wait_days} {wait_day_word} to prepare it.", "準備に{wait_days}{wait_day_word}ください。"),
			new Rule("The request limit is {max_orders} {max_order_word}.", "依頼の上限は{max_orders}件です{max_order_word}。"),
			new Rule("The order still needs {extra_cost}.", "この注文には、まだ{extra_cost}が必要です。"),
			new Rule("I kept {restocked_summary} aside for you.", "{restocked_summary}をあなたのために取っておきました。"),
			new Rule("Come take a look at {restocked_summary}.", "{restocked_summary}を見に来てください。"),
			new Rule("I can arrange {trade_item} in {wait_days} {wait_day_word}.", "{trade_item}なら、{wait_days}{wait_day_word}で手配できます。"),
			new Rule("This order needs {wait_days} {wait_day_word}.", "この注文には{wait_days}{wait_day_word}かかります。"),
			new Rule("Enough. Hand over {item_stack}.", "もう十分です。{item_stack}を渡してください。"),
			new Rule("Fine, here is {payment_count} {payment_items}", "分かった、{payment_items}を{payment_count}個だ"),
			new Rule("{trade_item} still needs {time_remaining}.", "{trade_item}は{time_remaining}です。"),
			new Rule("I can cover {payment_count} {payment_items}", "{payment_items}{payment_count}個なら払える"),
			new Rule("I will pay {payment_count} {payment_items}", "{payment_items}を{payment_count}個払う"),
			new Rule("Take the {payment_count} {payment_items}", "{payment_items}{payment_count}個を受け取って")
	};

	/**
	 * Holds only static members, so no instances are created.
	 */
	private KingdomsTradeMsgR267Rules() {
	}

	// Text containing markup is left alone; otherwise the most specific matching rule wins.
	static String translate(String english) {
		// A '<' anywhere in the text, whether or not it is real markup, makes the method return
		// the input unchanged; null is also returned as is.
		if (english == null || english.indexOf('<') >= 0) {
			return english;
		}
		// best and out are always set together, so out stays null exactly until some rule has
		// matched.
		Rule best = null;
		String out = null;
		// Every rule is tried rather than stopping at the first hit, because a later rule may have
		// more literal text.
		for (Rule r : RULES) {
			String t = r.apply(english);
			// The strict comparison keeps the first of equally specific matches. If two templates
			// both match with 40 and 52 literal characters, the 52-character one wins wherever it
			// sits in the table.
			if (t != null && (best == null || r.specificity > best.specificity)) {
				best = r;
				out = t;
			}
		}
		// Text that no rule matches, or whose slot values fail normalization in every matching
		// rule, comes back untranslated.
		return out == null ? english : out;
	}

	/**
	 * One compiled template: the regex built from the English text, the slot names in capture
	 * order, and the Japanese text to fill.
	 */
	private static final class Rule {
		private final Pattern pattern;
		/**
		 * names[i] belongs to capture group i + 1. This holds only because every slot regex has
		 * exactly one capturing group and uses non-capturing groups inside it.
		 */
		private final String[] names;
		private final String target;
		/**
		 * For "Wait {cooldown_days} {cooldown_day_word} before asking again." the value is 5 + 1 +
		 * 21 = 27 characters.
		 */
		private final int specificity;

		Rule(String template, String target) {
			// Walks the template token by token, quoting the literal text between tokens so
			// characters like '.' or '(' match literally, and inserting the slot's capturing regex
			// in place of each token.
			Matcher matcher = TOKEN.matcher(template);
			StringBuilder pattern = new StringBuilder("^");
			List<String> slotNames = new ArrayList<>();
			int previous = 0;
			while (matcher.find()) {
				pattern.append(Pattern.quote(template.substring(previous, matcher.start())));
				slotNames.add(matcher.group(1));
				pattern.append(regex(matcher.group(1)));
				previous = matcher.end();
			}
			// The trailing literal and '$', together with the leading '^', force the whole input
			// to match, so a template never matches part of a longer line.
			pattern.append(Pattern.quote(template.substring(previous))).append('$');
			this.pattern = Pattern.compile(pattern.toString());
			this.names = slotNames.toArray(new String[0]);
			this.target = target;
			// Length of the literal text, used to prefer the more specific template.
			this.specificity = TOKEN.matcher(template).replaceAll("").length();
		}

		/**
		 * Returns the Japanese text for a full match, or null when the pattern fails or any slot
		 * value fails normalization. Trace: "Wait 3 days before asking again." captures "3" and
		 * "days"; int0 keeps "3" and dayword gives "日", producing "次に頼むまで、3日待ってください。".
		 */
		String apply(String english) {
			Matcher matcher = pattern.matcher(english);
			if (!matcher.matches()) {
				return null;
			}
			// values holds the converted slot values, aligned index by index with names.
			String[] values = new String[names.length];
			for (int index = 0; index < names.length; index++) {
				values[index] = normalize(names[index], matcher.group(index + 1));
				// One rejected slot rejects the whole rule, so translate falls back to another
				// matching rule or to the English text.
				if (values[index] == null) {
					return null;
				}
			}
			StringBuilder out = new StringBuilder();
			// Scans the Japanese target for tokens and looks each one up by name among the
			// captured slots, so the Japanese word order can differ from the English.
			Matcher target = TOKEN.matcher(this.target);
			int previous = 0;
			while (target.find()) {
				out.append(this.target, previous, target.start());
				String value = null;
				for (int index = 0; index < names.length; index++) {
					if (names[index].equals(target.group(1))) {
						value = values[index];
						break;
					}
				}
				// A target token with no slot of the same name in the English template is copied
				// through unchanged, braces included.
				out.append(value == null ? target.group() : value);
				previous = target.end();
			}
			return out.append(this.target.substring(previous)).toString();
		}
	}

	/**
	 * Returns the capturing regex for a slot. Number slots accept canonical integers, and word
	 * slots accept only the English forms that the converters in normalize recognize.
	 */
	private static String regex(String name) {
		switch (name) {
			case "offer_slot":
				return "([1-9][0-9]*)";
			case "payment_count":
				return "([1-9][0-9]*)";
			case "cooldown_days":
				// Zero is allowed but leading zeros are not, so "0" matches while "03" does not.
				return "(0|[1-9][0-9]*)";
			case "cooldown_day_word":
				return "(days|day)";
			case "wait_days":
				return "(0|[1-9][0-9]*)";
			case "wait_day_word":
				return "(days|day)";
			case "time_remaining":
				// Accepts "ready now", a positive count followed by "more day" or "more days", or
				// any digit count followed by "day" or "days", such as "2 more days" or "0 days".
				return "(ready now|[1-9][0-9]* more days?|[0-9]+ days?)";
			case "active_orders":
				return "(0|[1-9][0-9]*)";
			case "active_order_word":
				return "(requests|request|orders|order)";
			case "max_orders":
				return "([1-9][0-9]*)";
			case "max_order_word":
				return "(requests|request|orders|order)";
			case "max_order_count_word":
				return "(are|is)";
			case "payment_items":
				// Accepts the word "items" or one or more lowercase namespaced ids joined by " or
				// ", each optionally prefixed with '#', for example "ns:thing or #ns:group/tag".
				return "((?:items|#?[a-z0-9_.-]+:[a-z0-9_./-]+(?: or #?[a-z0-9_.-]+:[a-z0-9_./-]+)*))";
			case "item_stack":
				// Accepts an optional positive count, then either "items" or a phrase that starts
				// with a capital letter or digit and continues with capitalized words or the
				// listed short linking words. "3 Iron Ingots" and "Bottle o' Honey" match, while
				// "iron ingot" does not. trade_item and extra_cost use the same grammar.
				return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
			case "trade_item":
				return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
			case "extra_cost":
				return "((?:[1-9][0-9]* )?(?:items|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*))";
			case "restocked_summary":
				// Accepts either "the N trades you wanted" or a list of capitalized phrases joined
				// by ", ", " and " or ", and ", as in "Bread, Apples, and Iron Ingots".
				return "((?:the [1-9][0-9]* trades you wanted|[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*(?:(?:, and |, | and )[A-Z0-9][A-Za-z0-9'-]*(?: (?:[A-Z0-9(][A-Za-z0-9'()-]*|o'[A-Z][A-Za-z]*|of|the|and|o'|on|a|an|with|in|to|for))*)*))";
			default:
				// Lazy fallback for slot names not listed above.
				return "(.+?)";
		}
	}

	/**
	 * Converts one captured value into its Japanese form, or returns null to reject the match;
	 * empty and null values are always rejected.
	 */
	private static String normalize(String name, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		switch (name) {
			case "item_stack":
				return stack(value);
			case "trade_item":
				return stack(value);
			case "extra_cost":
				return stack(value);
			case "restocked_summary":
				return summary(value);
			case "time_remaining":
				return timeleft(value);
			case "payment_items":
				return itemids(value);
			case "payment_count":
				return int1(value);
			case "cooldown_days":
				return int0(value);
			case "wait_days":
				return int0(value);
			case "active_orders":
				return int0(value);
			case "max_orders":
				return int1(value);
			case "offer_slot":
				return int1(value);
			case "cooldown_day_word":
				return dayword(value);
			case "wait_day_word":
				return dayword(value);
			case "active_order_word":
				return orderword(value);
			case "max_order_word":
				return orderword(value);
			case "max_order_count_word":
				return isare(value);
			// A slot name missing here makes normalize return null, so any rule using it never
			// matches.
			default:
				return null;
		}
	}

	/**
	 * Keeps the text only if it is a non-negative integer written in canonical form.
	 */
	private static String int0(String value) {
		try {
			int parsed = Integer.parseInt(value);
			// The round-trip comparison rejects forms that parseInt accepts but prints
			// differently: "+5" and "007" parse, yet print as "5" and "7", so both return null.
			// Values beyond int range throw and also return null.
			return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	/**
	 * Applies the same checks as int0 and also rejects zero, for counts that must be at least one.
	 */
	private static String int1(String value) {
		String parsed = int0(value);
		return parsed == null || "0".equals(parsed) ? null : parsed;
	}

	/**
	 * Passes the value through unless it contains a line break.
	 */
	private static String name(String value) {
		return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0 ? null : value;
	}

	/**
	 * Renders a minutes-and-seconds duration with Japanese units, turning "2m 5s" into "2分5秒" and
	 * "45s" into "45秒"; any other shape returns null.
	 */
	private static String duration(String value) {
		Matcher matcher = DURATION.matcher(value);
		if (!matcher.matches()) {
			return null;
		}
		return matcher.group(1) == null ? matcher.group(2) + "秒"
				: matcher.group(1) + "分" + matcher.group(2) + "秒";
	}

	/**
	 * A line break returns null. The four capitalization and plural spellings of emerald map to
	 * one Japanese word, and any other value passes through unchanged.
	 */
	private static String currency(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
			return null;
		}
		switch (value) {
			case "emeralds":
				return "エメラルド";
			case "emerald":
				return "エメラルド";
			case "Emeralds":
				return "エメラルド";
			case "Emerald":
				return "エメラルド";
			default:
				return value;
		}
	}

	/**
	 * Translates a few fixed placeholder village labels and passes every other single-line value
	 * through unchanged.
	 */
	private static String village(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
			return null;
		}
		switch (value) {
			case "Unknown":
				return "不明";
			case "Orphaned village identity":
				return "記録が失われた村";
			case "Wanderer":
				return "放浪中";
			case "Outside a tracked village":
				return "記録された村の外";
			default:
				return value;
		}
	}

	/**
	 * Maps the listed English skill names to Japanese and passes any other single-line value
	 * through unchanged.
	 */
	private static String skill(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
			return null;
		}
		switch (value) {
			case "Farming":
				return "農業";
			case "Fishing":
				return "釣り";
			case "Smithing":
				return "鍛冶";
			case "Crafting":
				return "クラフト";
			case "Trading":
				return "取引";
			case "Medicine":
				return "医術";
			case "Archery":
				return "弓術";
			case "Guarding":
				return "護衛";
			case "Cooking":
				return "料理";
			case "Animal Handling":
				return "動物の世話";
			case "Cartography":
				return "地図製作";
			case "Scholarship":
				return "学問";
			case "Gathering":
				return "採集";
			case "Masonry":
				return "石工";
			case "Mining":
				return "採掘";
			case "Leatherworking":
				return "革細工";
			case "Diplomacy":
				return "外交";
			case "Survival":
				return "サバイバル";
			default:
				return value;
		}
	}

	/**
	 * Applies the same mapping as currency: the emerald spellings become one Japanese word, and
	 * other single-line values pass through.
	 */
	private static String item(String value) {
		if (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
			return null;
		}
		switch (value) {
			case "emeralds":
				return "エメラルド";
			case "emerald":
				return "エメラルド";
			case "Emeralds":
				return "エメラルド";
			case "Emerald":
				return "エメラルド";
			default:
				return value;
		}
	}

	/**
	 * Both singular and plural become the same day unit, since the Japanese text has no plural;
	 * any other value is null.
	 */
	private static String dayword(String value) {
		switch (value) {
			case "day":
				return "日";
			case "days":
				return "日";
			default:
				return null;
		}
	}

	/**
	 * Returns an empty string for every accepted form, so the word disappears from the Japanese
	 * text while still validating the English. The targets already put a counter after the number.
	 */
	private static String orderword(String value) {
		switch (value) {
			case "order":
				return "";
			case "orders":
				return "";
			case "request":
				return "";
			case "requests":
				return "";
			default:
				return null;
		}
	}

	/**
	 * As in orderword, the verb disappears from the Japanese text, but only "is" and "are" are
	 * accepted.
	 */
	private static String isare(String value) {
		switch (value) {
			case "is":
				return "";
			case "are":
				return "";
			default:
				return null;
		}
	}

	/**
	 * Delegates item, trade and cost phrases to KingdomsDialogueNames; a null result there rejects
	 * the rule match in apply.
	 */
	private static String stack(String value) {
		return KingdomsDialogueNames.stack(value);
	}

	/**
	 * Delegates to KingdomsTradeNames.timeLeft; as with the other delegates, a null result rejects
	 * the match.
	 */
	private static String timeleft(String value) {
		return KingdomsTradeNames.timeLeft(value);
	}

	/**
	 * Delegates the namespaced id list to KingdomsTradeNames.itemIds.
	 */
	private static String itemids(String value) {
		return KingdomsTradeNames.itemIds(value);
	}

	/**
	 * Delegates the restock list or count phrase to KingdomsTradeNames.summary.
	 */
	private static String summary(String value) {
		return KingdomsTradeNames.summary(value);
	}

}
