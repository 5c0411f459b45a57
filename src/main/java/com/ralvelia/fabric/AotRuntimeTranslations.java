/*
 * Holds translation tables that are loaded once from two tab-separated classpath resources when
 * the class is initialized, and answers lookups from AotRuntimeBridge. translateAotText tries the
 * global exact table, then the scoped exact table, then scoped regex rules in file order, then a
 * built-in bloodline sentence, and finally substring replacement of scoped phrases. Nothing shown
 * writes the tables after loading, and a missing or unreadable resource leaves its table empty.
 */
package com.ralvelia.fabric;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class AotRuntimeTranslations {
    /**
     * Scoped rules have four tab-separated fields: kind C for exact or D for regex, a scope that
     * must start with daot., then source and target.
     */
    private static final String RULES = "META-INF/ralvelia/aot/runtime_scoped.tsv";
    /**
     * Global rules have six tab-separated fields; only rows whose first field is the mod id are
     * kept, and only the last two fields, source and target, are read.
     */
    private static final String GLOBAL = "META-INF/ralvelia/aot/runtime_global.tsv";

    private record RegexRule(Pattern pattern, String replacement) { }

    /**
     * Insertion-ordered, so a repeated source keeps its first position but takes the last target
     * read.
     */
    private static final Map<String, String> EXACT = new LinkedHashMap<>();
    private static final List<RegexRule> REGEX = new ArrayList<>();
    private static final Map<String, String> GLOBAL_EXACT = new LinkedHashMap<>();

    static {
        load();
    }

    private AotRuntimeTranslations() { }

    static String translateAotText(String text) {
        if (text == null || text.isEmpty()) return text;
        String globalExact = GLOBAL_EXACT.get(text);
        if (globalExact != null) return globalExact;
        String exact = EXACT.get(text);
        if (exact != null) return exact;
        // The first rule in file order whose pattern matches the whole text wins; later rules are
        // not tried.
        for (RegexRule rule : REGEX) {
            Matcher matcher = rule.pattern().matcher(text);
            // Because matches() already required the whole text to match, appendReplacement replaces
            // all of it, and group references such as $1 in the replacement refer to that match.
            if (matcher.matches()) {
                StringBuilder replaced = new StringBuilder();
                matcher.appendReplacement(replaced, rule.replacement());
                return replaced.toString();
            }
        }
        // Example: "You have inherited Royal blood." captures Royal and yields the sentence with
        // 王家; an unlisted name such as Titan stays in English inside the Japanese sentence.
        Matcher bloodline = Pattern.compile("^You have inherited (.+?) blood\\.$").matcher(text);
        if (bloodline.matches()) return "あなたは" + translateBloodline(bloodline.group(1)) + "の血を継承しました。";

        // Fall back to replacing known phrases inside the text, longest first
        List<Map.Entry<String, String>> entries = new ArrayList<>(EXACT.entrySet());
        // Longest first, so a long phrase is replaced before a shorter phrase inside it can split
        // it; with keys "Thunder Spear" and "Spear", the full phrase is matched first.
        entries.sort((a, b) -> Integer.compare(b.getKey().length(), a.getKey().length()));
        String result = text;
        boolean changed = false;
        for (Map.Entry<String, String> entry : entries) {
            String source = entry.getKey();
            // Keys shorter than four characters are never used here, so short words are not
            // rewritten inside unrelated text; replace swaps every occurrence, and later keys also
            // search text that was already replaced.
            if (source.length() >= 4 && result.contains(source)) {
                result = result.replace(source, entry.getValue());
                changed = true;
            }
        }
        // Returns the same String when nothing matched, which the bridge's Objects.equals checks
        // read as no translation.
        return changed ? result : text;
    }

    /**
     * Looks only at the global table, with none of the scoped, regex or substring steps.
     */
    static String translateGlobalExact(String text) {
        if (text == null || text.isEmpty()) return text;
        String globalExact = GLOBAL_EXACT.get(text);
        return globalExact != null ? globalExact : text;
    }

    private static String translateBloodline(String bloodline) {
        return switch (bloodline) {
            case "Eldian" -> "エルディア人";
            case "Marleyan" -> "マーレ人";
            case "Royal" -> "王家";
            case "Ackerman" -> "アッカーマン";
            default -> bloodline;
        };
    }

    private static void load() {
        loadScoped();
        loadGlobal();
        System.out.println("[RalveLia/AOT] runtime translations loaded: exact=" + EXACT.size()
                + " regex=" + REGEX.size() + " global=" + GLOBAL_EXACT.size());
    }

    private static void loadScoped() {
        try (InputStream in = AotRuntimeTranslations.class.getClassLoader().getResourceAsStream(RULES)) {
            if (in == null) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // A leading byte-order mark is stripped so the first line's kind field still
                    // compares equal to C or D.
                    if (line.startsWith("\uFEFF")) line = line.substring(1);
                    if (line.isBlank() || line.startsWith("#")) continue;
                    // The limit of 4 keeps any further tabs inside the target field instead of
                    // splitting it.
                    String[] fields = line.split("\\t", 4);
                    if (fields.length != 4 || !fields[1].startsWith("daot.")) continue;
                    if ("C".equals(fields[0])) {
                        EXACT.put(unescape(fields[2]), unescape(fields[3]));
                    } else if ("D".equals(fields[0])) {
                        try {
                            REGEX.add(new RegexRule(Pattern.compile(unescape(fields[2])), unescape(fields[3])));
                        } catch (PatternSyntaxException error) {
                            System.err.println("[RalveLia/AOT] bad regex: " + error.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable error) {
            // Any other failure stops reading but keeps the rows already added.
            System.err.println("[RalveLia/AOT] failed scoped rule load: " + error);
        }
    }

    private static void loadGlobal() {
        try (InputStream in = AotRuntimeTranslations.class.getClassLoader().getResourceAsStream(GLOBAL)) {
            if (in == null) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isBlank() || line.startsWith("#")) continue;
                    String[] fields = line.split("\\t", 6);
                    if (fields.length != 6 || !"dannys-aot".equals(fields[0])) continue;
                    GLOBAL_EXACT.put(unescape(fields[4]), unescape(fields[5]));
                }
            }
        } catch (Throwable error) {
            System.err.println("[RalveLia/AOT] failed global rule load: " + error);
        }
    }

    /**
     * Handles \n, \t and \r; any other escaped character stands for itself, so \\ yields one
     * backslash, and a lone trailing backslash is kept. Example: a\tb becomes a, a tab, b.
     */
    private static String unescape(String raw) {
        StringBuilder builder = new StringBuilder(raw.length());
        boolean escape = false;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (!escape) {
                if (c == '\\') escape = true;
                else builder.append(c);
            } else {
                builder.append(switch (c) {
                    case 'n' -> '\n';
                    case 't' -> '\t';
                    case 'r' -> '\r';
                    default -> c;
                });
                escape = false;
            }
        }
        if (escape) builder.append('\\');
        return builder.toString();
    }
}
