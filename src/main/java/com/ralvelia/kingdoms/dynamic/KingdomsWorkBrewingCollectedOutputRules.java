/*
 * Translates one English message about collecting brewed output into Japanese by matching it
 * against a fixed table of sentence templates. Each Rule compiles its English template into an
 * anchored regex when the class loads, with one capture per {name} placeholder. translate tries
 * every rule and keeps the accepted match whose template has the most fixed wording. normalize
 * vets each captured value before apply writes it into the Japanese template. A message that
 * matches no rule, or whose captured values normalize rejects, comes back unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsWorkBrewingCollectedOutputRules {
    /**
     * Placeholder syntax used to parse templates: braces around one or more ASCII letters, digits
     * or underscores, with group 1 giving the placeholder name.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Built once during class initialisation, so every template here must parse. Each English
     * template uses {count} and {item}, and its Japanese target must use the same names for apply
     * to fill them.
     */
    private static final Rule[] RULES = {
            new Rule("I collected {count} brewed {item} from the stand.", "醸造台から醸造済みの{item}を{count}個回収しました。"),
            new Rule("The stand finished {count} brewed {item}.", "醸造台で醸造済みの{item}が{count}個完成しました。"),
            new Rule("I took {count} brewed {item} out of the bottle slots.", "瓶スロットから醸造済みの{item}を{count}個取り出しました。"),
            new Rule("The batch yielded {count} brewed {item}.", "今回の醸造で、醸造済みの{item}が{count}個できました。"),
            new Rule("I have {count} brewed {item} ready to store.", "保管できる醸造済みの{item}が{count}個あります。"),
            new Rule("I moved {count} brewed {item} into my output supplies.", "醸造済みの{item}を{count}個、完成品用の持ち物へ移しました。"),
            new Rule("There were {count} brewed {item} waiting in the stand.", "醸造台に醸造済みの{item}が{count}個残っていました。"),
            new Rule("I cleared {count} brewed {item} from the finished batch.", "完成した分から醸造済みの{item}を{count}個回収しました。"),
            new Rule("The brewing order now has {count} more brewed {item}.", "醸造の注文に、醸造済みの{item}がさらに{count}個加わりました。"),
            new Rule("I counted {count} brewed {item} when I unloaded the stand.", "醸造台から取り出した醸造済みの{item}は{count}個でした。"),
            new Rule("I recovered {count} brewed {item} without spilling any.", "醸造済みの{item}を{count}個、こぼさず回収しました。"),
            new Rule("The bottle slots gave me {count} brewed {item}.", "瓶スロットから醸造済みの{item}を{count}個回収しました。"),
            new Rule("I finished collecting {count} brewed {item}.", "醸造済みの{item}を{count}個回収し終えました。"),
            new Rule("The latest batch added {count} brewed {item} to storage.", "最新の醸造分から、醸造済みの{item}を{count}個保管場所へ追加しました。"),
            new Rule("I pulled {count} brewed {item} from the brewing stand.", "醸造台から醸造済みの{item}を{count}個取り出しました。"),
            new Rule("The completed bottles contain {count} brewed {item}.", "完成した瓶には、醸造済みの{item}が{count}個あります。"),
            new Rule("I packed away {count} brewed {item} from this batch.", "今回の醸造分から醸造済みの{item}を{count}個片付けました。"),
            new Rule("The stand is clear after I collected {count} brewed {item}.", "醸造済みの{item}を{count}個回収したので、醸造台は空きました。"),
            new Rule("I set aside {count} brewed {item} for the order.", "注文分として醸造済みの{item}を{count}個取り分けました。"),
            new Rule("This brewing cycle produced {count} brewed {item}.", "今回の醸造工程で、醸造済みの{item}が{count}個できました。")
    };

    static String translate(String english) {
        // A null message, or any message containing '<', skips matching and is returned as is.
        if (english == null || english.indexOf('<') >= 0) {
            return english;
        }
        Rule selected = null;
        String translated = null;
        for (Rule rule : RULES) {
            String candidate = rule.apply(english);
            if (candidate == null) {
                continue;
            }
            // The comparison is strict, so on equal specificity the rule earlier in RULES keeps
            // its place; a later rule wins only when more of its template is fixed wording.
            if (selected == null || rule.specificity > selected.specificity) {
                selected = rule;
                translated = candidate;
            }
        }
        // With no match, or with every match rejected by normalize, the original English is the
        // result.
        return translated == null ? english : translated;
    }

    /**
     * Returns the text to insert, or null to make the whole rule decline; only the names count and
     * item can pass, and any other placeholder name is rejected.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("count".equals(name)) {
            try {
                int number = Integer.parseInt(value);
                // Accepts only a positive int in canonical form: "12" passes, but "012" and "+12"
                // fail the round trip through toString and "0" fails the sign test; digits beyond
                // int range throw and are rejected below.
                return number > 0 && Integer.toString(number).equals(value) ? value : null;
            } catch (NumberFormatException invalid) {
                return null;
            }
        }
        if ("item".equals(name)) {
            return value;
        }
        return null;
    }

    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Walks the tokens left to right: literal text between tokens is quoted so '.' and similar
         * characters match literally, each token becomes a greedy (.+) group, and names records
         * token order so group i+1 belongs to names[i].
         */
        Rule(String source, String target) {
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            List<String> names = new ArrayList<>();
            int cursor = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(cursor, matcher.start()))).append("(.+)");
                names.add(matcher.group(1));
                cursor = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(new String[0]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(String english) {
            Matcher matcher = this.pattern.matcher(english);
            // matches() requires the whole message to fit the template, so any extra leading or
            // trailing text makes the rule decline.
            if (!matcher.matches()) {
                return null;
            }
            String result = this.target;
            for (int i = 0; i < this.names.length; i++) {
                String value = normalize(this.names[i], matcher.group(i + 1));
                if (value == null) {
                    return null;
                }
                // '{' + name yields a String, so replace swaps every literal occurrence of that
                // placeholder in the Japanese text for the vetted value.
                result = result.replace('{' + this.names[i] + '}', value);
            }
            return result;
        }
    }
}
