/*
 * Translates English Work Builder blueprint messages into Japanese by matching each message
 * against a fixed table of sentence templates. Each Rule turns its English template into an
 * anchored regex with one capture per {name} slot, and translate tries every rule and keeps the
 * match whose template has the most literal text. Captured values pass through normalize, and a
 * rejected value makes that whole rule fail instead of giving partial output. Null messages,
 * messages containing '<' and messages no rule matches come back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** English Work Builder blueprint responses. Unmatched English remains unchanged. */
public final class KingdomsWorkBuilderBlueprintRules {
    /**
     * Finds a placeholder such as {structure}; group 1 is the slot name, limited to ASCII letters,
     * digits and underscores.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Pairs of English template and Japanese target. Each target uses the same slot names as its
     * source, because apply fills only the slots captured from the English side. The first twenty
     * rules use blueprint_cost and the rest use cost. Order matters only when two matching rules
     * have equal specificity, where the earlier one wins.
     */
    private static final Rule[] RULES = {
        new Rule("I need {blueprint_cost} before I can draw the blueprint for {structure}.", "{structure}の設計図を描くには、先に{blueprint_cost}が必要です。"),
        new Rule("The {structure} plan costs {blueprint_cost} to prepare.", "{structure}の設計図を用意するには{blueprint_cost}かかります。"),
        new Rule("Bring me {blueprint_cost}, then I can put {structure} on paper.", "{blueprint_cost}を持ってきてください。そうすれば{structure}を設計図にできます。"),
        new Rule("I cannot make the {structure} blueprint until you pay {blueprint_cost}.", "{blueprint_cost}を支払うまで、{structure}の設計図は作れません。"),
        new Rule("Drawing {structure} will require a payment of {blueprint_cost}.", "{structure}の設計図を描くには{blueprint_cost}の支払いが必要です。"),
        new Rule("Your {structure} blueprint is waiting on its {blueprint_cost} fee.", "{structure}の設計図は、{blueprint_cost}の料金待ちです。"),
        new Rule("I can prepare the plan for {structure} after I receive {blueprint_cost}.", "{blueprint_cost}を受け取ったら、{structure}の設計図を用意できます。"),
        new Rule("The blueprint price for {structure} is {blueprint_cost}.", "{structure}の設計図の価格は{blueprint_cost}です。"),
        new Rule("Pay {blueprint_cost} and I will draw up the {structure} design.", "{blueprint_cost}を支払えば、{structure}の設計図を描きます。"),
        new Rule("I still need {blueprint_cost} to create your {structure} blueprint.", "{structure}の設計図を作るには、まだ{blueprint_cost}が必要です。"),
        new Rule("Before I start the {structure} drawing, bring me {blueprint_cost}.", "{structure}の設計を始める前に、{blueprint_cost}を持ってきてください。"),
        new Rule("The design work for {structure} cannot begin without {blueprint_cost}.", "{blueprint_cost}がなければ、{structure}の設計作業は始められません。"),
        new Rule("I am ready to draft {structure} once the {blueprint_cost} payment is here.", "{blueprint_cost}の支払いがそろえば、{structure}の設計図を描き始められます。"),
        new Rule("Preparing a {structure} plan will cost you {blueprint_cost}.", "{structure}の設計図を用意するには{blueprint_cost}かかります。"),
        new Rule("I cannot hand over a {structure} blueprint before collecting {blueprint_cost}.", "{blueprint_cost}を受け取る前に、{structure}の設計図を渡すことはできません。"),
        new Rule("The paper for {structure} comes after you pay the {blueprint_cost} charge.", "{structure}の設計図は、{blueprint_cost}を支払った後に用意します。"),
        new Rule("I need the full {blueprint_cost} fee to make the blueprint for {structure}.", "{structure}の設計図を作るには、{blueprint_cost}を全額支払ってもらう必要があります。"),
        new Rule("Bring {blueprint_cost} for the {structure} drawing and I can get started.", "{structure}の設計に必要な{blueprint_cost}を持ってきてください。すぐ始められます。"),
        new Rule("No {structure} blueprint can be issued until I receive {blueprint_cost}.", "{blueprint_cost}を受け取るまで、{structure}の設計図は発行できません。"),
        new Rule("To order the {structure} plan, you must first pay {blueprint_cost}.", "{structure}の設計図を注文するには、まず{blueprint_cost}を支払ってください。"),
        new Rule("The blueprint for {structure} is ready. Place and rotate it, then give it to a free Builder with {cost}.", "{structure}の設計図が完成しました。配置して向きを調整したら、{cost}と一緒に手の空いている建築担当へ渡してください。"),
        new Rule("Here is your {structure} plan. Mark the site with it and bring {cost} to an available Builder.", "{structure}の設計図です。これで建築場所を決め、{cost}を持って手の空いている建築担当に依頼してください。"),
        new Rule("I finished the {structure} blueprint. Set its position before hiring a free Builder for {cost}.", "{structure}の設計図が完成しました。位置を決めてから、{cost}で手の空いている建築担当を雇ってください。"),
        new Rule("Take this {structure} blueprint to the site, rotate it as needed, and pay an available Builder {cost}.", "この{structure}の設計図を建築場所へ持っていき、必要に応じて向きを変え、手の空いている建築担当に{cost}を支払ってください。"),
        new Rule("Your {structure} drawing is complete. Once it is placed, a free Builder can start for {cost}.", "{structure}の設計図が完成しました。配置を決めれば、手の空いている建築担当が{cost}で作業を始められます。"),
        new Rule("This plan is for {structure}. Choose its location, then hand it over with {cost}.", "これは{structure}の設計図です。建築場所を決めたら、{cost}と一緒に渡してください。"),
        new Rule("The {structure} blueprint is yours now. Set the footprint and find a Builder who is free for {cost}.", "{structure}の設計図はあなたのものです。建築範囲を決めて、{cost}で引き受けられる建築担当を探してください。"),
        new Rule("I drew the {structure} plan. Place it carefully before starting the {cost} building contract.", "{structure}の設計図を描きました。{cost}の建築契約を始める前に、慎重に配置してください。"),
        new Rule("Use this blueprint to mark where {structure} belongs. An available Builder will need {cost}.", "この設計図で{structure}を建てる場所を決めてください。手の空いている建築担当には{cost}が必要です。"),
        new Rule("The paper is ready for {structure}. Rotate it at the site, then bring it and {cost} to a free Builder.", "{structure}の設計図ができました。現場で向きを調整してから、{cost}と一緒に手の空いている建築担当へ渡してください。"),
        new Rule("Here is the finished plan for {structure}. The next Builder needs its marked location and {cost}.", "{structure}の設計図が完成しました。次の建築担当には、決めた建築場所と{cost}が必要です。"),
        new Rule("I have put {structure} on the blueprint. Set it down where you want the build and keep {cost} ready.", "{structure}を設計図にしました。建てたい場所に配置し、{cost}を用意しておいてください。"),
        new Rule("Take the {structure} design and choose its orientation. Construction costs {cost} with a free Builder.", "{structure}の設計図を持って、向きを決めてください。手の空いている建築担当に依頼する建築費は{cost}です。"),
        new Rule("Your blueprint shows {structure}. Place it at the intended foundation before paying a Builder {cost}.", "設計図には{structure}が記されています。建築担当に{cost}を支払う前に、予定している基礎位置へ配置してください。"),
        new Rule("The design for {structure} is done. Mark the build site with it, then find an unoccupied Builder with {cost}.", "{structure}の設計が完成しました。これで建築場所を決め、{cost}を持って手の空いている建築担当を探してください。"),
        new Rule("I completed your {structure} drawing. Position it first, since the building job will cost {cost}.", "{structure}の設計図が完成しました。まず位置を決めてください。建築作業には{cost}かかります。"),
        new Rule("This is the blueprint for {structure}. Once you settle on a site, a free Builder can take the job for {cost}.", "これは{structure}の設計図です。建築場所を決めれば、手の空いている建築担当が{cost}で仕事を引き受けられます。"),
        new Rule("The {structure} plan is ready to place. Hand the marked blueprint to an available Builder along with {cost}.", "{structure}の設計図を配置できます。位置を決めた設計図を、{cost}と一緒に手の空いている建築担当へ渡してください。"),
        new Rule("You can now position the {structure} blueprint. Construction begins when a free Builder receives it and {cost}.", "{structure}の設計図を配置できるようになりました。手の空いている建築担当が設計図と{cost}を受け取ると建築が始まります。"),
        new Rule("I have drawn {structure} for you. Pick its location and rotation, then hire a free Builder for {cost}.", "{structure}の設計図を描きました。場所と向きを決めたら、{cost}で手の空いている建築担当を雇ってください。")
    };

