/*
 * Translates five English dialogue lines about paying emeralds, each carrying inline tags such as
 * <color:green> or <shake>, into Japanese. Each Rule compiles its template into an anchored regex,
 * normalizes each capture by placeholder name, and fills the translated template. translate keeps
 * the matching rule with the most literal text. Tags are matched as literal text, so they must
 * appear exactly as in the template, and each translation carries its own copy of the tags,
 * sometimes at new positions.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsPacifyStyledR320Rules {
    private KingdomsPacifyStyledR320Rules() {
    }

    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    /**
     * For "Come back with <color:green>3 emeralds</color>, or choose another way." the first rule
     * captures "3" and "emeralds". itemName turns the second into エメラルド, and the target puts the
     * item name first, then the count with 個.
     */
    private static final Rule[] RULES = new Rule[]{
        new Rule("Come back with <color:green>{emerald_cost} {emeralds}</color>, or choose another way.",
            "<color:green>{emeralds}を{emerald_cost}個</color>持って戻ってくるか、別の道を選んでください。"),

        new Rule("<shake>No.</shake> Some things are not bought back with {payment_items}.",
            "<shake>だめです。</shake>{payment_items}では買い戻せないものもあるんです。"),

        new Rule("You are short. Peace costs <color:green>{emerald_cost} {emeralds}</color> today.",
            "足りません。今日の和解の代償は<color:green>{emeralds}{emerald_cost}個</color>です。"),

        new Rule("Keep the {payment_items}. I am keeping my <shake>caution</shake>.",
            "その{payment_items}はしまっておいてください。私は<shake>警戒</shake>を解きません。"),

        new Rule("<shake>No</shake>. {payment_items} will not make this right.",
            "<shake>だめです</shake>。{payment_items}では、これは元どおりになりません。")
    };

    static String translate(final String text) {
        // There is no '<' check here, because every source template in this table contains tags
        // that must be matched.
        if (text == null) return text;
        Rule best = null;
        String output = null;
        for (final Rule rule : RULES) {
            final String translated = rule.apply(text);
            if (translated == null) continue;
            // Strict greater-than keeps the earlier rule when two matches tie on specificity.
            if (best == null || rule.specificity > best.specificity) {
                best = rule;
                output = translated;
            }
        }
        return output == null ? text : output;
    }

    /**
     * Each group is narrow enough to stop at the literal text around it, e.g. "{emerald_cost}
     * {emeralds}" splits "3 emeralds" into "3" and "emeralds". The patterns allow only the forms
     * that itemName and KingdomsTradeNames.itemIds map.
     */
    private static String tokenRegex(final String name) {
        return switch (name) {
            // [1-9] already excludes 0 and leading zeros, but parsePositiveInt still rejects
            // digits too large for int, such as "99999999999".
            case "emerald_cost" -> "([1-9][0-9]*)";
            case "emeralds" -> "([Ee]meralds?)";
            // payment_items accepts a singular or plural emerald word, the word items, or one or
            // more namespaced ids with an optional leading #, joined by " or ", such as "#ns:tag
            // or ns:item".
            case "payment_items" -> "((?:[Ee]meralds?|items|#?[a-z0-9_.-]+:[a-z0-9_./-]+(?: or #?[a-z0-9_.-]+:[a-z0-9_./-]+)*))";
            default -> "(.+?)";
        };
    }

    private static String normalizeValue(final String name, final String value) {
        if (value == null || value.isEmpty()) return null;
        return switch (name) {
            case "emerald_cost" -> parsePositiveInt(value);
            case "emeralds" -> itemName(value);
            // itemName maps the emerald words to エメラルド and passes other single-line values
            // through, then KingdomsTradeNames.itemIds gets that result. A null from either step
            // rejects the match.
            case "payment_items" -> KingdomsTradeNames.itemIds(itemName(value));
            default -> null;
        };
    }

    private static final class Rule {
        private final String[] names;
        private final Pattern pattern;
        private final String target;
        private final int specificity;

        Rule(final String source, final String translation) {
            final Matcher token = TOKEN.matcher(source);
            final StringBuilder regex = new StringBuilder("^");
            final List<String> names = new ArrayList<>();
            int cursor = 0;
            while (token.find()) {
                // Quoting makes tag brackets, colons and full stops in the template match only
                // themselves. Each placeholder adds one capture group, in the order names records.
                regex.append(Pattern.quote(source.substring(cursor, token.start())));
                names.add(token.group(1));
                regex.append(tokenRegex(token.group(1)));
                cursor = token.end();
            }
            regex.append(Pattern.quote(source.substring(cursor))).append('$');
            this.pattern = Pattern.compile(regex.toString());
            this.names = names.toArray(String[]::new);
            this.target = translation;
            // Length of the literal text; the rule with more fixed text wins.
            this.specificity = TOKEN.matcher(source).replaceAll("").length();
        }

        String apply(final String text) {
            final Matcher matcher = pattern.matcher(text);
            // Because of the anchors and matches(), the whole line must fit the template, so extra
            // trailing text or a missing full stop fails.
            if (!matcher.matches()) return null;
            final String[] values = new String[names.length];
            for (int index = 0; index < names.length; index++) {
                values[index] = normalizeValue(names[index], matcher.group(index + 1));
                // Any null capture drops this rule, so translate returns the text unchanged unless
                // another rule matched.
                if (values[index] == null) return null;
            }
            final StringBuilder output = new StringBuilder();
            final Matcher token = TOKEN.matcher(target);
            int cursor = 0;
            while (token.find()) {
                output.append(target, cursor, token.start());
                String replacement = null;
                for (int index = 0; index < names.length; index++) {
                    if (names[index].equals(token.group(1))) {
                        replacement = values[index];
                        break;
                    }
                }
                // A target placeholder without a source capture stays as literal {name}. Names may
                // be reordered in the target, as in the first rule, where {emeralds} comes before
                // {emerald_cost}.
                output.append(replacement == null ? token.group() : replacement);
                cursor = token.end();
            }
            return output.append(target.substring(cursor)).toString();
        }
    }

    private static String parseNonNegativeInt(final String value) {
        try {
            final int parsed = Integer.parseInt(value);
            // The round trip rejects "+5", "007" and "-0", and out-of-range digits throw and give
            // null.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String parsePositiveInt(final String value) {
        final String parsed = parseNonNegativeInt(value);
        // "0" passes the non-negative check, so it is removed here, while "3" comes back
        // unchanged.
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    private static String singleLine(final String value) {
        // Null for any text containing a line feed or carriage return, which the name switches
        // below treat as a failed lookup.
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String durationText(final String value) {
        final Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) return null;
        // "2m 5s" gives "2分5秒", and "45s" gives "45秒".
        return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    private static String currencyName(final String value) {
        // case null covers text with a line break from singleLine, which would otherwise make the
        // switch throw NullPointerException; unlisted names are returned unchanged.
        return switch (singleLine(value)) {
            case "Emerald" -> "エメラルド";
            case "Emeralds" -> "エメラルド";
            case "emerald" -> "エメラルド";
            case "emeralds" -> "エメラルド";
            case null -> null;
            default -> value;
        };
    }

    private static String itemName(final String value) {
        return switch (singleLine(value)) {
            case "Emerald" -> "エメラルド";
            case "Emeralds" -> "エメラルド";
            case "emerald" -> "エメラルド";
            case "emeralds" -> "エメラルド";
            case null -> null;
            default -> value;
        };
    }

    private static String skillName(final String value) {
        // Matching is exact and case-sensitive, so "farming" passes through untranslated.
        return switch (singleLine(value)) {
            case "Farming" -> "農業";
            case "Fishing" -> "釣り";
            case "Mining" -> "採掘";
            case "Masonry" -> "石工";
            case "Leatherworking" -> "革細工";
            case "Cooking" -> "料理";
            case "Smithing" -> "鍛冶";
            case "Archery" -> "弓術";
            case "Crafting" -> "クラフト";
            case "Gathering" -> "採集";
            case "Scholarship" -> "学問";
            case "Survival" -> "サバイバル";
            case "Cartography" -> "地図製作";
            case "Trading" -> "取引";
            case "Guarding" -> "護衛";
            case "Diplomacy" -> "外交";
            case "Animal Handling" -> "動物の世話";
            case "Medicine" -> "医術";
            case null -> null;
            default -> value;
        };
    }

    private static String villageName(final String value) {
        // Only these four exact phrases are translated; every other single-line name is returned
        // as given.
        return switch (singleLine(value)) {
            case "Wanderer" -> "放浪中";
            case "Unknown" -> "不明";
            case "Orphaned village identity" -> "記録が失われた村";
            case "Outside a tracked village" -> "記録された村の外";
            case null -> null;
            default -> value;
        };
    }
}
