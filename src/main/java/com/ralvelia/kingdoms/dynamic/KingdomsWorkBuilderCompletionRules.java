/*
 * Translates English Builder status messages into Japanese by matching the whole message against a
 * fixed table of template pairs. Each pair is compiled once, when the class loads, into an
 * anchored regex in which every placeholder becomes a capture group. translate tries every rule,
 * keeps the matching one with the most literal text, and returns its Japanese template with the
 * captured values filled in. Each captured value must pass a per-placeholder shape check in
 * normalize, so a message is only accepted when its coordinates, counts and structure labels look
 * as expected. Text that no rule accepts comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates deterministic Builder completion messages into Japanese.
 */
public final class KingdomsWorkBuilderCompletionRules {

    /**
     * A placeholder is a brace-wrapped name of ASCII letters, digits and underscores, and group 1
     * is the bare name. Rule uses this pattern both to split a template into literals and captures
     * and to measure how much literal text the template has.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Exactly three integers separated by single spaces, each with an optional minus sign and no
     * leading zeros. For example, "12 -64 0" matches, while "012 5 5", "1,2,3" and "1  2 3" do
     * not.
     */
    private static final Pattern POS = Pattern
            .compile("-?(?:0|[1-9]\\d*) -?(?:0|[1-9]\\d*) -?(?:0|[1-9]\\d*)");
    /**
     * Every rule is compiled here at class initialisation, so a malformed template fails when the
     * class loads, not at first use. Array order only matters on ties: translate replaces its best
     * match only on strictly greater specificity, so among equally specific matches the earlier
     * rule wins. A placeholder that appears only in a Japanese template is never substituted and
     * stays as literal brace text.
     */
    private static final Rule[] RULES = new Rule[] {
            // Target placement.
            new Rule("I am heading to the next construction spot at {target}.",
                    "次の建築位置{target}へ向かっています。"),
            new Rule("My next stop is {target}.", "次の目的地は{target}です。"),
            new Rule("I am walking over to {target} for the next block.",
                    "次のブロックを置くため、{target}へ歩いています。"),
            new Rule("The blueprint is taking me to {target} now.",
                    "設計図に従って、今は{target}へ向かっています。"),
            new Rule("I have the materials and am moving toward {target}.",
                    "資材を持って{target}へ移動しています。"),
            new Rule("I am on my way to work at {target}.",
                    "{target}で作業するため、向かっています。"),
            new Rule("The next part of the build is waiting at {target}.",
                    "建築の次の作業は{target}で待っています。"),
            new Rule("I am crossing the site to reach {target}.",
                    "建築場所を横切って{target}へ向かっています。"),
            new Rule("I know where the next block goes, and I am going to {target}.",
                    "次のブロックを置く場所は分かっています。{target}へ向かっています。"),
            new Rule("I left my last position and am approaching {target}.",
                    "前の位置を離れ、{target}へ近づいています。"),
            new Rule("My route through the build leads to {target}.",
                    "建築場所を通る経路は{target}へ続いています。"),
            new Rule("I found {target} and started toward it.",
                    "{target}を確認し、そこへ向かい始めました。"),
            new Rule("Construction continues at {target}, so that is where I am going.",
                    "建築の続きは{target}なので、そこへ向かっています。"),
            new Rule("I am navigating to the marked spot at {target}.",
                    "指定された位置{target}へ移動しています。"),
            new Rule("The next blueprint position is {target}. I am heading there.",
                    "設計図の次の位置は{target}です。そこへ向かっています。"),
            new Rule("I am making my way around the structure to {target}.",
                    "建物を回り込んで{target}へ向かっています。"),
            new Rule("There is work ready for me at {target}.",
                    "{target}に作業が待っています。"),
            new Rule("I have started the walk to {target}.", "{target}へ歩き始めました。"),
            new Rule("I am moving through the site toward {target}.",
                    "建築場所を通って{target}へ移動しています。"),
            new Rule("I will place the next block after I reach {target}.",
                    "{target}に着いたら次のブロックを置きます。"),

            // Blocked placement.
            new Rule("I could not place the next block at {target}.",
                    "{target}に次のブロックを置けませんでした。"),
            new Rule("The planned block would not settle into {target}.",
                    "予定されたブロックを{target}に設置できませんでした。"),
            new Rule("My construction attempt at {target} failed.",
                    "{target}での建築処理に失敗しました。"),
            new Rule("Something prevented the block from being placed at {target}.",
                    "何かに妨げられ、{target}にブロックを置けませんでした。"),
            new Rule("I tried to build at {target}, but the placement did not work.",
                    "{target}で建築を試みましたが、設置できませんでした。"),
            new Rule("The blueprint position at {target} rejected the next block.",
                    "設計図の位置{target}に次のブロックを置けませんでした。"),
            new Rule("Check the space at {target} before I make another attempt.",
                    "もう一度試す前に、{target}の空間を確認してください。"),
            new Rule("I was unable to complete the planned placement at {target}.",
                    "{target}で予定された設置を完了できませんでした。"),
            new Rule("The next construction step stopped when the block failed at {target}.",
                    "{target}でブロックの設置に失敗し、次の建築工程が止まりました。"),
            new Rule("I still need to fill {target}, because my last attempt did not succeed.",
                    "前回の設置に失敗したため、まだ{target}を埋める必要があります。"),
            new Rule("The block is not in place at {target} after I tried to set it.",
                    "設置を試みましたが、{target}にはブロックが置かれていません。"),
            new Rule("Something at {target} caused the placement to fail.",
                    "{target}の何かが原因で設置に失敗しました。"),
            new Rule("I need the conditions at {target} corrected before I can try again.",
                    "再試行できるよう、{target}の状態を直してください。"),
            new Rule("The construction state at {target} did not accept my block.",
                    "{target}の状態ではブロックを設置できませんでした。"),
            new Rule("I made the placement attempt at {target}, but no block was added.",
                    "{target}への設置を試みましたが、ブロックは追加されませんでした。"),
            new Rule("The next blueprint mark remains empty at {target}.",
                    "設計図の次の位置{target}は、まだ空いたままです。"),
            new Rule("I cannot advance until a block can be placed successfully at {target}.",
                    "{target}にブロックを正常に置けるまで先へ進めません。"),
            new Rule("My attempt to complete {target} did not change the structure.",
                    "{target}での作業を完了しようとしましたが、建物の状態は変わりませんでした。"),
            new Rule("The planned material failed to go into position at {target}.",
                    "予定された資材を{target}の位置に設置できませんでした。"),
            new Rule("Please inspect {target}, because the required block would not place there.",
                    "必要なブロックを{target}に置けなかったので、その場所を確認してください。"),

            // Progress placement.
            new Rule("I placed another block for {structure}. Progress is {placed} of {blocks}.",
                    "{structure}にブロックを1つ追加しました。進捗は{placed}/{blocks}です。"),
            new Rule("The {structure} build now has {placed} of its {blocks} blocks in place.",
                    "{structure}は現在、全{blocks}ブロック中{placed}ブロックまで設置済みです。"),
            new Rule("One more block is down on {structure}, bringing the count to {placed} out of {blocks}.",
                    "{structure}にもう1ブロック設置し、{blocks}ブロック中{placed}ブロックまで進みました。"),
            new Rule("I completed the next blueprint position for {structure}. We are at {placed} of {blocks}.",
                    "{structure}の設計図で次の位置を完成させました。進捗は{placed}/{blocks}です。"),
            new Rule("The latest block on {structure} makes {placed} placed from {blocks} total.",
                    "{structure}に最新のブロックを設置し、全{blocks}ブロック中{placed}ブロックになりました。"),
            new Rule("I added to {structure} and updated its progress to {placed} out of {blocks}.",
                    "{structure}の建築を進め、進捗を{placed}/{blocks}に更新しました。"),
            new Rule("Another part of {structure} is standing. The count is {placed} from {blocks}.",
                    "{structure}の一部をさらに完成させました。進捗は{placed}/{blocks}です。"),
            new Rule("I finished one more step on the {blocks} block plan for {structure}, reaching {placed}.",
                    "{structure}の全{blocks}ブロックの工程を1つ進め、{placed}ブロックまで完了しました。"),
            new Rule("The next {structure} block went in successfully. Progress reads {placed} of {blocks}.",
                    "{structure}の次のブロックを正常に設置しました。進捗は{placed}/{blocks}です。"),
            new Rule("I moved {structure} forward to {placed} completed blocks out of {blocks}.",
                    "{structure}は全{blocks}ブロック中{placed}ブロックまで進みました。"),
            new Rule("The block at the next blueprint mark is placed for {structure}. That makes {placed} of {blocks}.",
                    "{structure}の設計図で次の位置にブロックを置きました。これで{placed}/{blocks}です。"),
            new Rule("Construction on {structure} advanced by one block, with {placed} now done from {blocks}.",
                    "{structure}の建築が1ブロック進み、全{blocks}ブロック中{placed}ブロックが完了しました。"),
            new Rule("I set the next piece of {structure} and recorded {placed} placed out of {blocks}.",
                    "{structure}の次の部分を設置し、進捗を{placed}/{blocks}として記録しました。"),
            new Rule("The build accepted another block for {structure}. It now stands at {placed} of {blocks}.",
                    "{structure}にもう1ブロック設置できました。現在の進捗は{placed}/{blocks}です。"),
            new Rule("I have completed the next construction step on {structure}, reaching {placed} from {blocks}.",
                    "{structure}の次の建築工程を完了し、全{blocks}ブロック中{placed}ブロックまで進みました。"),
            new Rule("The {structure} site gained another block. Its total progress is {placed} of {blocks}.",
                    "{structure}の建築場所にブロックを1つ追加しました。全体進捗は{placed}/{blocks}です。"),
            new Rule("I matched the next blueprint position for {structure}. The job is at {placed} out of {blocks}.",
                    "{structure}の設計図で次の位置を完成させました。作業は{placed}/{blocks}まで進んでいます。"),
            new Rule("Another required block is finished on {structure}, leaving the count at {placed} of {blocks}.",
                    "{structure}で必要なブロックをもう1つ完成させ、進捗は{placed}/{blocks}です。"),
            new Rule("I placed the material where the {structure} plan called for it. Progress is {placed} from {blocks}.",
                    "{structure}の設計どおりの位置に資材を設置しました。進捗は{placed}/{blocks}です。"),
            new Rule("The current block for {structure} is done, so the plan now shows {placed} of {blocks}.",
                    "{structure}の現在のブロックを完成させ、設計図の進捗は{placed}/{blocks}になりました。"),

            // Final completion.
            new Rule("{structure} is complete.", "{structure}が完成しました。"),
            new Rule("I placed the last block of {structure}.",
                    "{structure}の最後のブロックを設置しました。"),
            new Rule("The {structure} construction job is finished.",
                    "{structure}の建築作業が完了しました。"),
            new Rule("Every block in the {structure} blueprint is in place.",
                    "{structure}の設計図にあるすべてのブロックを設置しました。"),
            new Rule("Your {structure} is ready.", "{structure}が完成しました。"),
            new Rule("I have finished building {structure}.",
                    "{structure}を建て終えました。"),
            new Rule("Every part of the {structure} blueprint is now built.",
                    "{structure}の設計図にあるすべての部分が完成しました。"),
            new Rule("There is no construction left on {structure}.",
                    "{structure}の建築作業はすべて完了しました。"),
            new Rule("Work on {structure} has come to an end.",
                    "{structure}の作業が完了しました。"),
            new Rule("The final part of {structure} is done.",
                    "{structure}の最後の工程が完了しました。"),
            new Rule("You can use {structure} now.",
                    "{structure}はもう使用できます。"),
            new Rule("The last block is in place. {structure} is ready.",
                    "最後のブロックを設置しました。{structure}の完成です。"),
            new Rule("The {structure} site is no longer under construction.",
                    "{structure}の場所での建築作業は終了しました。"),
            new Rule("I have closed the finished {structure} job.",
                    "完成した{structure}の作業を終了しました。"),
            new Rule("All materials for {structure} are placed.",
                    "{structure}に必要な資材はすべて設置済みです。"),
            new Rule("The building contract for {structure} is fulfilled.",
                    "{structure}の建築契約を完了しました。"),
            new Rule("I am done at the {structure} site.",
                    "{structure}の建築場所での作業は終わりました。"),
            new Rule("The completed structure is {structure}.",
                    "完成した建物は{structure}です。"),
            new Rule("Nothing remains on the {structure} plan.",
                    "{structure}の設計図に残っている作業はありません。"),
            new Rule("That is the last of the work on {structure}.",
                    "{structure}の作業はこれですべて完了です。"),

            // Reservation refund.
            new Rule("I cannot cancel yet because I have nowhere to return {cost}.",
                    "{cost}を返す場所がないため、まだキャンセルできません。"),
            new Rule("Make room for the {cost} refund before I close the construction job.",
                    "建築作業を終了する前に、{cost}の返金を受け取れるよう空きを作ってください。"),
            new Rule("The cancellation is waiting for me to give {cost} back to you.",
                    "{cost}を返金できるまで、キャンセル処理は待機中です。"),
            new Rule("I need a valid place to return {cost} before the contract can end.",
                    "契約を終了する前に、{cost}を返せる有効な場所が必要です。"),
            new Rule("Your {cost} refund cannot be delivered, so the job remains open.",
                    "{cost}を返金できないため、作業はまだ終了できません。"),
            new Rule("Clear enough inventory space for {cost} and I can finish cancelling.",
                    "{cost}を受け取れるだけの持ち物の空きを作れば、キャンセルを完了できます。"),
            new Rule("I will close the build as soon as I can return {cost}.",
                    "{cost}を返金でき次第、建築作業を終了します。"),
            new Rule("The job cannot be cancelled while the {cost} payment has no place to go.",
                    "{cost}の支払いを返す場所がない間は、作業をキャンセルできません。"),
            new Rule("I still owe you {cost}, and that refund must succeed before cancellation.",
                    "まだ{cost}を返す必要があり、その返金が成功するまでキャンセルできません。"),
            new Rule("Let me return {cost} first, then I can remove the construction contract.",
                    "まず{cost}を返金してから、建築契約を終了します。"),
            new Rule("The cancellation stopped because the {cost} refund was not accepted.",
                    "{cost}の返金を受け取れなかったため、キャンセル処理が停止しました。"),
            new Rule("Until you can receive {cost}, I have to keep this job active.",
                    "{cost}を受け取れるようになるまで、この作業を有効なままにする必要があります。"),
            new Rule("I cannot complete your cancellation request without refunding {cost}.",
                    "{cost}を返金しない限り、キャンセルを完了できません。"),
            new Rule("Please make space to take back {cost} from the unstarted build.",
                    "まだ始めていない建築の{cost}を返すので、受け取れるよう持ち物に空きを作ってください。"),
            new Rule("The contract is ready to close once its {cost} payment can be returned.",
                    "{cost}を返金できれば、この契約を終了できます。"),
            new Rule("I am holding the cancellation until there is room for {cost}.",
                    "{cost}を受け取る空きができるまで、キャンセルを保留します。"),
            new Rule("Your refund of {cost} is still blocked, and I cannot end the job without it.",
                    "{cost}の返金がまだできないため、作業を終了できません。"),
            new Rule("The build remains on my list only because I must return {cost}.",
                    "この建築作業がまだ残っているのは、{cost}を返す必要があるためです。"),
            new Rule("I need you to accept the {cost} refund before I release this job.",
                    "この作業を終了する前に、{cost}の返金を受け取ってください。"),
            new Rule("Once {cost} goes back to you, the cancellation can finish.",
                    "{cost}を返金できれば、キャンセルを完了できます。")
    };

