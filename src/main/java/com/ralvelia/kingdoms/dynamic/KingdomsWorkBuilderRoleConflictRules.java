/*
 * Translates English Builder role-conflict messages into Japanese by matching each whole message
 * against a fixed table of templates. Each Rule compiles its English template into an anchored
 * regex once, when RULES is initialised. translate then tries every rule, and a matching rule
 * passes each captured {role} value to normalize, which maps known role names to Japanese or
 * rejects the capture. Among accepted matches, the one with the most literal template text wins,
 * and unmatched messages come back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Compact translations for the Builder's role/work conflict messages. */
public final class KingdomsWorkBuilderRoleConflictRules {
    /**
     * Placeholder syntax is a name of letters, digits or underscores in braces, and group 1 holds
     * the name.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Rule[] RULES = {
        new Rule("I am already hired for {role}. End that job before asking me to build.", "私はすでに{role}として雇われています。建築を頼む前に、その仕事を終了してください。"),
        new Rule("My {role} contract is still active, so I cannot take a building job.", "{role}としての契約がまだ有効なため、建築作業は引き受けられません。"),
        new Rule("You assigned me to {role} work already. Change that assignment first.", "すでに役割を{role}に割り当てられています。まずその割り当てを変更してください。"),
        new Rule("I have {role} duties to finish before I can build anything.", "建築を始める前に、{role}としての仕事を終える必要があります。"),
        new Rule("Building would conflict with the {role} job you gave me.", "建築を引き受けると、現在の{role}としての仕事と重なってしまいます。"),
        new Rule("I cannot serve as both {role} and Builder under this contract.", "この契約のままでは、{role}と建築の両方を担当できません。"),
        new Rule("My time belongs to the {role} job right now.", "今は{role}としての仕事を優先する必要があります。"),
        new Rule("Release me from {role} work if you want me to build.", "建築を任せたいなら、先に{role}の担当から外してください。"),
        new Rule("I am not free for construction while I work as {role}.", "{role}として働いている間は、建築作業を引き受けられません。"),
        new Rule("The {role} assignment has to end before a building contract can begin.", "建築契約を始める前に、{role}の割り当てを終了する必要があります。"),
        new Rule("You hired me for {role}, not construction.", "現在の契約上の役割は{role}で、建築ではありません。"),
        new Rule("I cannot leave my {role} work for a second job.", "別の仕事を引き受けるために、{role}としての仕事を途中で離れることはできません。"),
        new Rule("Finish the {role} contract, then bring me the blueprint.", "{role}の契約を終えてから、設計図を持ってきてください。"),
        new Rule("My current responsibility is {role}. Building has to wait.", "現在の担当は{role}です。建築はそれが終わってからです。"),
        new Rule("There is already a {role} job on my hands.", "すでに{role}としての仕事を抱えています。"),
        new Rule("I would be breaking my {role} contract by taking this build.", "この建築を引き受けると、{role}の契約に反してしまいます。"),
        new Rule("Change my role from {role} before we discuss construction.", "建築について相談する前に、役割を{role}から変更してください。"),
        new Rule("I need a clear contract before I can become your Builder. Right now it says {role}.", "建築担当になるには、まず現在の契約を整理する必要があります。今の役割は{role}です。"),
        new Rule("The {role} work comes first because you hired me for it.", "現在の契約は{role}なので、まずそちらを優先します。"),
        new Rule("Come back after my {role} assignment is cleared.", "{role}の割り当てが解除されたら、もう一度来てください。")
    };

    static String translate(String message) {
        // Null, and any text containing '<', skip matching and are returned as they are.
        if (message == null || message.indexOf('<') >= 0) return message;
        Rule best = null;
        String replacement = null;
        for (Rule rule : RULES) {
            String translated = rule.apply(message);
            // Strict greater-than keeps the earlier rule in RULES when two matches have equal
            // specificity.
            if (translated != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                replacement = translated;
            }
        }
        return replacement == null ? message : replacement;
    }

    /**
     * A null result vetoes the match, so apply reports the rule as not matching.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        if (!"role".equals(name)) return null;
        // Known role names get a Japanese word, and any other role text is inserted unchanged.
        // Example: 'My time belongs to the Mining job right now.' captures 'Mining', which becomes
        // 採掘, giving 今は採掘としての仕事を優先する必要があります。
        return switch (value) {
            case "Builder" -> "建築"; case "Craftsman" -> "職人"; case "Brewing" -> "醸造";
            case "Cook" -> "調理"; case "Courier" -> "配達"; case "Fishing" -> "釣り";
            case "Logging" -> "伐採"; case "Mining" -> "採掘"; case "Nitwit" -> "無職";
            case "Farming" -> "農作業"; case "Hunting" -> "狩猟"; case "Smelter" -> "精錬";
            case "Combat" -> "戦闘"; case "Animal Handling" -> "動物管理"; default -> value;
        };
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        Rule(String template, String target) {
            Matcher m = TOKEN.matcher(template);
            StringBuilder expression = new StringBuilder("^");
            List<String> fields = new ArrayList<>();
            int index = 0;
            // Each literal stretch before a placeholder is quoted so characters such as '.' match
            // literally, and each placeholder becomes a greedy capturing group needing at least
            // one character.
            while (m.find()) {
                expression.append(Pattern.quote(template.substring(index, m.start()))).append("(.+)");
                fields.add(m.group(1));
                index = m.end();
            }
            // The trailing literal plus the ^ and $ anchors make the regex match the whole
            // message, never a substring.
            expression.append(Pattern.quote(template.substring(index))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = fields.toArray(String[]::new);
            this.target = target;
            // Specificity is the count of literal characters left after deleting placeholders;
            // 'There is already a {role} job on my hands.' scores 19 + 17 = 36.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String message) {
            Matcher m = pattern.matcher(message);
            if (!m.matches()) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                // Group i + 1 belongs to names[i] because both were collected in the same
                // left-to-right pass over the template.
                String value = normalize(names[i], m.group(i + 1));
                if (value == null) return null;
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
