/*
 * Translates strings shown by two mods into Japanese using four rule tables read from bundled TSV
 * files when the class initializes. Each table holds exact source-to-target pairs and templates
 * whose "{{}}" slots capture parts of the source and splice them into the target. component tries
 * the bob table and then the torches table, depending on which mods ModList reports as loaded;
 * scene and rawDialogue each use one fixed table. Every entry point returns its input unchanged
 * unless japaneseClient holds.
 */
package com.ralvelia.requests1201;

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

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModList;

public final class RequestedText {
    /**
     * Marks one captured argument in both the source and target column of a row.
     */
    private static final String SLOT = "{{}}";
    private static final RuleTable BOB = RuleTable.read("bob_components");
    private static final RuleTable TORCHES = RuleTable.read("torches_components");
    private static final RuleTable SCENE = RuleTable.read("torches_scene");
    private static final RuleTable DIALOGUE =
            RuleTable.read("torches_dialogue");
    private RequestedText() {}

    public static boolean japaneseClient() {
        Minecraft client = Minecraft.m_91087_();
        // All four conditions must hold, and the selected language must equal "ja_jp" exactly,
        // case included.
        return client != null && client.m_18695_() && client.m_91102_() != null &&
                "ja_jp".equals(client.m_91102_().m_264236_());
    }

    public static String component(String source) {
        if (source == null || source.isEmpty() || !japaneseClient()) return source;
        ModList mods = ModList.get();
        if (mods == null) return source;
        // The bob table is tried first; only an unchanged result falls through to the torches
        // table.
        if (mods.isLoaded("bobsoriginiumdream")) {
            String translated = BOB.translate(source);
            if (!translated.equals(source)) return translated;
        }
        // When the torches mod is loaded its result is returned as is, which is the source itself
        // when no rule matches.
        if (mods.isLoaded("torchesbecomesunlight")) return TORCHES.translate(source);
        return source;
    }

    public static String scene(String source) {
        return source == null || !japaneseClient() ? source : SCENE.translate(source);
    }

    public static String rawDialogue(String source) {
        return source == null || !japaneseClient() ? source : DIALOGUE.translate(source);
    }

    private record RuleTable(Map<String, String> exact, List<Template> templates) {
        static RuleTable read(String name) {
            Map<String, String> exact = new HashMap<>();
            List<Template> templates = new ArrayList<>();
            String path = "/assets/ralvelia/requests1201/" + name + ".tsv";
            try (InputStream stream = RequestedText.class.getResourceAsStream(path)) {
                // A missing file is handled like a malformed one: logged, then replaced by an
                // empty table.
                if (stream == null) throw new IOException("Missing " + path);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream,
                        StandardCharsets.UTF_8))) {
                    String row;
                    while ((row = reader.readLine()) != null) {
                        // Every row, blank ones included, must split into exactly two columns; one
                        // bad row discards the whole table, rows already read included.
                        String[] column = row.split("\t", -1);
                        if (column.length != 2) {
                            throw new IOException("Invalid " + path);
                        }
                        String source = unescape(column[0]);
                        String target = unescape(column[1]);
                        if (!source.contains(SLOT)) {
                            // A repeated exact source rejects the whole table instead of letting
                            // either entry win.
                            if (exact.putIfAbsent(source, target) != null) {
                                throw new IOException("Duplicate " + path);
                            }
                            continue;
                        }
                        // Splitting with -1 keeps empty leading and trailing parts, so "Kill {{}}
                        // mobs" gives ["Kill ", " mobs"] and "{{}}体倒す" gives ["", "体倒す"]; equal
                        // counts mean every capture has a place in the target.
                        String[] sourceParts = source.split(Pattern.quote(SLOT), -1);
                        String[] targetParts = target.split(Pattern.quote(SLOT), -1);
                        if (sourceParts.length != targetParts.length) {
                            throw new IOException("Invalid arguments in " + path);
                        }
                        StringBuilder pattern = new StringBuilder();
                        pattern.append(Pattern.quote(sourceParts[0]));
                        for (int i = 1; i < sourceParts.length; i++) {
                            // Each slot becomes a lazy group of at least one character, and DOTALL
                            // lets it span line breaks; the example becomes \QKill \E(.+?)\Q
                            // mobs\E.
                            pattern.append("(.+?)").append(Pattern.quote(sourceParts[i]));
                        }
                        // The literal first and last parts are stored so apply can reject most
                        // strings before running the regex.
                        templates.add(new Template(sourceParts[0], sourceParts[sourceParts.length - 1],
                                Pattern.compile(pattern.toString(), Pattern.DOTALL), targetParts));
                    }
                }
                return new RuleTable(Map.copyOf(exact), List.copyOf(templates));
            }
            catch (IOException error) {
                // Errors are only logged, so the class still initializes with an empty table.
                System.err.println("[RalveLia] " + error.getMessage());
                return new RuleTable(Map.of(), List.of());
            }
        }

        private static String unescape(String value) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                char current = value.charAt(i);
                // \n, \t and \r become control characters, any other escaped character is kept as
                // is ("\\\\" becomes one backslash), and a lone trailing backslash stays.
                if (current == '\\' && i + 1 < value.length()) {
                    current = switch (value.charAt(++i)) {
                        case 'n' -> '\n';
                        case 't' -> '\t';
                        case 'r' -> '\r';
                        default -> value.charAt(i);
                    };
                }
                result.append(current);
            }
            return result.toString();
        }

        /**
         * Exact entries take precedence, then templates in file order; the first non-null result
         * wins.
         */
        String translate(String source) {
            String direct = exact.get(source);
            if (direct != null) return direct;
            for (Template template : templates) {
                String translated = template.apply(source);
                if (translated != null) return translated;
            }
            return source;
        }
    }

    private record Template(String prefix, String suffix, Pattern pattern, String[] replacement) {
        String apply(String source) {
            if (!source.startsWith(prefix) || !source.endsWith(suffix)) {
                return null;
            }
            Matcher match = pattern.matcher(source);
            if (!match.matches()) return null;
            // Target parts alternate with captured groups: "Kill 5 mobs" yields "" + "5" + "体倒す" =
            // "5体倒す".
            StringBuilder result = new StringBuilder(replacement[0]);
            for (int i = 1; i < replacement.length; i++) {
                result.append(match.group(i)).append(replacement[i]);
            }
            return result.toString();
        }
    }
}
