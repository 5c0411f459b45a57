/*
 * Translates English worker messages that report a log count into Japanese by matching the whole
 * message against a fixed table of English patterns with {logs} placeholders. Each Rule compiles
 * its pattern once into an anchored regex, and translate tries every rule, keeping the successful
 * match with the most literal text. A captured count is accepted only as a canonical non-negative
 * int, which is then put into the Japanese template. Null input, input containing '<', and
 * unmatched input are returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
         * Narrow number rules for log-count work messages.  The English pattern
         * is the authority; the translation does not need to share an English
         * suffix or word order.
         */
        public final class KingdomsWorkLoggingLogCountRules
        {
            /**
             * Matches a brace-wrapped name of letters, digits or underscores; Rule uses it both to
             * build its regex and to measure specificity.
             */
            private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
            /**
             * Order matters only on ties: translate keeps the earlier of two matching rules with
             * equal specificity.
             */
            private static final Rule[] RULES = {
                new Rule("I finished felling the tree and gathered {logs} logs.",
                    "木を伐採し終え、原木を{logs}個回収しました。"),
                new Rule("That part is handled. I finished felling the tree and gathered {logs} logs.",
                    "伐採は済みました。木を伐採し終え、原木を{logs}個回収しました。"),
                new Rule("Here is the update is I finished felling the tree and gathered {logs} logs.",
                    "状況を報告します。木を伐採し終え、原木を{logs}個回収しました。"),
                new Rule("That moved things along is I finished felling the tree and gathered {logs} logs.",
                    "木を伐採し終え、原木を{logs}個回収して作業が進みました。"),
                new Rule("That step is finished. I finished felling the tree and gathered {logs} logs.",
                    "伐採段階は完了しました。原木を{logs}個回収しました。"),
                new Rule("I have that sorted. I finished felling the tree and gathered {logs} logs.",
                    "木の伐採を終え、原木を{logs}個回収できました。"),
                new Rule("That is taken care of. I finished felling the tree and gathered {logs} logs.",
                    "必要な伐採は済みました。原木を{logs}個回収しました。"),
                new Rule("The work moved forward. I finished felling the tree and gathered {logs} logs.",
                    "木を伐採し終え、原木を{logs}個回収して作業が一段進みました。"),
                new Rule("I can report this much. I finished felling the tree and gathered {logs} logs.",
                    "今のところ、木を伐採し終え、原木を{logs}個回収しました。"),
                new Rule("That part is done is I finished felling the tree and gathered {logs} logs.",
                    "この木の伐採は完了し、原木を{logs}個回収しました。"),
                new Rule("The final count from that job is {logs} logs.",
                    "今回の伐採で回収した原木は{logs}個です。"),
                new Rule("I brought back {logs} logs from the completed target.",
                    "伐採を終えた対象から、原木を{logs}個持ち帰りました。"),
                new Rule("That part is done, with {logs} logs collected.",
                    "この作業は完了し、原木を{logs}個回収しました。"),
                new Rule("I completed felling the tree and gathered {logs} logs.",
                    "木の伐採を完了し、原木を{logs}個回収しました。"),
                new Rule("That part is handled. I completed felling the tree and gathered {logs} logs.",
                    "伐採は済みました。木の伐採を完了し、原木を{logs}個回収しました。"),
                new Rule("Here is the update is I completed felling the tree and gathered {logs} logs.",
                    "状況を報告します。木の伐採を完了し、原木を{logs}個回収しました。"),
                new Rule("That moved things along is I completed felling the tree and gathered {logs} logs.",
                    "木の伐採を完了し、原木を{logs}個回収して作業が進みました。"),
                new Rule("That step is completed. I finished felling the tree and gathered {logs} logs.",
                    "伐採段階は完了しました。原木を{logs}個回収しました。"),
                new Rule("I've that sorted. I finished felling the tree and gathered {logs} logs.",
                    "木の伐採を終え、原木を{logs}個回収できました。"),
                new Rule("That is taken care of. I completed felling the tree and gathered {logs} logs.",
                    "必要な伐採は済みました。原木を{logs}個回収しました。")
            };

            static String translate(String source)
            {
                // Any '<' makes the message pass through untouched, so text carrying markup is
                // never rewritten.
                if (source == null || source.indexOf('<') >= 0)
                {
                    return source;
                }
                Rule best = null;
                String translated = null;
                for (Rule rule : RULES)
                {
                    String candidate = rule.apply(source);
                    // Strict greater-than means a later rule must have strictly more literal
                    // characters to replace the current best.
                    if (candidate != null && (best == null || rule.specificity > best.specificity))
                    {
                        best = rule;
                        translated = candidate;
                    }
                }
                // With no rule matching, including when every match failed number checks, the
                // English text is returned as is.
                return translated == null ? source : translated;
            }

            /**
             * Returns the captured text itself, or null to reject the match; only the name "logs"
             * is allowed. Parsing then re-printing forces canonical form: "007" becomes 7, whose
             * text "7" differs, so it is rejected, as is "+5". "-3" fails the sign test, and a
             * value beyond int range throws and yields null.
             */
            private static String normalize(String name, String value)
            {
                if (!"logs".equals(name) || value == null || value.isEmpty())
                {
                    return null;
                }
                try
                {
                    int number = Integer.parseInt(value);
                    return number >= 0 && Integer.toString(number).equals(value) ? value : null;
                }
                catch (NumberFormatException ignored)
                {
                    return null;
                }
            }

            private static final class Rule
            {
                private final Pattern pattern;
                private final String[] names;
                private final String target;
                /**
                 * Count of literal characters in the English pattern, used by translate to prefer
                 * the more specific of two matches.
                 */
                private final int specificity;

                Rule(String englishPattern, String japaneseTemplate)
                {
                    Matcher tokens = TOKEN.matcher(englishPattern);
                    StringBuilder escaped = new StringBuilder("^");
                    List<String> tokenNames = new ArrayList<String>();
                    int position = 0;
                    while (tokens.find())
                    {
                        // Quoting keeps '.', '?' and similar characters literal, and each
                        // placeholder becomes a greedy capture of at least one character.
                        escaped.append(Pattern.quote(englishPattern.substring(position, tokens.start())))
                            .append("(.+)");
                        tokenNames.add(tokens.group(1));
                        position = tokens.end();
                    }
                    // The ^ and $ anchors, together with matches(), make a rule apply only to the
                    // whole message, never to a fragment.
                    escaped.append(Pattern.quote(englishPattern.substring(position))).append('$');
                    this.pattern = Pattern.compile(escaped.toString());
                    this.names = tokenNames.toArray(new String[0]);
                    this.target = japaneseTemplate;
                    // Placeholders are stripped before measuring: "The final count from that job
                    // is {logs} logs." gives 33 + 6 = 39.
                    this.specificity = TOKEN.matcher(englishPattern).replaceAll("").length();
                }

                String apply(String source)
                {
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.matches())
                    {
                        return null;
                    }
                    String translated = target;
                    for (int index = 0; index < names.length; index++)
                    {
                        // Group index + 1 lines up with names because group 0 is the whole match;
                        // a single rejected value fails the entire rule.
                        String normalized = normalize(names[index], matcher.group(index + 1));
                        if (normalized == null)
                        {
                            return null;
                        }
                        // Replaces every occurrence of the placeholder in the template, so a name
                        // used twice is filled in both places.
                        translated = translated.replace('{' + names[index] + '}', normalized);
                    }
                    return translated;
                }
            }
        }
