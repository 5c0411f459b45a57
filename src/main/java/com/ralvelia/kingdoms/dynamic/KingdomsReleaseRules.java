/*
 * Translates dynamic English text into Japanese using rules loaded once, at class initialization,
 * from a tab-separated resource. translate first tries an exact whole-string lookup, then tries
 * each template rule in file order and returns the first rewrite that changes the string. Each
 * Rule turns a source template with {token} placeholders into an anchored regex and captures the
 * token values. It then writes those values into its target template, converting some by token
 * name through the quest-title map, the exact map, fixed tables and the sibling name helpers. The
 * three tables are filled by the static block and only read afterwards.
 */
package com.ralvelia.kingdoms.dynamic;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KingdomsReleaseRules {
    /**
     * Exact whole-string translations from "C" rows, also used to convert a captured {skill}
     * value; on duplicate sources the later row wins because put overwrites.
     */
    private static final Map<String, String> EXACT = new HashMap<>();
    /**
     * Quest titles from "Q" rows, consulted only when a rule fills a {quest} placeholder, never
     * for whole inputs.
     */
    private static final Map<String, String> TITLES = new HashMap<>();
    /**
     * Template rules from "T" rows, kept in file order because translate stops at the first one
     * that changes the input.
     */
    private static final List<Rule> RULES = new ArrayList<>();
    /**
     * Placeholder syntax is lowercase letters and underscores in braces, so "{target_x}" is a
     * token while "{Amount}" stays literal text.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([a-z_]+)\\}");

    static {
        // A missing resource, a row without exactly three tab fields or an unknown type letter
        // aborts initialization, and the ExceptionInInitializerError leaves the class unusable
        // rather than partly filled.
        try (InputStream input = KingdomsReleaseRules.class.getResourceAsStream(
                "/assets/ralvelia/kingdoms/release.rules")) {
            if (input == null) {
                throw new IOException("missing release rules");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The -1 limit keeps trailing empty fields, so a row with an empty target still
                // splits into three parts instead of being rejected.
                String[] parts = line.split("\t", -1);
                if (parts.length != 3) {
                    throw new IOException("invalid rule");
                }
                String source = KingdomsStaticRules.unescape(parts[1]);
                String target = KingdomsStaticRules.unescape(parts[2]);
                if (parts[0].equals("Q")) {
                    TITLES.put(source, target);
                } else if (parts[0].equals("C")) {
                    EXACT.put(source, target);
                } else if (parts[0].equals("T")) {
                    RULES.add(new Rule(source, target));
                } else {
                    throw new IOException("unknown rule type");
                }
            }
        } catch (IOException | RuntimeException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    private KingdomsReleaseRules() {
    }

    /**
     * Returns the input unchanged when it is not to be translated, is empty, or matches nothing.
     */
    public static String translate(String input) {
        if (!TranslationControl.shouldTranslate(input, "com.ralvelia.kingdoms.dynamic.KingdomsReleaseRules")) return input;
        if (input == null || input.isEmpty()) {
            return input;
        }
        String exact = EXACT.get(input);
        if (exact != null) {
            return exact;
        }
        // A rule whose output equals its input counts as no match, so the search goes on with the
        // next rule.
        for (Rule rule : RULES) {
            String translated = rule.apply(input);
            if (!translated.equals(input)) {
                return translated;
            }
        }
        return input;
    }

    // A source template with {token} placeholders, matched against the input and rewritten into the target template.
    private static final class Rule {
        final Pattern pattern;
        /**
         * Placeholder names in source order; the name at index i belongs to capture group i + 1.
         */
        final List<String> tokens = new ArrayList<>();
        final String target;
        /**
         * Literal text before the first placeholder, or the whole source when it has none;
         * together with suffix it rejects most inputs before the regex runs.
         */
        final String prefix;
        /**
         * Literal text after the last placeholder; with no placeholders previous stays 0, so this
         * is also the whole source.
         */
        final String suffix;

        Rule(String source, String target) {
            this.target = target;
            Matcher matcher = TOKEN.matcher(source);
            StringBuilder regex = new StringBuilder("^");
            int previous = 0;
            int first = -1;
            while (matcher.find()) {
                if (first < 0) {
                    first = matcher.start();
                }
                regex.append(Pattern.quote(source.substring(previous, matcher.start())));
                String token = matcher.group(1);
                tokens.add(token);
                // {amount} accepts only digits, and every other token is a reluctant group that
                // still spans the needed text because the pattern is anchored with ^ and $; for
                // example "Deliver {amount} {item}" becomes ^\QDeliver \E([0-9]+)\Q \E(.+?)\Q\E$
                // with prefix "Deliver " and suffix "".
                regex.append(token.equals("amount") ? "([0-9]+)" : "(.+?)");
                previous = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(previous))).append('$');
            prefix = first < 0 ? source : source.substring(0, first);
            suffix = source.substring(previous);
            pattern = Pattern.compile(regex.toString());
        }

        String apply(String input) {
            if (!input.startsWith(prefix) || !input.endsWith(suffix)) {
                return input;
            }
            Matcher matcher = pattern.matcher(input);
            if (!matcher.matches()) {
                return input;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < tokens.size(); i++) {
                String name = tokens.get(i);
                String value = matcher.group(i + 1);
                // A placeholder repeated in the source must capture identical text each time,
                // otherwise the rule does not apply.
                if (values.containsKey(name) && !values.get(name).equals(value)) {
                    return input;
                }
                values.put(name, value);
            }
            // Target placeholders are filled from the captured values, and the literal target text
            // between them is copied as is.
            Matcher replacement = TOKEN.matcher(target);
            StringBuilder output = new StringBuilder();
            int next = 0;
            while (replacement.find()) {
                output.append(target, next, replacement.start());
                String name = replacement.group(1);
                String value = values.get(name);
                // A target placeholder that the source does not capture leaves the whole input
                // untranslated instead of producing a partial result.
                if (value == null) {
                    return input;
                }
                if (name.equals("quest")) {
                    value = TITLES.getOrDefault(value, value);
                }
                if (name.equals("objective_choice_value")) {
                    value = switch (value) {
                        case "fortress" -> "ネザー要塞";
                        case "bastion" -> "砦の遺跡";
                        case "coast" -> "水没した海岸";
                        case "dark_roof" -> "暗い屋根の洋館";
                        case "chorus" -> "コーラスの道";
                        case "city" -> "エンドシティ";
                        case "roads" -> "道を重視";
                        case "wonders" -> "不思議を重視";
                        case "safe" -> "安全な道";
                        case "risky" -> "危険な道";
                        case "rail" -> "線路";
                        case "timber" -> "木の支柱";
                        case "canal" -> "水路";
                        case "compost" -> "堆肥";
                        case "sunlight" -> "日照式";
                        case "whisper" -> "スカルク式";
                        default -> value;
                    };
                }
                if (name.equals("target_dimension")) {
                    value = switch (value) {
                        case "Overworld" -> "オーバーワールド";
                        case "The Nether" -> "ネザー";
                        case "The End" -> "エンド";
                        case "unknown" -> "不明";
                        default -> value;
                    };
                }
                if (name.equals("level")) {
                    value = switch (value) {
                        case "Novice" -> "新米";
                        case "Apprentice" -> "見習い";
                        case "Journeyman" -> "一人前";
                        case "Expert" -> "熟練者";
                        case "Master" -> "達人";
                        default -> value;
                    };
                }
                if (name.equals("skill")) {
                    value = EXACT.getOrDefault(value, value);
                }
                if (name.equals("gift_item")) {
                    String item = KingdomsVanillaNames.item(value);
                    if (item != null) {
                        value = item;
                    }
                }
                if (name.equals("villager")) {
                    value = KingdomsDisplayNames.preset(value, false, true);
                }
                // The dialogue family lookup is tried first; whether it succeeds or not, the value
                // then passes through the display-name preset.
                if (name.equals("villager_name")) {
                    String family = KingdomsDialogueNames.family(value);
                    if (family != null) {
                        value = family;
                    }
                    value = KingdomsDisplayNames.preset(value, false, true);
                }
                if (name.equals("issuer")) {
                    value = issuer(value);
                }
                if (name.equals("proof_item") || name.equals("objective_item")) {
                    String item = KingdomsVanillaNames.item(value);
                    if (item != null) {
                        value = item;
                    }
                }
                if (name.equals("target")) {
                    // Strips a leading "a " or "an " in either case and looks the noun up with "a
                    // " prepended, so "an ancient city" is looked up as "a ancient city"; the
                    // result is used only when it differs from the bare noun.
                    String noun = value.replaceFirst("^[Aa]n? ", "");
                    String structure = KingdomsVanillaNames.structure("a " + noun);
                    if (structure != null && !structure.equals(noun)) {
                        value = structure;
                    }
                }
                if (name.equals("villager_possessive")) {
                    // Removes the English possessive ending, either "'s" or a lone trailing
                    // apostrophe, before resolving the name and appending the Japanese possessive
                    // particle.
                    if (value.endsWith("'s")) {
                        value = value.substring(0, value.length() - 2);
                    } else if (value.endsWith("'")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    value = KingdomsDisplayNames.preset(value, false, true) + "の";
                }
                if (name.equals("target_article")) {
                    String article = KingdomsQuestNames.entityArticle(value);
                    if (article != null) {
                        value = article;
                    }
                }
                if (name.equals("direction")) {
                    String direction = KingdomsQuestNames.direction(value);
                    if (direction != null) {
                        value = direction;
                    }
                }
                // target_x, target_y and target_z go through the coordinate converter, and a null
                // result from either converter keeps the captured text.
                if (name.equals("distance") || name.matches("target_[xyz]")) {
                    String converted = name.equals("distance")
                            ? KingdomsQuestNames.distance(value)
                            : KingdomsQuestNames.coord(value);
                    if (converted != null) {
                        value = converted;
                    }
                }
                output.append(value);
                next = replacement.end();
            }
            // Appends the literal text after the last placeholder, or the whole target when it has
            // none.
            return output.append(target.substring(next)).toString();
        }
    }

    /**
     * Counts in the order exact, rules, titles, which differs from the order the fields are
     * declared.
     */
    public static int[] stats() {
        return new int[]{EXACT.size(), RULES.size(), TITLES.size()};
    }

    // Translates "<name> the <Profession>" into "<profession> <name>".
    private static String issuer(String source) {
        // lastIndexOf splits at the last " the ", so for "<name> the Librarian" substring(marker +
        // 5) skips the five characters of " the " and yields "Librarian"; a marker below 1 covers
        // both no " the " and one at index 0 with no name before it.
        int marker = source.lastIndexOf(" the ");
        if (marker < 1) {
            return source;
        }
        String title = switch (source.substring(marker + 5)) {
            case "Armorer" -> "防具鍛冶";
            case "Butcher" -> "肉屋";
            case "Cartographer" -> "製図家";
            case "Cleric" -> "聖職者";
            case "Farmer" -> "農民";
            case "Fisherman" -> "釣り人";
            case "Fletcher" -> "矢師";
            case "Leatherworker" -> "革細工師";
            case "Librarian" -> "司書";
            case "Mason" -> "石工";
            case "Shepherd" -> "羊飼い";
            case "Toolsmith" -> "道具鍛冶";
            case "Weaponsmith" -> "武器鍛冶";
            default -> null;
        };
        // An unknown profession returns the whole source untouched, without resolving the name
        // part.
        return title == null
                ? source
                : title + " " + KingdomsDisplayNames.preset(source.substring(0, marker), false, true);
    }
}