    /**
     * Null comes back as null. Any text containing '<' is returned untouched without trying a
     * single rule. Otherwise every rule in RULES is tried, so the cost grows linearly with the
     * table size.
     */
    static String translate(String text) {
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        // best and best_text always change together: best holds the rule whose output is kept, and
        // best_text holds that output for the final return.
        Rule best = null;
        String best_text = null;
        for (Rule candidate : RULES) {
            String result = candidate.apply(text);
            // A rule counts only if both its regex matched and every captured value passed
            // normalize. Ties keep the earlier rule. For example, "My next stop is 1 2 3." matches
            // "My next stop is {target}." with specificity 17 (the length of "My next stop is ."),
            // and a rival would need 18 or more literal characters to replace it.
            if (result != null && (best == null || candidate.specificity > best.specificity)) {
                best = candidate;
                best_text = result;
            }
        }
        // When no rule matched, or every match failed normalization, the caller gets the original
        // English text.
        return best_text == null ? text : best_text;
    }

    /**
     * Returns the value to substitute, or null to reject the whole rule for this text. Empty
     * values and values containing CR or LF are refused before any name-specific check. An
     * unrecognised placeholder name also yields null, so a rule that uses a name not listed in
     * this switch can never match.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0
                || value.indexOf('\r') >= 0) {
            return null;
        }
        switch (name) {
            case "target":
                // A target must match POS in full, so trailing text such as "1 2 3 north" rejects
                // the rule.
                return POS.matcher(value).matches() ? value : null;
            case "placed":
            case "blocks":
                // Both counts are checked on their own. Nothing here compares placed with blocks.
                return isNonNegativeInt(value) ? value : null;
            case "structure":
                // Structure values are only checked for the shape enforced by isStructureLabel.
                return isStructureLabel(value) ? value : null;
            case "cost":
                // A cost is passed through with only the general empty and line-break checks
                // above.
                return value;
            default:
                return null;
        }
    }

    /**
     * A structure label needs a non-empty name, a {@code ": "} separator and
     * a non-empty remainder after it.
     */
    private static boolean isStructureLabel(String label) {
        // indexOf finds the first ": ", so a label such as "A: b: c" splits after "A".
        int separator = label.indexOf(": ");
        // The separator must not be at index 0, and at least one character must follow it. For
        // example, "Farm: north" has separator 4, and 6 < 11, so it is accepted. ": x" fails on
        // separator 0, and "Farm: " fails because 6 is not less than 6.
        return separator > 0 && separator + 2 < label.length();
    }

