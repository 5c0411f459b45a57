/*
 * Translates one builder obstruction message by trying every entry in RULES against the whole text
 * and keeping the translation from the matching rule with the largest specificity. Each Rule turns
 * an English template with {name} placeholders into an anchored regex at class load, then on a
 * match validates each captured value through normalize before putting it into the Japanese
 * template. Captured coordinates pass through unchanged, structure names are copied as captured,
 * and tool words are swapped for Japanese nouns. TOKEN must be initialised before RULES, since
 * building each Rule reads it.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * English-to-Japanese translation of builder obstruction messages. Text containing '<' or matching no rule is
 * returned unchanged; when several rules match, the one with the most literal text wins.
 */
public final class KingdomsWorkBuilderObstructionRules {
    /**
     * A null input comes back as null. Otherwise every rule is tried, even after one matches, so
     * that a later and longer template can replace an earlier candidate.
     */
    static String translate(String english) {
        if (english == null || english.indexOf('<') >= 0) return english;
        // best is kept only to compare specificity; translated holds the text the caller receives.
        Rule best = null;
        String translated = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(english);
            // The comparison is strict, so on equal specificity the rule that appears earlier in
            // RULES keeps its place.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                translated = candidate;
            }
        }
        // No rule produced a candidate, either because no pattern matched or because every
        // matching rule rejected a captured value, so the English text is returned as given.
        return translated == null ? english : translated;
    }

    /**
     * One template pair: a compiled pattern for the English side, the placeholder names in the
     * order they appear there, and the Japanese text with the same placeholders.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * names[i] belongs to capturing group i + 1 of pattern, since the constructor appends one
         * group per token in source order.
         */
        private final String[] names;
        private final String target;
        /**
         * Count of literal characters in the English template, so a longer fixed wording outranks
         * a shorter one that also matches.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher tokens = TOKEN.matcher(source);
            // The pattern is anchored, and apply also uses matches(), so a template never matches
            // just a fragment of a longer message.
            StringBuilder regex = new StringBuilder("^");
            List<String> capturedNames = new ArrayList<>();
            int literal = 0;
            // The literal text between tokens is quoted, so the dots, braces and other regex
            // metacharacters in the English sentences match as themselves.
            while (tokens.find()) {
                // Each placeholder becomes a greedy group that needs at least one character. With
                // several groups, the regex engine picks a single split, and only that split is
                // checked by normalize.
                regex.append(Pattern.quote(source.substring(literal, tokens.start()))).append("(.+)");
                capturedNames.add(tokens.group(1));
                literal = tokens.end();
            }
            // The text after the last token, such as the final period, is quoted and anchored to
            // the end.
            regex.append(Pattern.quote(source.substring(literal))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = capturedNames.toArray(new String[0]);
            this.target = target;
            // Example: "Something important already occupies {target}." becomes "Something
            // important already occupies ." once the token is removed, which gives a specificity
            // of 38.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns null when this rule does not apply, which covers both a pattern mismatch and a
         * captured value rejected by normalize; translate treats either case as no candidate.
         */
        String apply(String english) {
            Matcher matched = pattern.matcher(english);
            if (!matched.matches()) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                // The placeholder name decides the check, so the same captured text can be valid
                // as a structure and invalid as a tool.
                String value = normalize(names[i], matched.group(i + 1));
                // One bad value discards the whole rule rather than leaving a placeholder
                // unfilled.
                if (value == null) return null;
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }

    /**
     * Returns the text to insert for one placeholder, or null to reject the match.
     */
    private static String normalize(String name, String raw) {
        // Values that are null or empty, or that contain a line break, are rejected whatever the
        // placeholder name.
        if (raw == null || raw.isEmpty() || raw.indexOf('\n') >= 0 || raw.indexOf('\r') >= 0) return null;
        switch (name) {
            case "target":
                // Only three whole integers separated by single spaces are accepted, for example
                // "12 -64 300". The number is inserted as given.
                return POS.matcher(raw).matches() ? raw : null;
            case "structure":
                // A structure name is inserted as captured, with no check beyond the shared checks
                // above.
                return raw;
            case "tool":
                return normalizeTool(raw);
            // A placeholder name with no case here can never be filled, so any rule using it never
            // matches.
            default:
                return null;
        }
    }

    /**
     * Maps the exact lowercase English tool word to its Japanese noun. Any other spelling,
     * capitalisation or extra word gives null.
     */
    private static String normalizeTool(String raw) {
        switch (raw) {
            case "pickaxe": return "ツルハシ";
            case "axe": return "斧";
            case "shovel": return "シャベル";
            case "hoe": return "クワ";
            case "tool": return "道具";
            // Example: "Pickaxe" or "iron axe" returns null, so a message with such a tool stays
            // in English unless another rule matches it.
            default: return null;
        }
    }

    /**
     * A placeholder is a brace-delimited name of ASCII letters, digits or underscores. The same
     * pattern both finds the tokens and strips them when specificity is computed.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Negative coordinates are allowed; decimals, commas and extra spaces are not.
     */
    private static final Pattern POS = Pattern.compile("-?\\d+ -?\\d+ -?\\d+");
    /**
     * The order of entries matters only when two matching rules have the same specificity.
     * Placeholder names used here are target, structure and tool, each of which normalize handles.
     */
    private static final Rule[] RULES = new Rule[] {
            new Rule("Something important already occupies {target}.", "{target}には、すでに壊すべきでないブロックがあります。"),
            new Rule("I will not destroy the existing block at {target}.", "{target}にある既存のブロックは壊しません。"),
            new Rule("Clear the protected block at {target} or revise the plan.", "{target}の保護されたブロックを撤去するか、設計を見直してください。"),
            new Rule("The blueprint conflicts with a block already standing at {target}.", "設計図が{target}にある既存ブロックと干渉しています。"),
            new Rule("I cannot replace what is currently at {target}.", "{target}に現在あるブロックは置き換えられません。"),
            new Rule("A protected block is in the way at {target}.", "{target}で保護されたブロックが邪魔になっています。"),
            new Rule("The next planned block cannot go at {target} while that space is occupied.", "{target}が埋まっているため、次の予定ブロックを置けません。"),
            new Rule("I found an existing block at {target} that I must leave alone.", "{target}に、壊さず残す必要がある既存ブロックがあります。"),
            new Rule("Construction has stopped at {target} to protect what is already there.", "{target}にあるものを保護するため、建築を停止しています。"),
            new Rule("The plan needs a clear space at {target} before I can continue.", "作業を続けるには、{target}を空ける必要があります。"),
            new Rule("I am not permitted to break the block at {target}.", "{target}のブロックを壊すことは許可されていません。"),
            new Rule("Please clear {target} yourself if the blueprint should use that space.", "設計図でその場所を使うなら、{target}は自分で空けてください。"),
            new Rule("The structure cannot overwrite the protected block at {target}.", "建物で{target}の保護されたブロックを上書きすることはできません。"),
            new Rule("There is an existing block at {target} that this job will not remove.", "{target}に、この作業では撤去しない既存ブロックがあります。"),
            new Rule("Change the design or make room at {target}.", "設計を変更するか、{target}に空きを作ってください。"),
            new Rule("I reached {target}, but the planned space is already occupied.", "{target}まで来ましたが、予定位置はすでに埋まっています。"),
            new Rule("The block at {target} must stay unless you remove it yourself.", "{target}のブロックは、あなたが自分で撤去しない限り残します。"),
            new Rule("I cannot place the blueprint block over what is at {target}.", "{target}にあるものの上へ、設計図のブロックを置くことはできません。"),
            new Rule("Work will resume when the conflict at {target} is resolved.", "{target}の干渉が解消されれば、作業を再開します。"),
            new Rule("The existing block at {target} is protected from this build.", "{target}の既存ブロックは、この建築では撤去対象になりません。"),
            new Rule("The next block at {target} has no support.", "次のブロックを置く{target}に支えがありません。"),
            new Rule("I cannot place the planned block safely at {target}.", "{target}には予定ブロックを安全に置けません。"),
            new Rule("Add the needed support at {target} before I continue.", "作業を続ける前に、{target}に必要な支えを追加してください。"),
            new Rule("The blueprint expects support that is missing at {target}.", "設計図が必要としている支えが{target}にありません。"),
            new Rule("Placing the next block at {target} would leave it unsupported.", "次のブロックを{target}に置くと、支えがない状態になります。"),
            new Rule("I need a solid base at {target} for the next step.", "次の工程には、{target}に安定した土台が必要です。"),
            new Rule("The construction sequence has reached an unsupported spot at {target}.", "建築工程が、{target}の支えがない場所まで進みました。"),
            new Rule("There is nothing suitable holding up the planned block at {target}.", "{target}の予定ブロックを支えるものがありません。"),
            new Rule("I will wait for proper support at {target}.", "{target}に適切な支えができるまで待ちます。"),
            new Rule("The block planned for {target} cannot stand as the site is now.", "{target}に予定されているブロックは、今の状態では設置できません。"),
            new Rule("Build the missing support at {target} and I can resume.", "{target}に不足している支えを作れば、作業を再開できます。"),
            new Rule("The foundation under {target} is not ready for this placement.", "{target}の下の基礎が、この設置に対応できる状態ではありません。"),
            new Rule("I found a gap in the required support at {target}.", "{target}で必要な支えが欠けている箇所を見つけました。"),
            new Rule("The plan would become unstable if I placed this block at {target}.", "{target}にこのブロックを置くと、設計どおり安定しません。"),
            new Rule("I cannot follow the blueprint at {target} until the support is fixed.", "支えが直るまで、{target}では設計図どおりに作業できません。"),
            new Rule("A supporting block is required at {target} before this one goes in.", "このブロックを置く前に、{target}に支えとなるブロックが必要です。"),
            new Rule("The next placement is waiting on a stable base at {target}.", "次の設置は、{target}に安定した土台ができるのを待っています。"),
            new Rule("Please reinforce {target} so the blueprint remains valid.", "設計図どおりに建てられるよう、{target}を補強してください。"),
            new Rule("Construction stopped because the planned block at {target} lacks support.", "{target}の予定ブロックに支えがないため、建築を停止しています。"),
            new Rule("Once {target} has the right support, I can place the next block.", "{target}に適切な支えができれば、次のブロックを置けます。"),
            new Rule("Someone or something is occupying {target}, so I cannot build there.", "誰か、または何かが{target}を塞いでいるため、そこには建てられません。"),
            new Rule("I need the space at {target} cleared of creatures before I place the block.", "ブロックを置く前に、{target}から生き物を移動させてください。"),
            new Rule("The next blueprint position at {target} is blocked by an entity.", "{target}の次の設計位置がエンティティに塞がれています。"),
            new Rule("I will wait for whoever or whatever is at {target} to move away.", "{target}にいる誰か、または何かが移動するまで待ちます。"),
            new Rule("There is an entity blocking the construction space at {target}.", "{target}の建築スペースをエンティティが塞いでいます。"),
            new Rule("I cannot safely place a block while an entity stands at {target}.", "{target}にエンティティがいる間は、安全にブロックを置けません。"),
            new Rule("Please move the occupant away from {target} so I can continue.", "作業を続けられるよう、{target}にいるものを移動させてください。"),
            new Rule("The space marked at {target} is not empty of entities yet.", "{target}に指定された場所には、まだエンティティがいます。"),
            new Rule("Something that can move is in my way at {target}.", "移動できる何かが{target}で邪魔になっています。"),
            new Rule("I found an entity where the blueprint calls for a block at {target}.", "設計図でブロックを置く{target}にエンティティがいます。"),
            new Rule("The construction spot at {target} needs to be free of every entity.", "{target}の建築位置からすべてのエンティティを移動させる必要があります。"),
            new Rule("I cannot build through whoever is standing at {target}.", "{target}に誰かがいる状態では建築できません。"),
            new Rule("Clear every entity from {target} and I can try the placement again.", "{target}からすべてのエンティティを移動させれば、もう一度設置を試せます。"),
            new Rule("The block at {target} has to wait until the occupant leaves.", "{target}のブロックは、そこにいるものが移動するまで待つ必要があります。"),
            new Rule("My next building position at {target} is being used by someone or something.", "次の建築位置である{target}を、誰かまたは何かが使っています。"),
            new Rule("Move the occupant at {target} out of the build area.", "{target}にいるものを建築範囲の外へ移動させてください。"),
            new Rule("I stopped before placing the block because an entity is at {target}.", "{target}にエンティティがいたため、ブロックを置く前に停止しました。"),
            new Rule("There is not enough empty space at {target} while that entity remains.", "エンティティがいる間は、{target}に十分な空きがありません。"),
            new Rule("Once the entity leaves {target}, construction can continue.", "エンティティが{target}から移動すれば、建築を再開できます。"),
            new Rule("I need an unoccupied blueprint position at {target} before I can place anything.", "何かを置く前に、{target}の設計位置を無人にする必要があります。"),
            new Rule("I cannot reach the next construction spot at {target}.", "次の建築位置である{target}までたどり着けません。"),
            new Rule("The route to {target} is blocked, so I cannot place the next block.", "{target}への経路が塞がれているため、次のブロックを置けません。"),
            new Rule("I need a safe path to {target} before construction can continue.", "建築を続けるには、{target}まで安全に通れる経路が必要です。"),
            new Rule("Open a way through to the blueprint position at {target}.", "{target}の設計位置まで通れる道を空けてください。"),
            new Rule("My route across the build stops before {target}.", "建築場所を進む経路が、{target}の手前で途切れています。"),
            new Rule("I tried to approach {target}, but there is no passable path.", "{target}へ近づこうとしましたが、通れる経路がありません。"),
            new Rule("The next block belongs at {target}, and I cannot get close enough to place it.", "次のブロックは{target}に置く必要がありますが、設置できる距離まで近づけません。"),
            new Rule("Clear the obstacles between me and {target}.", "私と{target}の間にある障害物を取り除いてください。"),
            new Rule("I cannot navigate safely to the work waiting at {target}.", "{target}で待っている作業場所まで安全に移動できません。"),
            new Rule("The construction path to {target} needs your attention.", "{target}への建築経路を確認してください。"),
            new Rule("I can see where to build at {target}, but I cannot walk there.", "{target}に建てる場所は見えますが、そこまで歩いて行けません。"),
            new Rule("Please make {target} reachable so I can resume the blueprint.", "設計図の作業を再開できるよう、{target}まで行けるようにしてください。"),
            new Rule("There is no route I can use to stand near {target}.", "{target}の近くに立てる経路がありません。"),
            new Rule("I have materials ready, but the way to {target} is closed.", "資材はありますが、{target}への道が塞がれています。"),
            new Rule("The site layout is keeping me from reaching {target}.", "建築場所の地形のため、{target}までたどり着けません。"),
            new Rule("I will continue once a safe approach to {target} is available.", "{target}へ安全に近づけるようになれば、作業を続けます。"),
            new Rule("The next blueprint step is stranded behind a blocked route at {target}.", "設計図の次の工程が、{target}への塞がれた経路の先にあります。"),
            new Rule("I need enough room to travel to {target} and work there.", "{target}まで移動して作業できるだけの空間が必要です。"),
            new Rule("Find me a passable way to the construction position at {target}.", "{target}の建築位置まで通れる道を作ってください。"),
            new Rule("Until the route to {target} opens, I cannot place the planned block.", "{target}への経路が開くまで、予定されたブロックを置けません。"),
            new Rule("I need a suitable {tool} to clear the block at {target} for {structure}.", "{structure}のために{target}のブロックを撤去するには、適切な{tool}が必要です。"),
            new Rule("Put a usable {tool} in my job inventory so I can prepare {target} for {structure}.", "{structure}用に{target}を整地できるよう、使える{tool}を作業用の持ち物に入れてください。"),
            new Rule("The {structure} build requires me to clear {target}, but I have no {tool}.", "{structure}の建築には{target}を撤去する必要がありますが、{tool}がありません。"),
            new Rule("I cannot remove the obstacle at {target} without a working {tool} for {structure}.", "{structure}のために{target}の障害物を取り除くには、使える{tool}が必要です。"),
            new Rule("Give me a {tool} before I continue clearing the {structure} site at {target}.", "{target}で{structure}の建築場所を整える前に、{tool}を用意してください。"),
            new Rule("My job inventory needs a {tool} that can break the block at {target} for {structure}.", "{structure}のために{target}のブロックを壊せる{tool}を、作業用の持ち物に入れてください。"),
            new Rule("The way through {target} is part of {structure}, and clearing it calls for a {tool}.", "{target}を通れるようにするのは{structure}の工程の一部で、その撤去には{tool}が必要です。"),
            new Rule("I reached {target} on the {structure} plan without the {tool} I need.", "{structure}の設計で{target}まで来ましたが、必要な{tool}を持っていません。"),
            new Rule("A suitable {tool} will let me clear {target} and return to building {structure}.", "適切な{tool}があれば{target}を撤去して、{structure}の建築に戻れます。"),
            new Rule("I have to remove a block at {target} for {structure}. Please supply a {tool}.", "{structure}のために{target}のブロックを撤去する必要があります。{tool}を用意してください。"),
            new Rule("The next step on {structure} is blocked until I can use a {tool} at {target}.", "{target}で{tool}を使えるようになるまで、{structure}の次の工程へ進めません。"),
            new Rule("I cannot prepare the foundation at {target} for {structure} with no {tool}.", "{tool}がないため、{structure}用に{target}の基礎を整えられません。"),
            new Rule("Place a working {tool} among my job supplies for the clearing work at {target} on {structure}.", "{structure}の{target}で撤去作業ができるよう、使える{tool}を作業用の資材に入れてください。"),
            new Rule("The block in the way at {target} needs a {tool} before {structure} can advance.", "{target}で邪魔になっているブロックには{tool}が必要なため、{structure}を進められません。"),
            new Rule("I am missing the {tool} required to open the blueprint position at {target} for {structure}.", "{structure}の設計位置である{target}を空けるための{tool}がありません。"),
            new Rule("Construction on {structure} has reached {target}, where I need a {tool} to clear the space.", "{structure}の建築は{target}まで進みましたが、そこを空けるには{tool}が必要です。"),
            new Rule("Without a usable {tool}, the existing block at {target} keeps {structure} paused.", "使える{tool}がないため、{target}の既存ブロックによって{structure}が一時停止しています。"),
            new Rule("I can resume {structure} after you provide a {tool} for the obstacle at {target}.", "{target}の障害物を撤去する{tool}を用意してもらえれば、{structure}を再開できます。"),
            new Rule("Bring me a {tool} capable of clearing {target} for the {structure} plan.", "{structure}の設計どおりに{target}を撤去できる{tool}を持ってきてください。"),
            new Rule("The {structure} job cannot move past {target} until my inventory contains a {tool}.", "{target}を通過するには、作業用の持ち物に{tool}が必要なので、{structure}を進められません。"),
            new Rule("I need a {tool} to prepare the next block at {target} for {structure}.", "{structure}の次のブロックを{target}で加工するには、{tool}が必要です。"),
            new Rule("The {structure} plan calls for a {tool} before I can work at {target}.", "{structure}の設計では、{target}で作業する前に{tool}が必要です。"),
            new Rule("Give me a usable {tool} so I can place the planned block at {target} on {structure}.", "{structure}の{target}に予定ブロックを置けるよう、使える{tool}を用意してください。"),
            new Rule("I need a {tool} before I can prepare {target} for {structure}.", "{structure}用に{target}を整える前に、{tool}が必要です。"),
            new Rule("My job supplies need a {tool} for the construction step at {target} on {structure}.", "{structure}の{target}で行う建築工程には、作業用の資材として{tool}が必要です。"),
            new Rule("I cannot prepare the material for {structure} at {target} until I have a {tool}.", "{tool}がないため、{target}で{structure}の資材を加工できません。"),
            new Rule("The next {structure} block belongs at {target}, and placing it requires a {tool}.", "{structure}の次のブロックは{target}に置きますが、その設置には{tool}が必要です。"),
            new Rule("Put a working {tool} in my job inventory for the blueprint position at {target} on {structure}.", "{structure}の設計位置である{target}で使うため、使える{tool}を作業用の持ち物に入れてください。"),
            new Rule("I am missing a {tool} that can ready the block for {structure} at {target}.", "{structure}の{target}でブロックを加工するための{tool}がありません。"),
            new Rule("Construction on {structure} is waiting for a {tool} before I build at {target}.", "{target}で建築する前に{tool}が必要なため、{structure}は待機中です。"),
            new Rule("Bring me the {tool} needed to handle the next {structure} material at {target}.", "{target}で{structure}の次の資材を加工するために必要な{tool}を持ってきてください。"),
            new Rule("I have reached a step in {structure} where {target} must be prepared with a {tool}.", "{structure}の工程が、{target}を{tool}で加工する段階まで進みました。"),
            new Rule("Without a suitable {tool}, I cannot complete the planned placement at {target} for {structure}.", "適切な{tool}がないため、{structure}の{target}で予定された設置を完了できません。"),
            new Rule("The blueprint for {structure} requires a {tool} for the work marked at {target}.", "{structure}の設計図では、{target}の作業に{tool}が必要です。"),
            new Rule("I can continue {structure} once my inventory has a {tool} for {target}.", "{target}用の{tool}が作業用の持ち物に入れば、{structure}を続けられます。"),
            new Rule("The material going into {target} on {structure} needs a {tool} I do not have.", "{structure}の{target}に置く資材には、持っていない{tool}が必要です。"),
            new Rule("Supply a {tool} and I will return to the {structure} placement at {target}.", "{tool}を用意してもらえれば、{structure}の{target}での設置に戻ります。"),
            new Rule("My next task on {structure} is at {target}, but it cannot be prepared without a {tool}.", "{structure}の次の作業は{target}ですが、{tool}がないと加工できません。"),
            new Rule("The {tool} for {structure} at {target} is the missing piece.", "{structure}の{target}で使う{tool}が不足しています。"),
            new Rule("The {structure} job is paused at {target} until you provide a {tool}.", "{tool}を用意してもらうまで、{structure}の作業は{target}で一時停止します。")
    };
}
