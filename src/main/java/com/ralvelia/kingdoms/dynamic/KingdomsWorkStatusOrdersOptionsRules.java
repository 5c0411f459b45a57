/*
 * Translates English status messages about mining, hunting, timber, logging and farming orders
 * into Japanese by matching them against a fixed table of templates. Each template is compiled
 * once, during class initialization, into an anchored regex whose placeholders become capturing
 * groups. translate tries every rule against the input and keeps the result of the matching rule
 * with the most literal text. A matching rule can still refuse the text when its option or state
 * captures look wrong. Accepted captures go through normalize, which maps known English values to
 * Japanese and leaves unknown ones unchanged, before they are substituted into the Japanese
 * target; nothing writes to the rule table or patterns after class initialization.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkStatusOrdersOptionsRules {
    /**
     * Matches placeholders such as {mode} or {option}; group 1 is the bare name, which Rule uses
     * both to name the capture and to find the same placeholder in the target. Names are limited
     * to letters, digits and underscores, so braces around any other text stay literal.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Used with matches(), so a filter value counts only when it is entirely a run of digits
     * followed by " log types"; for "12 log types", group 1 is "12".
     */
    private static final Pattern COUNT_LOG_TYPES = Pattern.compile("(\\d+) log types");
    /**
     * Array order matters only when two matching rules have equal specificity: translate switches
     * rules only on a strictly greater score, so the earlier rule wins ties. A target placeholder
     * whose name does not appear in its template is never replaced and stays as literal braces in
     * the output.
     */
    private static final Rule[] RULES = {
        new Rule("My mining orders are now {mode}.", "採掘モードは{mode}です。"),
        new Rule("For the moment, My mining orders are now {mode}.", "採掘モードは{mode}です。"),
        new Rule("Mining order is now {mode}.", "採掘モードは{mode}です。"),
        new Rule("I changed the mining order to {mode}.", "採掘モードを{mode}に設定しました。"),
        new Rule("My mining orders are set to {mode}.", "採掘モードは{mode}です。"),
        new Rule("Mining order is set to {mode}.", "採掘モードは{mode}です。"),
        new Rule("Right now, I changed the mining order to {mode}.", "採掘モードを{mode}に設定しました。"),
        new Rule("I have my mining orders set to {mode}.", "採掘モードは{mode}です。"),
        new Rule("I have set Mining order to {mode}.", "採掘モードを{mode}に設定しました。"),
        new Rule("At the moment, I changed the mining order to {mode}.", "採掘モードを{mode}に設定しました。"),
        new Rule("{mode} is active for my mining orders.", "採掘モードは{mode}です。"),
        new Rule("The current setting for Mining order is {mode}.", "採掘モードは{mode}です。"),
        new Rule("For now, I changed the mining order to {mode}.", "採掘モードを{mode}に設定しました。"),
        new Rule("The current setting for my mining orders is {mode}.", "採掘モードは{mode}です。"),
        new Rule("{mode} is now active for Mining order.", "採掘モードは{mode}です。"),
        new Rule("I am using {mode} for my mining orders.", "採掘モードは{mode}です。"),
        new Rule("I am keeping Mining order at {mode}.", "採掘モードは{mode}です。"),
        new Rule("I have switched my mining orders to {mode}.", "採掘モードを{mode}に設定しました。"),
        new Rule("Mining order remains on {mode}.", "採掘モードは{mode}です。"),
        new Rule("My mining orders currently follow {mode}.", "採掘モードは{mode}です。"),
        new Rule("My hunting orders are now {mode}.", "狩猟対象は{mode}です。"),
        new Rule("Here is the update is My hunting orders are now {mode}.", "狩猟対象は{mode}です。"),
        new Rule("For the moment, I will hunt is {mode}.", "狩猟対象は{mode}です。"),
        new Rule("I will range the assigned grounds under {mode} orders.", "狩猟対象は{mode}です。"),
        new Rule("That is settled. My hunting orders are now {mode}.", "狩猟対象は{mode}です。"),
        new Rule("For now, I will follow {mode} hunting orders.", "狩猟対象は{mode}です。"),
        new Rule("Hunting order is now {mode}.", "狩猟対象は{mode}です。"),
        new Rule("I changed the hunting order to {mode}.", "狩猟対象を{mode}に設定しました。"),
        new Rule("My hunting orders are set to {mode}.", "狩猟対象は{mode}です。"),
        new Rule("For the moment, I'll hunt is {mode}.", "狩猟対象は{mode}です。"),
        new Rule("I'll range the assigned grounds under {mode} orders.", "狩猟対象は{mode}です。"),
        new Rule("Right now, that is settled. My hunting orders are now {mode}.", "狩猟対象は{mode}です。"),
        new Rule("For now, I'll follow {mode} hunting orders.", "狩猟対象は{mode}です。"),
        new Rule("Hunting order is set to {mode}.", "狩猟対象は{mode}です。"),
        new Rule("Right now, I changed the hunting order to {mode}.", "狩猟対象を{mode}に設定しました。"),
        new Rule("I have my hunting orders set to {mode}.", "狩猟対象は{mode}です。"),
        new Rule("I will range the marked grounds under {mode} orders.", "狩猟対象は{mode}です。"),
        new Rule("At the moment, that is settled. My hunting orders are now {mode}.", "狩猟対象は{mode}です。"),
        new Rule("I have set Hunting order to {mode}.", "狩猟対象を{mode}に設定しました。"),
        new Rule("At the moment, I changed the hunting order to {mode}.", "狩猟対象を{mode}に設定しました。"),
        new Rule("{target} is now {state}. Current hunting orders is {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("I have set {target} to {state}. Current hunting orders are {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("For the hunt, {target} is now {state}.", "{target}は{state}です。"),
        new Rule("That target setting is now {state} is {target}.", "{target}は{state}です。"),
        new Rule("Hunting setup is now {target} marked {state} with orders on {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("I changed the hunting setup to {target} marked {state} with orders on {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("{target} is set to {state}. Current hunting orders is {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("I've set {target} to {state}. Current hunting orders is {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("For the hunt, {target} is set to {state}.", "{target}は{state}です。"),
        new Rule("That target setting is set to {state} is {target}.", "{target}は{state}です。"),
        new Rule("Hunting setup is now {target} assigned {state} with orders on {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("I changed the hunting setup to {target} assigned {state} with orders on {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("The hunt now treats {target} as {state} under {mode} orders.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("Right now, I have set {target} to {state}. Current hunting orders is {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("I have set For the hunt, {target} to {state}.", "{target}は{state}です。"),
        new Rule("I have set That target setting to {state} is {target}.", "{target}は{state}です。"),
        new Rule("Hunting setup is set to {target} marked {state} with orders on {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("Right now, I changed the hunting setup to {target} marked {state} with orders on {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("The current setting for {target} is {state}. Current hunting orders is {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("At the moment, I have set {target} to {state}. Current hunting orders is {mode}.", "{target}は{state}です。現在の狩猟対象は{mode}です。"),
        new Rule("I will now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("For the moment, I will now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("Timber filter is now {filter}.", "伐採対象は{filter}です。"),
        new Rule("I changed the timber filter to {filter}.", "伐採対象を{filter}に設定しました。"),
        new Rule("I'll now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("For the moment, I'll now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("Timber filter is set to {filter}.", "伐採対象は{filter}です。"),
        new Rule("Right now, I changed the timber filter to {filter}.", "伐採対象を{filter}に設定しました。"),
        new Rule("I plan to now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("I have set Timber filter to {filter}.", "伐採対象を{filter}に設定しました。"),
        new Rule("At the moment, I changed the timber filter to {filter}.", "伐採対象を{filter}に設定しました。"),
        new Rule("My plan is to now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("The current setting for Timber filter is {filter}.", "伐採対象は{filter}です。"),
        new Rule("For now, I changed the timber filter to {filter}.", "伐採対象を{filter}に設定しました。"),
        new Rule("Right now, I will now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("{filter} is now active for Timber filter.", "伐採対象は{filter}です。"),
        new Rule("At the moment, I will now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("I am keeping Timber filter at {filter}.", "伐採対象は{filter}です。"),
        new Rule("For now, I will now favor {filter} when I look for timber.", "伐採対象は{filter}です。"),
        new Rule("Timber filter remains on {filter}.", "伐採対象は{filter}です。"),
        new Rule("{option} is now {state}.", "{option}は{state}です。"),
        new Rule("For the moment, {option} is now {state}.", "{option}は{state}です。"),
        new Rule("Logging option is now {option} marked {state}.", "{option}は{state}です。"),
        new Rule("I changed the logging option to {option} marked {state}.", "{option}を{state}に設定しました。"),
        new Rule("{option} is set to {state}.", "{option}は{state}です。"),
        new Rule("For the moment, {option} is set to {state}.", "{option}は{state}です。"),
        new Rule("Logging option is now {option} assigned {state}.", "{option}は{state}です。"),
        new Rule("I changed the logging option to {option} assigned {state}.", "{option}を{state}に設定しました。"),
        new Rule("I have set {option} to {state}.", "{option}を{state}に設定しました。"),
        new Rule("I have set For the moment, {option} to {state}.", "{option}を{state}に設定しました。"),
        new Rule("Logging option is set to {option} marked {state}.", "{option}は{state}です。"),
        new Rule("Right now, I changed the logging option to {option} marked {state}.", "{option}を{state}に設定しました。"),
        new Rule("The current setting for {option} is {state}.", "{option}は{state}です。"),
        new Rule("The current setting for For the moment, {option} is {state}.", "{option}は{state}です。"),
        new Rule("I have set Logging option to {option} marked {state}.", "{option}を{state}に設定しました。"),
        new Rule("At the moment, I changed the logging option to {option} marked {state}.", "{option}を{state}に設定しました。"),
        new Rule("{state} is now active for {option}.", "{option}は{state}です。"),
        new Rule("The logging setting for {option} is now {state}.", "{option}は{state}です。"),
        new Rule("The current setting for Logging option is {option} marked {state}.", "{option}は{state}です。"),
        new Rule("For now, I changed the logging option to {option} marked {state}.", "{option}を{state}に設定しました。"),
        new Rule("That farming option is {state} is {option}.", "{option}は{state}です。"),
        new Rule("I will keep {option} {state}.", "{option}を{state}のまま維持します。"),
        new Rule("For the fields, {option} is now {state}.", "畑では、{option}は現在{state}です。"),
        new Rule("Farming option is now {option} marked {state}.", "農作業オプションの{option}は{state}です。"),
        new Rule("I changed the farming option to {option} marked {state}.", "農作業オプションの{option}を{state}に設定しました。"),
        new Rule("I've set {option} to {state}.", "{option}を{state}に設定しました。"),
        new Rule("Right now, that farming option is {state} is {option}.", "{option}は{state}です。"),
        new Rule("I'll keep {option} {state}.", "{option}を{state}のまま維持します。"),
        new Rule("For the fields, {option} is set to {state}.", "畑では、{option}は{state}です。"),
        new Rule("Farming option is now {option} assigned {state}.", "農作業オプションの{option}は{state}です。"),
        new Rule("I changed the farming option to {option} assigned {state}.", "農作業オプションの{option}を{state}に設定しました。"),
        new Rule("The field setting for {option} is now {state}.", "{option}の畑設定は{state}です。"),
        new Rule("Right now, I have set {option} to {state}.", "{option}を{state}に設定しました。"),
        new Rule("At the moment, that farming option is {state} is {option}.", "{option}は{state}です。"),
        new Rule("I plan to keep {option} {state}.", "{option}を{state}のまま維持します。"),
        new Rule("I have set For the fields, {option} to {state}.", "畑では、{option}を{state}に設定しました。"),
        new Rule("Farming option is set to {option} marked {state}.", "農作業オプションの{option}は{state}です。")
    };

    // Uses the matching rule with the most literal text; markup-bearing text is left alone.
    static String translate(String text) {
        // Any '<' makes the text count as markup, and it is returned unchanged, as is null; no
        // rule is tried in either case.
        if (text == null || text.indexOf('<') >= 0) return text;
        Rule best = null;
        String translated = null;
        // Every rule is tried, not just the first hit, because shorter templates can match the
        // same text while their captures swallow a prefix. "For the moment, Strip logs is now
        // enabled." matches "{option} is now {state}." with option "For the moment, Strip logs"
        // and score 9. It also matches "For the moment, {option} is now {state}." with option
        // "Strip logs" and score 25, so the second wins.
        for (Rule rule : RULES) {
            String candidate = rule.apply(text);
            // A null candidate means the pattern failed or the rule rejected its captures; the
            // strict comparison keeps the earliest rule on ties.
            if (candidate != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                translated = candidate;
            }
        }
        // Text that no rule accepts is returned as given, so callers get either a Japanese
        // sentence or the original input.
        return translated == null ? text : translated;
    }

    /**
     * One template compiled into a pattern, together with the ordered placeholder names, the
     * Japanese target, and the score used to rank competing matches.
     */
    private static final class Rule {
        private final Pattern pattern;
        /**
         * names[i] is the placeholder that produced capture group i + 1, in template order.
         */
        private final String[] names;
        private final String target;
        /**
         * Count of template characters outside placeholders; for "Mining order is now {mode}." it
         * is 21.
         */
        private final int specificity;

        Rule(String template, String target) {
            Matcher tokens = TOKEN.matcher(template);
            // The anchors, together with matches(), require the template to cover the whole text,
            // not a substring.
            StringBuilder pattern = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int index = 0;
            while (tokens.find()) {
                // Literal segments are quoted so that '.', '?' and other punctuation in the
                // wording match themselves rather than acting as regex syntax.
                pattern.append(Pattern.quote(template.substring(index, tokens.start())));
                // Each placeholder becomes a greedy group needing at least one character, so an
                // empty value never matches. Earlier groups take as much as the later literals
                // allow: "{option} is now {state}." applied to "A is now b is now c." gives option
                // "A is now b" and state "c".
                pattern.append("(.+)");
                names.add(tokens.group(1));
                index = tokens.end();
            }
            // The text after the last placeholder, or the whole template if it has none, closes
            // the pattern.
            pattern.append(Pattern.quote(template.substring(index))).append('$');
            // Compiled once per rule during class initialization, so translate itself does no
            // regex compilation.
            this.pattern = Pattern.compile(pattern.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            // The score strips every placeholder and counts what remains, so only the fixed
            // wording decides ranking, never the length of the captured values.
            this.specificity = TOKEN.matcher(template).replaceAll("").length();
        }

        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            // Returning null tells translate to ignore this rule for this text.
            if (!matcher.matches()) return null;
            // These hold the option and state captures so the pair can be judged together before
            // any substitution happens.
            String option = null;
            String state = null;
            // Group i + 1 lines up with names[i] because names were collected in the same order as
            // the groups were appended.
            for (int i = 0; i < names.length; i++) {
                if ("option".equals(names[i])) option = matcher.group(i + 1);
                if ("state".equals(names[i])) state = matcher.group(i + 1);
            }
            // The pair is rejected only when neither side is recognized; one known value is
            // enough. "Foo is now bar." is refused, while "Foo is now enabled." passes this check
            // and leaves "Foo" untranslated.
            if (option != null && state != null && (!isKnownOptionValue(option) && !isKnownStateValue(state))) return null;
            String result = target;
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String value = matcher.group(i + 1);
                // Options captured from breeding-target, role-setup or animal-setup messages, and
                // any option containing a period, are refused. A refusal discards the whole result
                // even when earlier placeholders were already substituted.
                if ("option".equals(name) && (isForeignOptionCapture(value) || value.indexOf('.') >= 0)) return null;
                // The state must be a single word other than "blocks"; "Strip logs is now fully
                // enabled." captures "fully enabled" and is refused.
                if ("state".equals(name) && ("blocks".equals(value) || value.chars().anyMatch(Character::isWhitespace))) return null;
                // String.replace substitutes every occurrence, so a name used twice in the target
                // gets the normalized value in both places.
                result = result.replace("{" + name + "}", normalize(name, value));
            }
            return result;
        }
    }

    /**
     * Maps a capture to Japanese according to its placeholder name. Unlisted names or values fall
     * through unchanged, so an unrecognized value appears in English inside the Japanese sentence.
     */
    private static String normalize(String type, String value) {
        if (value == null) return null;
        if ("state".equals(type)) {
            switch (value) {
                case "enabled": return "有効";
                case "disabled": return "無効";
                default: return value;
            }
        }
        if ("mode".equals(type)) {
            switch (value) {
                case "Exposed Ores": return "露出鉱石採掘";
                case "Vertical Excavation": return "垂直掘削";
                case "Horizontal Excavation": return "水平掘削";
                // Hunting mode strings are matched exactly, including the "+" and "and" variants,
                // so any difference in wording or case leaves the value untranslated.
                case "Hunt animals, hostiles, and players": return "動物・敵対Mob・プレイヤー";
                case "Hunt animals and hostiles": return "動物・敵対Mob";
                case "Hunt animals + players": return "動物・プレイヤー";
                case "Hunt hostiles + players": return "敵対Mob・プレイヤー";
                case "Hunt animals": return "動物";
                case "Hunt hostiles": return "敵対Mob";
                case "Hunt players": return "プレイヤー";
                case "No hunting targets": return "なし";
                default: return value;
            }
        }
        // Here "target" is the placeholder name, not Rule's target field; several values overlap
        // with mode but receive different wording.
        if ("target".equals(type)) {
            switch (value) {
                case "Hunting target": return "狩猟対象";
                case "Hunt animals": return "動物の狩猟";
                case "Hunt hostiles": return "敵対Mobの狩猟";
                case "Hunt players": return "プレイヤーの狩猟";
                case "Hunt animals and hostiles": return "動物と敵対Mobの狩猟";
                default: return value;
            }
        }
        // These eight keys match those in isKnownOptionValue. A name added here but not there is
        // translated, but it does not by itself let a rule pass the option/state check in apply.
        if ("option".equals(type)) {
            switch (value) {
                case "Logging option": return "伐採オプション";
                case "Farming option": return "農作業オプション";
                case "Strip logs": return "原木の樹皮剥ぎ";
                case "Harvest leaves": return "葉の採取";
                case "Plant saplings": return "苗木の植え付け";
                case "Bonemeal saplings": return "苗木への骨粉使用";
                case "Pick up decay drops": return "葉の自然消滅ドロップ回収";
                case "Till dirt and grass": return "土・草ブロックの耕作";
                default: return value;
            }
        }
        if ("filter".equals(type)) {
            // "any logs" is checked before the count pattern; "5 log types" becomes "5種類の原木", with
            // the digits copied as given.
            if ("any logs".equals(value)) return "すべての原木";
            Matcher count = COUNT_LOG_TYPES.matcher(value);
            if (count.matches()) return count.group(1) + "種類の原木";
            switch (value) {
                case "oak log": return "オークの原木";
                case "spruce log": return "トウヒの原木";
                case "birch log": return "シラカバの原木";
                case "jungle log": return "ジャングルの原木";
                case "acacia log": return "アカシアの原木";
                case "dark oak log": return "ダークオークの原木";
                case "mangrove log": return "マングローブの原木";
                case "cherry log": return "サクラの原木";
                case "crimson stem": return "真紅の幹";
                case "warped stem": return "歪んだ幹";
                default: return value;
            }
        }
        return value;
    }

    /**
     * Identifies captures that come from breeding, role or animal-setup messages, which the
     * generic "{option} ... {state}" templates would otherwise match. "Animal setup" is tested as
     * a prefix, so any suffix after it is also refused.
     */
    private static boolean isForeignOptionCapture(String value) {
        return value != null && (value.equals("Breeding target")
            || value.equals("Role setup")
            || value.startsWith("Animal setup"));
    }

    /**
     * Exact, case-sensitive match on the same option names that normalize translates.
     */
    private static boolean isKnownOptionValue(String value) {
        if (value == null) return false;
        switch (value) {
            case "Logging option":
            case "Farming option":
            case "Strip logs":
            case "Harvest leaves":
            case "Plant saplings":
            case "Bonemeal saplings":
            case "Pick up decay drops":
            case "Till dirt and grass":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the lowercase words "enabled" and "disabled" count; "Enabled" does not.
     */
    private static boolean isKnownStateValue(String value) {
        return "enabled".equals(value) || "disabled".equals(value);
    }
}
