/*
 * Translates fixed English sentences about loading items or fuel into a smelting station into
 * target-language sentences, keeping the item name and count from the input. Each entry in RULES
 * turns its source sentence into an anchored regex that captures the {count} and {item}
 * placeholders. translate tries every rule on the input, checks each captured value with
 * normalize, and keeps the output of the matching rule with the longest literal text. Input that
 * no rule matches, or that any rule rejects during normalization, is returned unchanged.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Smelting station load-action rules. */
public final class KingdomsWorkSmeltingLoadRules {
    /**
     * Finds {name} placeholders made of letters, digits and underscores; the Rule constructor uses
     * it to build regexes and to measure specificity.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    /**
     * Returns the input itself when nothing applies, so callers can pass any text through without
     * checking first.
     */
    static String translate(String text) {
        // Null is returned as-is, and any text containing '<' skips matching entirely.
        if (text == null || text.indexOf('<') >= 0) {
            return text;
        }
        Rule best = null;
        String best_text = null;
        // Every rule is tried, not just the first match, because several anchored patterns can
        // accept the same text.
        for (Rule rule : RULES) {
            String out = rule.apply(text);
            // The comparison is strictly greater, so when two matching rules have equal
            // specificity the one earlier in RULES wins.
            if (out != null && (best == null || rule.specificity > best.specificity)) {
                best = rule;
                best_text = out;
            }
        }
        // A null best_text means no rule both matched and passed normalization.
        return best_text == null ? text : best_text;
    }

    /**
     * Returns the value to substitute, or null to reject the whole rule match; only the names
     * count and item are accepted, and any other placeholder name always rejects.
     */
    private static String normalize(String name, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        // For count, the text must parse as a positive int and print back identically. For
        // example, "12" passes, "012" fails the round trip, and "99999999999" overflows int, so
        // parseInt throws and the match is rejected.
        if ("count".equals(name)) {
            try {
                int parsed = Integer.parseInt(value);
                return parsed > 0 && Integer.toString(parsed).equals(value) ? value : null;
            } catch (NumberFormatException invalid) {
                return null;
            }
        }
        // An item may be any non-empty text without carriage returns or line feeds.
        if ("item".equals(name)) {
            return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
        }
        return null;
    }

    /**
     * Source sentences paired with target templates; each target reuses the {count} and {item}
     * placeholders of its source, and many sources share one target.
     */
    private static final Rule[] RULES = {
            new Rule("I loaded {count} {item} into the smelting station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} into the ore furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} into the metal furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} into the refining station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} into the metalwork station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} inside the smelting station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} into the smelting station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} into the smelting station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} into the smelting station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} into the raw metal furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} inside the ore furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} into the ore furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} into the ore furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} into the ore furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} inside the metal furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} into the metal furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} into the metal furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} into the metal furnace.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} inside the refining station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} into the refining station.",
                    "\u88fd\u932c\u8a2d\u5099\u306b{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} as smelting fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} as smelting coal.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} as refining fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} as metalwork fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} for the furnace.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} as smelting fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} as smelting fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} as smelting fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} as refining coal.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I loaded {count} {item} as metalwork coal.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} as smelting coal.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} as smelting coal.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} as smelting coal.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} as refining fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} as refining fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} as refining fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} as metalwork fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I put {count} {item} as metalwork fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I added {count} {item} as metalwork fuel.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
            new Rule("I placed {count} {item} for the furnace.",
                    "\u88fd\u932c\u7528\u306e\u71c3\u6599\u3068\u3057\u3066{count}\u500b\u306e{item}\u3092\u5165\u308c\u307e\u3057\u305f\u3002"),
    };

    /**
     * A compiled source pattern, the placeholder names in the order they appear, the target
     * template, and the literal length used to rank matches.
     */
    private static final class Rule {
        private final Pattern pattern;
        private final String[] names;
        private final String target;
        private final int specificity;

        /**
         * Built once per RULES entry during static initialization, so a malformed source fails
         * class loading rather than a later translate call.
         */
        Rule(String source, String target) {
            Matcher tokens = TOKEN.matcher(source);
            StringBuilder expression = new StringBuilder("^");
            List<String> token_names = new ArrayList<String>();
            int cursor = 0;
            // Walks the placeholders left to right and copies the literal text between them, so
            // capture group i+1 always corresponds to names[i].
            while (tokens.find()) {
                // Quoting keeps characters such as the trailing '.' literal instead of treating
                // them as regex syntax.
                expression.append(Pattern.quote(source.substring(cursor, tokens.start())));
                String name = tokens.group(1);
                token_names.add(name);
                if ("count".equals(name)) {
                    // Count accepts only digits with no leading zero, so "0" and "05" never match.
                    expression.append("([1-9][0-9]*)");
                } else if ("item".equals(name)) {
                    // A lazy capture; because the pattern is anchored at both ends, the item still
                    // spans everything between the surrounding literals.
                    expression.append("(.+?)");
                } else {
                    expression.append("(.+?)");
                }
                cursor = tokens.end();
            }
            // Appends the text after the last placeholder and the '$' anchor, so the pattern must
            // match the whole input.
            expression.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(expression.toString());
            this.names = token_names.toArray(new String[0]);
            this.target = target;
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        /**
         * Returns the filled target, or null when the pattern does not match or any captured value
         * fails normalize.
         */
        String apply(String text) {
            Matcher matcher = pattern.matcher(text);
            // matches() requires the entire text to fit the pattern, on top of the explicit
            // anchors.
            if (!matcher.matches()) {
                return null;
            }
            String out = target;
            for (int i = 0; i < names.length; i++) {
                // Placeholders are normalized and substituted in source order, and one rejected
                // value stops the whole rule.
                String value = normalize(names[i], matcher.group(i + 1));
                if (value == null) {
                    return null;
                }
                // String.replace substitutes every occurrence of the placeholder in the template
                // and does not rescan inserted values, so an item containing "{count}" stays
                // literal.
                out = out.replace("{" + names[i] + "}", value);
            }
            return out;
        }
    }
}
