/*
 * Translates one English line with a {mount} placeholder into Japanese by template matching. Each
 * Rule turns its source template into an anchored regex, captures the placeholder text, normalizes
 * each capture by placeholder name, and fills the same names into the translated template.
 * translate tries every rule and keeps the match with the most fixed text. Text containing '<' is
 * returned unchanged, as is text that no rule matches or whose captures fail normalization.
 */
package com.ralvelia.kingdoms.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsOptionDynR322Rules {
    private KingdomsOptionDynR322Rules() {
    }

    /**
     * Placeholders are braces around letters, digits or underscores, in both source and translated
     * templates.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
    /**
     * Matches durations such as "45s" or "2m 5s"; the minutes, when present, have no leading zero.
     */
    private static final Pattern DURATION = Pattern.compile("(?:([1-9][0-9]*)m )?([0-9]+)s");

    private static final Rule[] RULES = new Rule[]{
        new Rule("That's my {mount}",
            "それは私の{mount}だ")
    };

    static String translate(final String text) {
        // Any '<' makes the text skip every rule, so lines carrying markup tags are left for other
        // translators.
        if (text == null || text.indexOf('<') >= 0) return text;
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

    private static String tokenRegex(final String name) {
        return switch (name) {
            // A mount name is one or more words joined by single spaces. Its first character must
            // be a letter, digit or underscore, and later ones may also be apostrophes or hyphens.
            // For "That's my Old Bess" the group captures "Old Bess".
            case "mount" -> "([A-Za-z0-9_][A-Za-z0-9_'-]*(?: [A-Za-z0-9_'-]+)*)";
            default -> "(.+?)";
        };
    }

    private static String normalizeValue(final String name, final String value) {
        // Returning null for an empty value or an unknown placeholder name makes Rule.apply reject
        // the whole match.
        if (value == null || value.isEmpty()) return null;
        return switch (name) {
            case "mount" -> entityName(value);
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
                // Literal parts are quoted so characters such as an apostrophe match themselves.
                // Each placeholder becomes one capture group, so group index + 1 lines up with
                // names.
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
            // Because of the ^ and $ anchors and matches(), any extra leading or trailing text,
            // even a space, makes the rule fail.
            if (!matcher.matches()) return null;
            final String[] values = new String[names.length];
            for (int index = 0; index < names.length; index++) {
                values[index] = normalizeValue(names[index], matcher.group(index + 1));
                // One failed capture rejects the rule, and translate then falls back to other
                // rules or the original text.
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
                // A target placeholder with no source capture is kept as its literal {name}. A
                // name may appear several times, or in a different order, in the target.
                output.append(replacement == null ? token.group() : replacement);
                cursor = token.end();
            }
            return output.append(target.substring(cursor)).toString();
        }
    }

    private static String parseNonNegativeInt(final String value) {
        try {
            final int parsed = Integer.parseInt(value);
            // The round trip through toString rejects forms that parseInt accepts but that differ
            // from canonical digits, such as "+5", "007" or "-0". Values beyond int range throw
            // and give null.
            return parsed >= 0 && Integer.toString(parsed).equals(value) ? value : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static String parsePositiveInt(final String value) {
        final String parsed = parseNonNegativeInt(value);
        // Zero is the only non-negative value removed here, so "0" gives null while "12" is
        // returned as is.
        return parsed == null || "0".equals(parsed) ? null : parsed;
    }

    private static String singleLine(final String value) {
        // Both line feed and carriage return count as line breaks.
        return value.indexOf('\n') < 0 && value.indexOf('\r') < 0 ? value : null;
    }

    private static String durationText(final String value) {
        final Matcher matcher = DURATION.matcher(value);
        if (!matcher.matches()) return null;
        // "2m 5s" gives "2分5秒", and "45s" gives "45秒".
        return matcher.group(1) == null ? matcher.group(2) + "秒" : matcher.group(1) + "分" + matcher.group(2) + "秒";
    }

    private static String currencyName(final String value) {
        // singleLine yields null for text with a line break, and case null handles that instead of
        // the switch throwing NullPointerException. Any other unlisted name passes through
        // unchanged.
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
        return switch (singleLine(value)) {
            case "Wanderer" -> "放浪中";
            case "Unknown" -> "不明";
            case "Orphaned village identity" -> "記録が失われた村";
            case "Outside a tracked village" -> "記録された村の外";
            case null -> null;
            default -> value;
        };
    }

    private static String entityName(final String value) {
        // The mount capture is replaced by whatever KingdomsQuestNames.entity returns for it; a
        // null result makes the rule fail.
        return KingdomsQuestNames.entity(value);
    }
}
