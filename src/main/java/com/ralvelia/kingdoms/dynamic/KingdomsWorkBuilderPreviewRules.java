/*
 * Translates fixed English builder preview messages into Japanese by matching each message against
 * a table of sentence templates whose {name} placeholders capture the variable parts. Each Rule
 * turns its English source into an anchored regular expression when the class loads. translate
 * runs every rule against the text and keeps the output of the matching rule with the most literal
 * text. Captured values pass through normalize before they are put into the Japanese template, and
 * a rejected value makes that rule count as not matching. Null text, text containing '<', and text
 * that no rule matches are returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Maps fixed English builder preview messages to their Japanese templates. */
public final class KingdomsWorkBuilderPreviewRules {
    /**
     * Matches a placeholder such as {blueprint_cost}, meaning letters, digits or underscores
     * inside braces, with the bare name in group 1. Rule uses it twice: once to split a source
     * sentence into literals and captures, and once to strip placeholders when measuring
     * specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Accepts "0" or a digit string with no leading zero, so "42" passes while "042", "-1" and
     * "1,200" fail. Only the blocks value is checked against it.
     */
    private static final Pattern NON_NEGATIVE_INT = Pattern.compile("0|[1-9][0-9]*");
    /**
     * The table has four families: full estimates with structure, blocks, materials,
     * blueprint_cost and cost; blocked previews with a reason; an already active build; and a
     * missing payment. Each Japanese target reuses the placeholder names of its English source,
     * because apply fills the target only with names captured from the source. Array order matters
     * only between equally specific matches, where the earlier rule wins.
     */
    private static final Rule[] RULES = {
            new Rule("{structure} uses {blocks} blocks. The blueprint costs {blueprint_cost}, the build costs {cost}, and the materials are {materials}.",
                    "{structure}は{blocks}ブロックで構成されます。設計図は{blueprint_cost}、建築費は{cost}、必要資材は{materials}です。"),
            new Rule("For {structure}, I count {blocks} blocks and need {materials}. The plan is {blueprint_cost}, then construction is {cost}.",
                    "{structure}は{blocks}ブロックで、必要資材は{materials}です。設計図代が{blueprint_cost}、その後の建築費が{cost}です。"),
            new Rule("The {structure} plan calls for {materials} across {blocks} blocks. Drawing it costs {blueprint_cost} and building it costs {cost}.",
                    "{structure}の設計には、{blocks}ブロック分の{materials}が必要です。設計図の作成に{blueprint_cost}、建築に{cost}かかります。"),
            new Rule("I can build {structure} with {materials}. It is {blocks} blocks, with {blueprint_cost} for the blueprint and {cost} for the work.",
                    "{structure}は{materials}を使って建てられます。全{blocks}ブロックで、設計図が{blueprint_cost}、作業費が{cost}です。"),
            new Rule("Here is the estimate for {structure}. {blocks} blocks, {materials}, {blueprint_cost} for the plan, and {cost} for construction.",
                    "{structure}の見積もりです。{blocks}ブロック、必要資材は{materials}、設計図が{blueprint_cost}、建築が{cost}です。"),
            new Rule("To make {structure}, bring {materials}. The design covers {blocks} blocks and the two prices are {blueprint_cost} for paper and {cost} for labor.",
                    "{structure}を建てるには{materials}を用意してください。設計は{blocks}ブロック分で、設計図代が{blueprint_cost}、作業費が{cost}です。"),
            new Rule("{structure} is a {blocks} block job. I will need {materials}, plus {blueprint_cost} for the blueprint and {cost} to build it.",
                    "{structure}は{blocks}ブロックの仕事です。{materials}と、設計図代{blueprint_cost}、建築費{cost}が必要です。"),
            new Rule("The material list for {structure} is {materials}. Expect {blocks} blocks, a {blueprint_cost} blueprint, and a {cost} construction fee.",
                    "{structure}の資材一覧は{materials}です。{blocks}ブロックを使用し、設計図が{blueprint_cost}、建築費が{cost}です。"),
            new Rule("I counted everything for {structure}. The total is {blocks} blocks using {materials}, with {blueprint_cost} due for the plan and {cost} for the build.",
                    "{structure}についてすべて確認しました。{materials}を使う全{blocks}ブロックで、設計図に{blueprint_cost}、建築に{cost}必要です。"),
            new Rule("Building {structure} means placing {blocks} blocks from {materials}. The blueprint price is {blueprint_cost} and the job price is {cost}.",
                    "{structure}を建てるには、{materials}から{blocks}ブロックを配置します。設計図は{blueprint_cost}、建築作業は{cost}です。"),
            new Rule("The plan for {structure} needs {materials} and covers {blocks} blocks. Pay {blueprint_cost} for the drawing, then {cost} when construction starts.",
                    "{structure}の設計には{materials}が必要で、全{blocks}ブロックです。設計図に{blueprint_cost}、建築開始時に{cost}を支払ってください。"),
            new Rule("I would need {materials} to finish {structure}. It contains {blocks} blocks, costs {blueprint_cost} to plan, and costs {cost} to build.",
                    "{structure}を完成させるには{materials}が必要です。全{blocks}ブロックで、設計に{blueprint_cost}、建築に{cost}かかります。"),
            new Rule("For a {structure}, set aside {materials}. I count {blocks} blocks, and the prices are {blueprint_cost} for the plan and {cost} for my work.",
                    "{structure}なら{materials}を用意してください。全{blocks}ブロックで、設計図が{blueprint_cost}、作業費が{cost}です。"),
            new Rule("The {structure} estimate comes to {blocks} blocks made from {materials}. A blueprint is {blueprint_cost}, while the building contract is {cost}.",
                    "{structure}の見積もりは、{materials}で作る全{blocks}ブロックです。設計図が{blueprint_cost}、建築契約が{cost}です。"),
            new Rule("I checked the {structure} design. It needs {materials} for {blocks} blocks. The drawing costs {blueprint_cost} and construction costs {cost}.",
                    "{structure}の設計を確認しました。{blocks}ブロック分の{materials}が必要で、設計図が{blueprint_cost}、建築が{cost}です。"),
            new Rule("Your {structure} would use {materials} over {blocks} blocks. I charge {blueprint_cost} for the blueprint and {cost} to carry out the build.",
                    "{structure}には{blocks}ブロック分の{materials}を使います。設計図に{blueprint_cost}、建築作業に{cost}いただきます。"),
            new Rule("Before choosing {structure}, know that it needs {materials} and {blocks} blocks. The plan costs {blueprint_cost} and the job costs {cost}.",
                    "{structure}を選ぶ前に、{materials}と{blocks}ブロックが必要なことを確認してください。設計図は{blueprint_cost}、建築は{cost}です。"),
            new Rule("Materials for {structure} are {materials}. There are {blocks} blocks to place after you pay {blueprint_cost} for the plan and {cost} for construction.",
                    "{structure}に必要な資材は{materials}です。設計図代{blueprint_cost}と建築費{cost}を支払った後、{blocks}ブロックを配置します。"),
            new Rule("I can quote {structure} at {blocks} blocks with {materials}. The blueprint will be {blueprint_cost}, followed by {cost} for the build.",
                    "{structure}は{blocks}ブロック、必要資材は{materials}です。設計図が{blueprint_cost}、その後の建築が{cost}です。"),
            new Rule("That {structure} requires {materials} to place all {blocks} blocks. The blueprint fee is {blueprint_cost} and the construction fee is {cost}.",
                    "{structure}には、全{blocks}ブロックを配置するために{materials}が必要です。設計図料は{blueprint_cost}、建築料は{cost}です。"),
            new Rule("I cannot start {structure}. The problem is {reason}.",
                    "{structure}は開始できません。問題は{reason}です。"),
            new Rule("{structure} is blocked right now. The reason is {reason}.",
                    "{structure}は現在進められません。理由は{reason}です。"),
            new Rule("The {structure} plan cannot go ahead while the issue is {reason}.",
                    "現在の問題が{reason}である間は、{structure}の計画を進められません。"),
            new Rule("I have to hold the {structure} job because the current condition is {reason}.",
                    "現在の状態が{reason}のため、{structure}の作業を保留する必要があります。"),
            new Rule("We cannot begin {structure} until this is resolved. The obstacle is {reason}.",
                    "{structure}を始めるには、まずこの問題を解決する必要があります。障害は{reason}です。"),
            new Rule("The preview shows that {structure} is unavailable because the current issue is {reason}.",
                    "プレビューでは、現在の問題が{reason}のため{structure}を利用できません。"),
            new Rule("I know the {structure} design, but something prevents the job. The cause is {reason}.",
                    "{structure}の設計は分かっていますが、作業を妨げるものがあります。原因は{reason}です。"),
            new Rule("{structure} will have to wait. The blocking condition is {reason}.",
                    "{structure}は待つ必要があります。妨げている条件は{reason}です。"),
            new Rule("The preview for {structure} is blocked because {reason}.",
                    "{structure}のプレビューは、{reason}のため進められません。"),
            new Rule("I cannot approve {structure} while {reason} blocks the preview.",
                    "{reason}がプレビューを妨げているため、{structure}を承認できません。"),
            new Rule("Something must change before I can build {structure}. The current issue is {reason}.",
                    "{structure}を建てる前に状況を変える必要があります。現在の問題は{reason}です。"),
            new Rule("I can show you {structure}, but I cannot start it while the problem is {reason}.",
                    "{structure}は確認できますが、問題が{reason}の間は開始できません。"),
            new Rule("This {structure} request has been stopped because the current condition is {reason}.",
                    "現在の状態が{reason}のため、この{structure}の依頼は停止しています。"),
            new Rule("The plan for {structure} stopped at {reason}.",
                    "{structure}の計画は{reason}のところで止まっています。"),
            new Rule("I cannot accept {structure} until the blocking condition is cleared. It is {reason}.",
                    "妨げている条件が解消されるまで{structure}は受けられません。現在は{reason}です。"),
            new Rule("Clear {reason} before I can place the {structure} preview.",
                    "{structure}のプレビューを配置する前に、{reason}を解消してください。"),
            new Rule("Before {structure} can begin, we need to address the issue described as {reason}.",
                    "{structure}を始める前に、{reason}という問題に対処する必要があります。"),
            new Rule("The {structure} site failed its check because {reason}.",
                    "{structure}の建築場所は、{reason}のため確認に通りませんでした。"),
            new Rule("The current rules prevent me from starting {structure}. The blocking reason is {reason}.",
                    "現在のルールでは{structure}を開始できません。妨げている理由は{reason}です。"),
            new Rule("I marked the problem with {structure} as {reason}.",
                    "{structure}の問題を{reason}として記録しました。"),
            new Rule("I am already building {structure}.",
                    "すでに{structure}を建築中です。"),
            new Rule("The {structure} job is still underway.",
                    "{structure}の作業はまだ進行中です。"),
            new Rule("I have not finished {structure} yet.",
                    "{structure}はまだ完成していません。"),
            new Rule("My current construction site is {structure}.",
                    "現在の建築現場は{structure}です。"),
            new Rule("I need to complete {structure} before taking another build.",
                    "別の建築を受ける前に、{structure}を完成させる必要があります。"),
            new Rule("The blueprint for {structure} is already active.",
                    "{structure}の設計図はすでに作業中です。"),
            new Rule("I am in the middle of placing blocks for {structure}.",
                    "現在、{structure}のブロックを配置している途中です。"),
            new Rule("My tools are committed to {structure} right now.",
                    "今は{structure}の作業に道具を使っています。"),
            new Rule("There is already a {structure} on my work list.",
                    "作業一覧にはすでに{structure}があります。"),
            new Rule("I cannot start twice because {structure} is already being built.",
                    "{structure}をすでに建築中なので、同時にもう一件は開始できません。"),
            new Rule("The foundation for {structure} is already mine to finish.",
                    "{structure}の基礎は、私が最後まで仕上げる作業として進行中です。"),
            new Rule("I am still working through the {structure} plan.",
                    "まだ{structure}の設計に沿って作業しています。"),
            new Rule("That would interrupt my current {structure} build.",
                    "それを始めると、現在の{structure}の建築を中断することになります。"),
            new Rule("My construction contract already names {structure}.",
                    "現在の建築契約は{structure}です。"),
            new Rule("Let me finish {structure} before we discuss another site.",
                    "別の建築について相談する前に、{structure}を完成させてください。"),
            new Rule("I have an open building job for {structure}.",
                    "{structure}の建築作業がまだ残っています。"),
            new Rule("The {structure} site still needs my attention.",
                    "{structure}の建築現場にはまだ作業が必要です。"),
            new Rule("I am already assigned to finish {structure}.",
                    "すでに{structure}を完成させる担当になっています。"),
            new Rule("One build at a time. Mine is {structure}.",
                    "建築は一度に一件です。今は{structure}を進めています。"),
            new Rule("Come back after I have completed {structure}.",
                    "{structure}が完成したら、もう一度来てください。"),
            new Rule("I need {cost} from your inventory before I can start {structure}.",
                    "{structure}を始める前に、インベントリから{cost}を支払ってもらう必要があります。"),
            new Rule("The construction fee for {structure} is {cost}, and you need to carry it.",
                    "{structure}の建築費は{cost}です。所持している状態で来てください。"),
            new Rule("Bring {cost} in your inventory to open the {structure} contract.",
                    "{structure}の契約を開始するには、インベントリに{cost}を用意してください。"),
            new Rule("I can take the {structure} job after you pay {cost} from what you carry.",
                    "所持品から{cost}を支払えば、{structure}の仕事を引き受けられます。"),
            new Rule("{structure} costs {cost} to build. Keep that payment in your inventory.",
                    "{structure}の建築には{cost}かかります。その支払い分をインベントリに入れておいてください。"),
            new Rule("Your inventory does not have the {cost} required for {structure}.",
                    "{structure}に必要な{cost}がインベントリにありません。"),
            new Rule("I am ready for {structure} once I can collect {cost} from your inventory.",
                    "インベントリから{cost}を受け取れれば、{structure}を始められます。"),
            new Rule("The {structure} build cannot begin until you bring its {cost} fee.",
                    "{structure}の建築は、{cost}の料金を持ってくるまで開始できません。"),
            new Rule("Carry {cost} with you when you ask me to construct {structure}.",
                    "{structure}の建築を頼むときは、{cost}を持ってきてください。"),
            new Rule("I still need the {cost} payment from your inventory for {structure}.",
                    "{structure}には、まだインベントリから{cost}の支払いが必要です。"),
            new Rule("Before I accept {structure}, make sure your inventory contains {cost}.",
                    "{structure}を引き受ける前に、インベントリに{cost}があることを確認してください。"),
            new Rule("The contract for {structure} requires an inventory payment of {cost}.",
                    "{structure}の契約には、インベントリから{cost}の支払いが必要です。"),
            new Rule("I cannot charge {cost} for {structure} unless you have it with you.",
                    "{cost}を所持していなければ、{structure}の料金を受け取れません。"),
            new Rule("Put {cost} in your inventory, then I can begin the {structure} job.",
                    "インベントリに{cost}を入れてください。そうすれば{structure}の建築を始められます。"),
            new Rule("The {structure} plan is ready, but you are missing its {cost} construction payment.",
                    "{structure}の設計は準備できていますが、建築費の{cost}が不足しています。"),
            new Rule("I need to receive {cost} directly from you before building {structure}.",
                    "{structure}を建てる前に、あなたから直接{cost}を受け取る必要があります。"),
            new Rule("Construction on {structure} starts after your inventory supplies {cost}.",
                    "{structure}の建築は、インベントリから{cost}を支払った後に始まります。"),
            new Rule("You are short of the {cost} I need to take on {structure}.",
                    "{structure}を引き受けるための{cost}が足りません。"),
            new Rule("Payment comes first for {structure}. Please bring {cost} in your inventory.",
                    "{structure}は先払いです。インベントリに{cost}を用意してください。"),
            new Rule("I will accept the {structure} blueprint when you have its {cost} building fee.",
                    "{structure}の建築費{cost}を用意できたら、その設計図を受け付けます。")
    };

