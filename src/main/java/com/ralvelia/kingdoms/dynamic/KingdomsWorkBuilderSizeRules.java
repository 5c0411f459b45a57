/*
 * Translates English Builder size-limit messages into Japanese using a fixed table of
 * whole-message templates, each with one {structure} placeholder. Each Rule compiles its template
 * into an anchored regex when RULES is initialised. translate runs every rule against the message,
 * normalize accepts or rejects the captured structure name, and the accepted match with the most
 * literal text supplies the result. The structure name itself is copied into the Japanese text
 * without translation, and messages no rule accepts are returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Compact translations for generic Builder size-limit messages. */
public final class KingdomsWorkBuilderSizeRules {
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Templates are compiled in this order, which is also the tie-break order in translate; each
     * Japanese target reuses the placeholder name of its template.
     */
    private static final Rule[] RULES = {
        new Rule("{structure} is larger than I am allowed to build.", "{structure}は、私に許可されている建築規模を超えています。"),
        new Rule("The blueprint for {structure} exceeds my building limit.", "{structure}の設計図は、私の建築上限を超えています。"),
        new Rule("{structure} contains more blocks than this job permits.", "{structure}には、この仕事で許可されている数を超えるブロックがあります。"),
        new Rule("I cannot take on {structure} at its current size.", "現在の大きさの{structure}は引き受けられません。"),
        new Rule("The design for {structure} is too large for my assignment.", "{structure}の設計は、私の担当範囲では大きすぎます。"),
        new Rule("{structure} goes beyond the maximum build size I can handle.", "{structure}は、私が扱える最大建築規模を超えています。"),
        new Rule("I need a smaller version of {structure} before I can start.", "作業を始めるには、{structure}をもっと小さくする必要があります。"),
        new Rule("The current builder limit does not cover all of {structure}.", "現在の建築上限では、{structure}全体を建てられません。"),
        new Rule("{structure} is too big for this construction contract.", "{structure}は、この建築契約で扱うには大きすぎます。"),
        new Rule("Reduce the size of {structure} or raise my building limit.", "{structure}を小さくするか、私の建築上限を引き上げてください。"),
        new Rule("I counted the plan for {structure}, and it is over the limit.", "{structure}の設計図を数えましたが、上限を超えています。"),
        new Rule("The full design of {structure} will not fit within my allowed workload.", "{structure}の全体設計は、許可されている作業量に収まりません。"),
        new Rule("{structure} asks for a larger build than I can accept.", "{structure}は、私が引き受けられる規模を超えています。"),
        new Rule("My assignment is not large enough to include all of {structure}.", "私の担当上限では、{structure}全体を含められません。"),
        new Rule("There are too many planned blocks in {structure} for me to proceed.", "{structure}には予定ブロックが多すぎるため、作業を続けられません。"),
        new Rule("I can build {structure} only after its size falls within the limit.", "{structure}の規模が上限内に収まれば建築できます。"),
        new Rule("The permitted build size is smaller than {structure}.", "許可されている建築規模は、{structure}より小さいです。"),
        new Rule("{structure} needs to be scaled down before construction can begin.", "建築を始める前に、{structure}を縮小する必要があります。"),
        new Rule("This Builder cannot handle a plan as large as {structure}.", "このBuilderでは、{structure}ほど大きな設計図は扱えません。"),
        new Rule("The size check stopped {structure} before I could start.", "規模の確認で{structure}が上限を超えたため、開始前に止まりました。")
    };

    static String translate(String message) {
        // Null, and messages containing '<', bypass all rules and are returned unchanged.
        if (message == null || message.indexOf('<') >= 0) return message;
        Rule best = null;
        String replacement = null;
        for (Rule rule : RULES) {
            String translated = rule.apply(message);
            // Every rule is tried rather than stopping at the first match, so a template with more
            // literal text replaces an earlier match with less.
            if (translated != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                replacement = translated;
            }
        }
        // If nothing matched or every match was vetoed, the English text stands.
        return replacement == null ? message : replacement;
    }

    private static String normalize(String name, String value) {
        // Empty or multi-line structure names veto the match.
        if (value == null || value.isEmpty() || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) return null;
        // Accepted names pass through untranslated. Example: 'The permitted build size is smaller
        // than Tower.' captures 'Tower', since the final '.' is template literal, giving
        // 許可されている建築規模は、Towerより小さいです。
        return "structure".equals(name) ? value : null;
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
            while (m.find()) {
                // Templates starting with {structure} quote an empty prefix, so the regex begins
                // directly with the capture group.
                expression.append(Pattern.quote(template.substring(index, m.start()))).append("(.+)");
                fields.add(m.group(1));
                index = m.end();
            }
            expression.append(Pattern.quote(template.substring(index))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = fields.toArray(String[]::new);
            this.target = target;
            // Counting only literal characters ranks rules by how much fixed text they demand;
            // '{structure} is too big for this construction contract.' scores 43.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String message) {
            Matcher m = pattern.matcher(message);
            // A message that does not match as a whole string yields null, which translate
            // ignores.
            if (!m.matches()) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String value = normalize(names[i], m.group(i + 1));
                if (value == null) return null;
                // Every occurrence of the placeholder in the target is filled with the accepted
                // value.
                result = result.replace("{" + names[i] + "}", value);
            }
            return result;
        }
    }
}