    /**
     * Accepts only canonical decimal integers that fit into an {@code int}.
     */
    private static boolean isNonNegativeInt(String value) {
        // The regex already rules out signs, whitespace and leading zeros such as "007". After
        // this step, the only way left to fail is a value too large for an int.
        if (!value.matches("(?:0|[1-9]\\d*)")) {
            return false;
        }
        try {
            // An overflowing value such as "2147483648" passes the regex, but parseInt throws, and
            // the catch below turns that into false.
            return Integer.parseInt(value) >= 0;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * Compiled form of one English/Japanese template pair. The object is immutable after
     * construction, so the shared static RULES array needs no locking when read from several
     * threads.
     */
    private static final class Rule {
        /**
         * Anchored regex built from the English template, with one capture group per placeholder
         * in left-to-right order.
         */
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the English template. Entry i corresponds
         * to capture group i + 1.
         */
        private final String[] names;
        /**
         * Japanese template. Its placeholders are replaced by name, so their order may differ from
         * the English one, as in "{blocks}ブロック中{placed}".
         */
        private final String target;
        /**
         * Number of literal characters in the English template, with placeholders removed.
         * translate uses it to prefer the most specific match.
         */
        private final int specificity;

        Rule(String template, String target) {
            // The template is walked placeholder by placeholder, with cursor marking the end of
            // the previous token so that the literal text between tokens can be copied.
            Matcher matcher = TOKEN.matcher(template);
            StringBuilder pattern = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                // Literal text is quoted so that characters such as '.' and '?' match only
                // themselves.
                pattern.append(Pattern.quote(template.substring(cursor, matcher.start())));
                // Each capture is greedy and needs at least one character. With several
                // placeholders, matches() settles on one split of the text, and normalize is never
                // retried on other splits. If that split fails a check, the whole rule fails.
                pattern.append("(.+)");
                names.add(matcher.group(1));
                cursor = matcher.end();
            }
            // The trailing literal, including the final period, is quoted and closed with '$'. The
            // '^' and '$' anchors repeat what matches() already requires.
            pattern.append(Pattern.quote(template.substring(cursor))).append('$');
            this.pattern = Pattern.compile(pattern.toString());
            // names keeps duplicates if a placeholder name repeats in the English template. Each
            // occurrence then gets its own group and its own normalize check.
            this.names = names.toArray(String[]::new);
            this.target = target;
            // Example: "{structure} is complete." leaves " is complete.", so its specificity is
            // 13. A rule with more fixed text outranks a looser rule whose captures could absorb
            // the same words.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        /**
         * Returns the Japanese text for a full match whose captures all pass normalize, and null
         * otherwise. A null tells translate to skip this rule.
         */
        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            if (!matcher.matches()) {
                return null;
            }
            String result = target;
            for (int i = 0; i < names.length; i++) {
                // Group 0 is the whole match, so placeholder i is read from group i + 1.
                String value = normalize(names[i], matcher.group(i + 1));
                if (value == null) {
                    // A single rejected value discards the whole rule, even if earlier
                    // placeholders were already substituted.
                    return null;
                }
                // String.replace substitutes every occurrence of the token, so a name used twice
                // in the Japanese template is filled in both places.
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