    /**
     * Returns the translation of the most specific matching rule, or {@code text} when no rule
     * matches or the text contains markup.
     */
    static String translate(String text) {
        // Any '<' makes the whole text pass through untouched, so messages carrying markup are
        // never rewritten by a regex match. A null argument also comes straight back as null.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        // translated and match are always set together, so translated is non-null exactly when
        // some rule produced output.
        String translated = null;
        Rule match = null;
        // Every rule is tried instead of stopping at the first hit. A greedy capture can absorb
        // another rule's literal words, so a general template could also match text meant for a
        // more detailed one.
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            // The comparison is strictly greater than, so an equally specific later rule never
            // replaces an earlier one. A rule whose values fail normalize returns null here and is
            // treated as not matching at all.
            if (candidate != null && (match == null || rule.specificity > match.specificity)) {
                match = rule;
                translated = candidate;
            }
        }
        // When no rule yields output, the original English is returned, so callers always get a
        // displayable string.
        return translated != null ? translated : text;
    }

    /**
     * Holds one compiled source template and its Japanese target. It is built once per table entry
     * and is immutable after construction, so RULES can be shared without setup.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * Placeholder names in the order they appear in the source. Entry i pairs with capture
         * group i + 1 of pattern.
         */
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder builder = new StringBuilder("^");
            List<String> foundNames = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                // Pattern.quote makes periods, commas and other punctuation in the English match
                // literally. Each (.+) is greedy and needs at least one character, so when a
                // separator such as ". " occurs more than once, the earlier capture takes
                // everything up to the last split that still lets the rest match.
                builder.append(Pattern.quote(source.substring(cursor, matcher.start()))).append("(.+)");
                foundNames.add(matcher.group(1));
                // The cursor moves past the closing brace so that the next literal run starts
                // right after this placeholder.
                cursor = matcher.end();
            }
            // The literal tail after the last placeholder, such as " yet.", is appended before the
            // end anchor. Together with ^ and the matches() call in apply, this requires the whole
            // message to fit the template, with no extra text before or after.
            builder.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(builder.toString());
            // The array is built from the list in find order, which keeps the group numbering used
            // in apply.
            this.names = foundNames.toArray(String[]::new);
            this.target = target;
            // Length of the literal text outside placeholders; longer literals win between matches.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled Japanese target, or null when the text does not fit the template or
         * any captured value is rejected. translate relies on null meaning no match.
         */
        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            if (!matcher.matches()) {
                return null;
            }

            // Starts from the unfilled target and replaces one placeholder name per loop pass.
            // String.replace swaps every occurrence of that {name} in the current result.
            String result = target;
            for (int index = 0; index < names.length; index++) {
                // Group numbers are offset by one because group 0 is the whole match.
                String value = normalize(names[index], matcher.group(index + 1));
                // A single bad value, for example a blocks value of "many", discards the whole
                // rule instead of producing a partly filled sentence.
                if (value == null) {
                    return null;
                }
                result = result.replace("{" + names[index] + "}", value);
            }
            return result;
        }
    }

    /**
     * Checks one captured value by placeholder name and returns the text to insert, or null to
     * reject it. Values containing a line break are rejected, so a match can never span several
     * lines of chat text.
     */
    private static String normalize(String name, String raw) {
        if (raw == null || raw.isEmpty() || raw.indexOf('\n') >= 0 || raw.indexOf('\r') >= 0) {
            return null;
        }
        // The blocks value must be a plain count. "128" is inserted as is, while "about 128"
        // returns null, and translate may then fall back to another rule or to the English text.
        if ("blocks".equals(name)) {
            return NON_NEGATIVE_INT.matcher(raw).matches() ? raw : null;
        }
        // These five names are inserted exactly as captured, with no trimming or translation of
        // the value itself. Any other placeholder name falls to default and returns null, so a
        // rule using an unlisted name can never match.
        switch (name) {
            case "structure":
            case "materials":
            case "blueprint_cost":
            case "cost":
            case "reason":
                return raw;
            default:
                return null;
        }
    }
}