    static String translate(String message) {
        // Any '<' anywhere skips every rule, so such a message is returned as it came in.
        if (message == null || message.indexOf('<') >= 0) return message;
        Rule best = null; String result = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(message);
            // Each (.+) is greedy and can span words, so one message might fit several templates.
            // The strict comparison keeps the candidate with the longest literal text and, on a
            // tie, the one found first.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) { best = rule; result = candidate; }
        }
        // A null result means no rule matched, or every match was rejected during normalization.
        return result == null ? message : result;
    }

    private static String normalize(String key, String value) {
        // A null here rejects the whole rule in apply, not just this slot. Empty values and values
        // with a carriage return or line feed never reach the switch.
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        switch (key) {
            // The three slot names that appear in RULES pass through unchanged. Any other name
            // falls to the default and returns null, so a template with an unlisted slot can never
            // produce output.
            case "structure": case "blueprint_cost": case "cost": return value;
            default: return null;
        }
    }

    private static final class Rule {
        /**
         * pattern is the compiled matcher, names lists slot names in capture-group order, target
         * is the Japanese template, and specificity is the literal length used to rank rules.
         */
        private final Pattern pattern; private final String[] names; private final String target; private final int specificity;
        Rule(String source, String target) {
            // Walks the placeholders from left to right. Literal text between them is quoted so
            // characters such as '.' match literally, and each placeholder becomes a capture
            // group.
            Matcher matcher = TOKEN.matcher(source); StringBuilder regex = new StringBuilder("^"); List<String> tokens = new ArrayList<>(); int cursor = 0;
            // For example, "The blueprint price for {structure} is {blueprint_cost}." yields
            // quoted "The blueprint price for ", then (.+), then quoted " is ", then (.+), then
            // quoted ".", with names [structure, blueprint_cost].
            while (matcher.find()) { regex.append(Pattern.quote(source.substring(cursor, matcher.start()))).append("(.+)"); tokens.add(matcher.group(1)); cursor = matcher.end(); }
            // The text after the last placeholder is quoted too, and the '^' and '$' anchors force
            // the template to cover the whole message.
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            // Specificity is the template length with placeholders removed. For the example above,
            // "The blueprint price for  is ." gives 29.
            this.pattern = Pattern.compile(regex.toString()); this.names = tokens.toArray(new String[tokens.size()]); this.target = target; this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }
        String apply(String message) {
            // matches() requires the entire message to fit the pattern. A failed match returns
            // null, which translate treats as no candidate.
            Matcher matcher = pattern.matcher(message); if (!matcher.matches()) return null; String result = target;
            for (int index = 0; index < names.length; index++) {
                // The group index is offset by one because group 0 is the whole match. names was
                // filled in the same order the groups were created.
                String value = normalize(names[index], matcher.group(index + 1)); if (value == null) return null;
                // String.replace fills every occurrence of this placeholder in the target, not
                // just the first.
                result = result.replace("{" + names[index] + "}", value);
            }
            // Reached only when every slot passed normalize, so the returned string has all known
            // placeholders filled.
            return result;
        }
    }
}
