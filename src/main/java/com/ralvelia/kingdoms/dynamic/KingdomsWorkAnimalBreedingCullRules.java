/*
 * Rewrites one whole status sentence by matching it against a fixed table of English sentence
 * patterns with {name} placeholders. On a match it returns the rule's paired output template, with
 * the captured values put in. Each Rule compiles its source sentence into an anchored regex when
 * the class is initialised, and records its placeholder names and a specificity score. translate
 * tries every rule and keeps the result from the most specific rule that succeeds. normalize is
 * the shared check for every captured value; if it rejects a value, the whole rule fails and the
 * input can come back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkAnimalBreedingCullRules {
    /**
     * Group 1 captures the placeholder name, which may use only ASCII letters, digits and
     * underscores. This pattern both splits source sentences in the Rule constructor and strips
     * placeholders when specificity is computed. A brace sequence with any other character, such
     * as {a-b}, is not a token and stays literal text.
     */
    private static final Pattern TOKEN =
        Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    // Only these values are accepted for a {cap} placeholder.
    private static final Pattern CAP =
        Pattern.compile("(?:2|4|6|8|10|20|32)");

    /**
     * Each entry pairs a source sentence with an output template that should use the same
     * placeholder names. A placeholder that appears only in the output stays in it literally. One
     * that appears only in the source is still captured and checked, then dropped. The order of
     * entries matters only when matching rules tie on specificity, because the earliest one is
     * kept.
     */
    private static final Rule[] RULES = {
        new Rule(
            "I'm moving to the excess {target}.",
            "\u4f59\u5270\u306e{target}\u306e\u3068\u3053\u308d\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I'm making the trip to the excess {target}.",
            "\u4f59\u5270\u306e{target}\u306e\u3068\u3053\u308d\u3078\u79fb\u52d5\u3057\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "The excess {target} is my next stop.",
            "\u6b21\u306f\u4f59\u5270\u306e{target}\u306e\u3068\u3053\u308d\u3078\u5411\u304b\u3044\u307e\u3059\u3002"),
        new Rule(
            "The next few steps take me to the excess {target}.",
            "\u3042\u3068\u5c11\u3057\u3067\u4f59\u5270\u306e{target}\u306e\u3068\u3053\u308d\u3078\u7740\u304d\u307e\u3059\u3002"),
        new Rule(
            "I'm approaching the excess {target} carefully.",
            "\u4f59\u5270\u306e{target}\u3078\u614e\u91cd\u306b\u8fd1\u3065\u3044\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I've started toward the excess {target}.",
            "\u4f59\u5270\u306e{target}\u3078\u5411\u304b\u3044\u59cb\u3081\u307e\u3057\u305f\u3002"),
        new Rule(
            "I'm following clear ground to the excess {target}.",
            "\u4f59\u5270\u306e{target}\u307e\u3067\u5b89\u5168\u306b\u901a\u308c\u308b\u7d4c\u8def\u3092\u9032\u3093\u3067\u3044\u307e\u3059\u3002"),
        new Rule(
            "I should reach the excess {target} soon.",
            "\u3082\u3046\u3059\u3050\u4f59\u5270\u306e{target}\u3078\u7740\u304f\u306f\u305a\u3067\u3059\u3002"),
        new Rule(
            "I'm crossing the pen to the excess {target}.",
            "\u98fc\u80b2\u533a\u753b\u3092\u6a2a\u5207\u3063\u3066\u4f59\u5270\u306e{target}\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "My next stop is the excess {target}.",
            "\u6b21\u306e\u76ee\u7684\u5730\u306f\u4f59\u5270\u306e{target}\u3067\u3059\u3002"),
        new Rule(
            "I'm nearly within reach of the excess {target}.",
            "\u4f59\u5270\u306e{target}\u307e\u3067\u3042\u3068\u5c11\u3057\u3067\u3059\u3002"),
        new Rule(
            "I know where the excess {target} is and I'm headed there.",
            "\u4f59\u5270\u306e{target}\u306e\u5834\u6240\u306f\u5206\u304b\u3063\u3066\u3044\u308b\u306e\u3067\u3001\u305d\u3053\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I have finished here and am heading to the excess {target}.",
            "\u3053\u3053\u3067\u306e\u4f5c\u696d\u3092\u7d42\u3048\u3001\u4f59\u5270\u306e{target}\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "My next bit of work is at the excess {target}.",
            "\u6b21\u306e\u4f5c\u696d\u306f\u4f59\u5270\u306e{target}\u306e\u3068\u3053\u308d\u3067\u884c\u3044\u307e\u3059\u3002"),
        new Rule(
            "I'm finding safe footing on the way to the excess {target}.",
            "\u4f59\u5270\u306e{target}\u3078\u5411\u304b\u3044\u306a\u304c\u3089\u3001\u5b89\u5168\u306b\u901a\u308c\u308b\u8db3\u5834\u3092\u63a2\u3057\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I'm moving through the work area toward the excess {target}.",
            "\u4f5c\u696d\u7bc4\u56f2\u3092\u901a\u3063\u3066\u4f59\u5270\u306e{target}\u3078\u5411\u304b\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "Nothing is blocking my approach to the excess {target}.",
            "\u4f59\u5270\u306e{target}\u307e\u3067\u306e\u7d4c\u8def\u306b\u306f\u969c\u5bb3\u7269\u304c\u3042\u308a\u307e\u305b\u3093\u3002"),
        new Rule(
            "I'm nearly beside the excess {target}.",
            "\u3082\u3046\u3059\u3050\u4f59\u5270\u306e{target}\u306e\u305d\u3070\u3067\u3059\u3002"),
        new Rule(
            "I've picked a safe route to the excess {target}.",
            "\u4f59\u5270\u306e{target}\u307e\u3067\u5b89\u5168\u306a\u7d4c\u8def\u3092\u9078\u3073\u307e\u3057\u305f\u3002"),
        new Rule(
            "I'll reach the excess {target} in a moment.",
            "\u307e\u3082\u306a\u304f\u4f59\u5270\u306e{target}\u3078\u7740\u304d\u307e\u3059\u3002"),
        new Rule(
            "I'm culling the excess {target}.",
            "\u4f59\u5270\u306e{target}\u3092\u9593\u5f15\u3044\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I've started the cull on {target}.",
            "{target}\u306e\u9593\u5f15\u304d\u3092\u59cb\u3081\u307e\u3057\u305f\u3002"),
        new Rule(
            "I'm moving in on the excess {target}.",
            "\u4f59\u5270\u306e{target}\u3078\u8fd1\u3065\u3044\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "The herd is over its limit, so I'm handling {target}.",
            "\u7fa4\u308c\u304c\u4e0a\u9650\u3092\u8d85\u3048\u3066\u3044\u308b\u306e\u3067\u3001{target}\u3092\u9593\u5f15\u3044\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I'm keeping my weapon trained on {target}.",
            "\u6b66\u5668\u3092{target}\u3078\u5411\u3051\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "The current culling target is {target}.",
            "\u73fe\u5728\u306e\u9593\u5f15\u304d\u5bfe\u8c61\u306f{target}\u3067\u3059\u3002"),
        new Rule(
            "I'm trying to remove {target} from the oversized group.",
            "\u982d\u6570\u3092\u6e1b\u3089\u3059\u305f\u3081\u3001\u7fa4\u308c\u304b\u3089{target}\u3092\u9593\u5f15\u3053\u3046\u3068\u3057\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "{target} is the animal marked for culling.",
            "{target}\u304c\u9593\u5f15\u304d\u5bfe\u8c61\u3067\u3059\u3002"),
        new Rule(
            "I'm closing in carefully on {target}.",
            "{target}\u3078\u614e\u91cd\u306b\u8fd1\u3065\u3044\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I won't strike anything except {target}.",
            "{target}\u4ee5\u5916\u306f\u653b\u6483\u3057\u307e\u305b\u3093\u3002"),
        new Rule(
            "The cull is underway against {target}.",
            "{target}\u306e\u9593\u5f15\u304d\u3092\u9032\u3081\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I'm keeping the other animals clear of {target}.",
            "{target}\u304b\u3089\u307b\u304b\u306e\u52d5\u7269\u3092\u96e2\u3057\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I need a clean hit on {target}.",
            "{target}\u3092\u78ba\u5b9f\u306b\u4ed5\u7559\u3081\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"),
        new Rule(
            "The population-control task is focused on {target}.",
            "\u982d\u6570\u8abf\u6574\u306e\u5bfe\u8c61\u306f{target}\u3067\u3059\u3002"),
        new Rule(
            "I'm seeing the cull of {target} through.",
            "{target}\u306e\u9593\u5f15\u304d\u3092\u6700\u5f8c\u307e\u3067\u884c\u3044\u307e\u3059\u3002"),
        new Rule(
            "The group stays over its cap until I handle {target}.",
            "{target}\u3092\u9593\u5f15\u304f\u307e\u3067\u306f\u3001\u7fa4\u308c\u306e\u982d\u6570\u304c\u4e0a\u9650\u3092\u8d85\u3048\u305f\u307e\u307e\u3067\u3059\u3002"),
        new Rule(
            "I'm using the weapon on {target} now.",
            "\u4eca\u3001{target}\u306b\u6b66\u5668\u3092\u4f7f\u3063\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I chose {target} from the animals above the limit.",
            "\u4e0a\u9650\u3092\u8d85\u3048\u305f\u52d5\u7269\u306e\u4e2d\u304b\u3089{target}\u3092\u9078\u3073\u307e\u3057\u305f\u3002"),
        new Rule(
            "The active target for this task remains {target}.",
            "\u73fe\u5728\u306e\u4f5c\u696d\u5bfe\u8c61\u306f\u5f15\u304d\u7d9a\u304d{target}\u3067\u3059\u3002"),
        new Rule(
            "I'll stop once {target} is handled.",
            "{target}\u306e\u9593\u5f15\u304d\u304c\u7d42\u308f\u3063\u305f\u3089\u6b62\u3081\u307e\u3059\u3002"),
        new Rule(
            "I culled excess {target}. The group is being held to {cap}.",
            "\u4f59\u5270\u306e{target}\u3092\u9593\u5f15\u304d\u307e\u3057\u305f\u3002\u7fa4\u308c\u306e\u4e0a\u9650\u306f{cap}\u3067\u3059\u3002"),
        new Rule(
            "Removing {target} moved the herd back toward {cap}.",
            "{target}\u3092\u9593\u5f15\u304d\u3001\u7fa4\u308c\u306e\u982d\u6570\u3092\u4e0a\u9650{cap}\u3078\u8fd1\u3065\u3051\u307e\u3057\u305f\u3002"),
        new Rule(
            "I handled {target} because the group exceeded {cap}.",
            "\u7fa4\u308c\u304c\u4e0a\u9650{cap}\u3092\u8d85\u3048\u3066\u3044\u305f\u305f\u3081\u3001{target}\u3092\u9593\u5f15\u304d\u307e\u3057\u305f\u3002"),
        new Rule(
            "The cull of {target} is complete, with the limit at {cap}.",
            "{target}\u306e\u9593\u5f15\u304d\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\u982d\u6570\u4e0a\u9650\u306f{cap}\u3067\u3059\u3002"),
        new Rule(
            "I removed one excess {target} to respect the cap of {cap}.",
            "\u4e0a\u9650{cap}\u3092\u5b88\u308b\u305f\u3081\u3001\u4f59\u5270\u306e{target}\u30921\u982d\u9593\u5f15\u304d\u307e\u3057\u305f\u3002"),
        new Rule(
            "The group is closer to its allowed size of {cap} after losing {target}.",
            "{target}\u30921\u982d\u6e1b\u3089\u3057\u3001\u7fa4\u308c\u306e\u982d\u6570\u304c\u4e0a\u9650{cap}\u3078\u8fd1\u3065\u304d\u307e\u3057\u305f\u3002"),
        new Rule(
            "I used the weapon only on {target}, which was over the cap of {cap}.",
            "\u7fa4\u308c\u304c\u4e0a\u9650{cap}\u3092\u8d85\u3048\u3066\u3044\u305f\u305f\u3081\u3001\u6b66\u5668\u306f{target}\u3060\u3051\u306b\u4f7f\u3044\u307e\u3057\u305f\u3002"),
        new Rule(
            "That {target} is down, and the herd is being kept to {cap}.",
            "{target}\u3092\u9593\u5f15\u304d\u307e\u3057\u305f\u3002\u7fa4\u308c\u306e\u982d\u6570\u3092\u4e0a\u9650{cap}\u306b\u4fdd\u3061\u307e\u3059\u3002"),
        new Rule(
            "I finished the population-control task on {target} for a limit of {cap}.",
            "\u4e0a\u9650{cap}\u306b\u5408\u308f\u305b\u308b\u305f\u3081\u306e\u982d\u6570\u8abf\u6574\u3092{target}\u306b\u5bfe\u3057\u3066\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002"),
        new Rule(
            "The pen has one less {target} as it returns to {cap}.",
            "{target}\u30921\u982d\u6e1b\u3089\u3057\u3001\u7fa4\u308c\u306e\u982d\u6570\u3092\u4e0a\u9650{cap}\u3078\u623b\u3057\u3066\u3044\u307e\u3059\u3002"),
        new Rule(
            "I won't attack another {target} unless the group still exceeds {cap}.",
            "\u7fa4\u308c\u304c\u307e\u3060\u4e0a\u9650{cap}\u3092\u8d85\u3048\u3066\u3044\u306a\u3051\u308c\u3070\u3001\u5225\u306e{target}\u306f\u653b\u6483\u3057\u307e\u305b\u3093\u3002"),
        new Rule(
            "The cull succeeded on {target}, helping hold the group at {cap}.",
            "{target}\u306e\u9593\u5f15\u304d\u306b\u6210\u529f\u3057\u3001\u7fa4\u308c\u3092\u4e0a\u9650{cap}\u306b\u8fd1\u3065\u3051\u307e\u3057\u305f\u3002"),
        new Rule(
            "I selected {target} from a herd larger than {cap}.",
            "\u4e0a\u9650{cap}\u3092\u8d85\u3048\u305f\u7fa4\u308c\u306e\u4e2d\u304b\u3089{target}\u3092\u9078\u3073\u307e\u3057\u305f\u3002"),
        new Rule(
            "The excess {target} is gone, and {cap} remains the target group size.",
            "\u4f59\u5270\u306e{target}\u3092\u9593\u5f15\u304d\u307e\u3057\u305f\u3002\u76ee\u6a19\u3068\u306a\u308b\u7fa4\u308c\u306e\u982d\u6570\u306f{cap}\u3067\u3059\u3002"),
        new Rule(
            "I completed the cull of {target} under the cap of {cap}.",
            "\u4e0a\u9650{cap}\u306b\u57fa\u3065\u304f{target}\u306e\u9593\u5f15\u304d\u3092\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002"),
        new Rule(
            "The group count dropped after I handled {target}, with {cap} as the limit.",
            "{target}\u3092\u9593\u5f15\u3044\u3066\u7fa4\u308c\u306e\u982d\u6570\u304c\u6e1b\u308a\u307e\u3057\u305f\u3002\u4e0a\u9650\u306f{cap}\u3067\u3059\u3002"),
        new Rule(
            "I kept the herd from staying above {cap} by culling {target}.",
            "{target}\u3092\u9593\u5f15\u304d\u3001\u7fa4\u308c\u304c\u4e0a\u9650{cap}\u3092\u8d85\u3048\u7d9a\u3051\u306a\u3044\u3088\u3046\u306b\u3057\u307e\u3057\u305f\u3002"),
        new Rule(
            "That {target} was beyond the allowed group size of {cap}.",
            "\u305d\u306e{target}\u306f\u3001\u4e0a\u9650{cap}\u3092\u8d85\u3048\u3066\u3044\u305f\u4f59\u5270\u5206\u3067\u3059\u3002"),
        new Rule(
            "I can check for more excess animals after culling {target} toward {cap}.",
            "{target}\u3092\u9593\u5f15\u3044\u305f\u306e\u3067\u3001\u4e0a\u9650{cap}\u3092\u8d85\u3048\u308b\u52d5\u7269\u304c\u307e\u3060\u3044\u308b\u304b\u78ba\u8a8d\u3067\u304d\u307e\u3059\u3002"),
        new Rule(
            "The work on {target} is done, and the group is being held to {cap}.",
            "{target}\u3078\u306e\u4f5c\u696d\u306f\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\u7fa4\u308c\u306e\u982d\u6570\u3092\u4e0a\u9650{cap}\u306b\u4fdd\u3061\u307e\u3059\u3002"),
    };

    static String translate(String text) {
        // Any '<' anywhere causes an early return, even if the rest of the text would fit a rule
        // exactly.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        // rule and translated always change together, so translated is non-null exactly when some
        // rule has matched.
        Rule rule = null;
        String translated = null;
        for (Rule candidate : RULES) {
            String candidateResult = candidate.apply(text);
            // The strict greater-than means a later rule with equal specificity never displaces an
            // earlier match; only more literal text wins.
            if (candidateResult != null
                && (rule == null
                    || candidate.specificity > rule.specificity)) {
                rule = candidate;
                translated = candidateResult;
            }
        }
        // The caller gets its own text back rather than null whenever nothing matched, so a result
        // never signals failure.
        return translated == null ? text : translated;
    }

    /**
     * Checks a captured placeholder value by name, returning the value to insert or null to make
     * the whole rule fail.
     */
    private static String normalize(String name, String value) {
        // A (.+) group never captures an empty string, but this check also makes null, empty or
        // multi-line values fail the rule outright rather than being inserted.
        if (value == null || value.isEmpty()
            || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            return null;
        }
        // A target value is accepted verbatim, so multi-word names or values with punctuation such
        // as "old ram" pass through unchanged.
        if ("target".equals(name)) {
            return value;
        }
        if ("cap".equals(name)) {
            // matches() requires the entire value to equal one alternative, so "8" and "32" pass
            // while "16", "80" and " 8" make the rule fail.
            return CAP.matcher(value).matches() ? value : null;
        }
        // Any placeholder name other than target or cap is rejected, so a rule using a different
        // name such as {count} can never match.
        return null;
    }

    /**
     * Compiled form of one table entry; it holds the regex, the placeholder names and the ranking
     * score, and it never changes after construction.
     */
    private static final class Rule {
        /**
         * Anchored regex with one capturing group per placeholder, in the order the placeholders
         * appear in the source.
         */
        private final Pattern pattern;
        /**
         * names[i] pairs with capture group i + 1 in apply. A name that repeats in the source
         * appears here once for each occurrence.
         */
        private final String[] names;
        /**
         * The output template returned on a match, with placeholders such as {target} and {cap}
         * still to be filled in.
         */
        private final String target;
        /**
         * Count of literal characters in the source once placeholders are removed; translate uses
         * it to prefer the rule that pins down more of the sentence.
         */
        private final int specificity;

        Rule(String source, String target) {
            Matcher token = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> tokenNames = new ArrayList<String>();
            int last = 0;
            while (token.find()) {
                // Quoting keeps characters such as "." and "'" in the sentences literal instead of
                // regex operators.
                regex.append(Pattern.quote(source.substring(last, token.start())))
                    .append("(.+)");
                // With two groups, the greedy first group takes as much as it can while the rest
                // still matches. So "Removing cows moved the herd back toward 8." yields target
                // "cows" and cap "8".
                tokenNames.add(token.group(1));
                last = token.end();
            }
            // Anchoring at both ends means a rule matches only the whole text, never a
            // sentence embedded in longer text.
            regex.append(Pattern.quote(source.substring(last))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = tokenNames.toArray(new String[tokenNames.size()]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled template, or null when the text does not fit this rule's pattern or
         * normalize rejects any captured value.
         */
        String apply(String text) {
            Matcher match = pattern.matcher(text);
            // matches() tests the whole input, matching the ^ and $ anchors added in the
            // constructor.
            if (!match.matches()) {
                return null;
            }
            String output = target;
            for (int i = 0; i < names.length; i++) {
                // Captures are checked in placeholder order, and the first rejected value ends the
                // attempt without partial output.
                String value = normalize(names[i], match.group(i + 1));
                if (value == null) {
                    return null;
                }
                // String.replace inserts values literally and changes every occurrence in the
                // template. Because it works on the growing output, a target value that itself
                // contains "{cap}" is also replaced when the cap placeholder is filled. For a
                // repeated name, the first captured value fills every occurrence, and the later
                // capture is only checked.
                output = output.replace("{" + names[i] + "}", value);
            }
            return output;
        }
    }
}
