/*
 * Translates hard-coded strings to Japanese when the client language is ja_jp, picking rules by
 * which classes are on the caller's stack. Rules are read once from a bundled TSV when the class
 * initializes; each names an owner class and either an exact source string or a regular
 * expression. translate checks the TranslationControl gate and the language, then walks the
 * nearest stack frames and returns the replacement of the first rule whose owner is on the stack
 * and whose source matches. The language is read by reflection on the Minecraft client, resolved
 * once under several mapping names and re-checked at most every half second.
 */
package com.ralvelia.reavaritia;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReAvaritiaTranslations {
    /**
     * Built during class initialization, so a malformed row makes the IllegalStateException from
     * load fail initialization of the whole class; a missing resource yields an empty list, and
     * translate then returns every input unchanged.
     */
    private static final List<Rule> RULES = load();
    private static final StackWalker WALKER = StackWalker.getInstance();
    /**
     * The language result is cached in these two volatile fields and shared by all threads;
     * japanese is only recomputed once System.nanoTime() reaches nextLanguageCheck.
     */
    private static volatile long nextLanguageCheck;
    private static volatile boolean japanese;
    /**
     * These three are assigned together by initLanguage, instance last, and code elsewhere tests
     * only instance for null before using the other two.
     */
    private static Method instance;
    private static Method manager;
    private static Method selected;
    private ReAvaritiaTranslations() {}

    public static String translate(String source) {
        if (!TranslationControl.shouldTranslate(source, "com.ralvelia.reavaritia.ReAvaritiaTranslations")) return source;
        if (source == null || source.isEmpty() || !isJapanese()) return source;
        // The set holds the class names of the nearest 40 frames, including this method's own
        // frame.
        Set<String> types = WALKER.walk(frames -> {
            Set<String> result = new HashSet<>();
            frames.limit(40).forEach(frame -> result.add(frame.getClassName()));
            return result;
        });
        for (Rule rule : RULES) {
            // A rule applies when a frame's class equals its owner or is nested in it; owner "a.B"
            // matches "a.B$1" but not "a.BC".
            if (!types.stream().anyMatch(type -> type.equals(rule.owner) || type.startsWith(rule.owner + "$"))) {
                continue;
            }
            if (rule.pattern == null) {
                if (rule.source.equals(source)) return rule.replacement;
                continue;
            }
            // matches() requires the whole string to match, so appendReplacement copies no leading
            // text and no appendTail is needed. $n group references are expanded, so pattern
            // "(\d+) items" with replacement "$1 個" turns "3 items" into "3 個".
            Matcher match = rule.pattern.matcher(source);
            if (match.matches()) {
                StringBuilder replaced = new StringBuilder();
                match.appendReplacement(replaced, rule.replacement);
                return replaced.toString();
            }
        }
        return source;
    }

    private static boolean isJapanese() {
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.reavaritia.ReAvaritiaTranslations"))
            return false;
        long now = System.nanoTime();
        if (now < nextLanguageCheck) return japanese;
        // 500_000_000 ns is 0.5 s, so the reflective lookup runs at most twice a second.
        nextLanguageCheck = now + 500_000_000L;
        try {
            // Resolution is retried on each check until it succeeds, so a client class that is not
            // yet loadable does not disable translation for good.
            if (instance == null) initLanguage();
            if (instance != null) {
                // Calls the static getter, then the language manager, then the selected-language
                // getter. String.valueOf turns a null result into "null", which compares as not
                // Japanese.
                japanese = "ja_jp".equalsIgnoreCase(String.valueOf(selected.invoke(
                        manager.invoke(instance.invoke(null)))));
            }
        }
        catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            // Any reflective or linkage failure switches translation off until the next check.
            japanese = false;
        }
        return japanese;
    }

    /**
     * Synchronized and rechecking instance, so concurrent first callers resolve the methods only
     * once.
     */
    private static synchronized void initLanguage() {
        if (instance != null) return;
        for (String name : new String[] {
                "net.minecraft.client.Minecraft",
                "net.minecraft.class_310",          // Fabric/Intermediary
                "net.minecraft.client.MinecraftClient"
        }) {
            try {
                // The class is loaded without running its static initializer; the first listed
                // name whose three methods all resolve is used.
                Class<?> minecraft = Class.forName(name, false,
                        ReAvaritiaTranslations.class.getClassLoader());
                // Keep one access path across Forge and Intermediary mappings.
                Method getInstance = method(minecraft, "getInstance", "m_91087_", "method_1551");
                Method getManager = method(minecraft, "getLanguageManager", "m_91102_", "method_1526");
                // Looked up on the manager getter's return type, so it follows whichever manager
                // class the matched mapping returns.
                Method getSelected = method(getManager.getReturnType(), "getSelected", "getLanguage",
                        "m_264236_", "method_4669");
                // Assigned only after all three lookups succeed, so a partial match leaves every
                // field null.
                manager = getManager;
                selected = getSelected;
                instance = getInstance;
                return;
            }
            catch (ReflectiveOperationException | LinkageError ignore) {
            }
        }
    }

    /**
     * Returns the first public no-argument method found under any of the given names, inherited
     * ones included.
     */
    private static Method method(Class<?> type, String... names) throws NoSuchMethodException {
        for (String name : names) {
            try {
                return type.getMethod(name);
            }
            catch (NoSuchMethodException ignore) {
            }
        }
        throw new NoSuchMethodException(type.getName());
    }

    private static List<Rule> load() {
        List<Rule> result = new ArrayList<>();
        try (InputStream input = ReAvaritiaTranslations.class.getResourceAsStream(
                "/assets/ralvelia/reavaritia/hardcoded-1201.tsv")) {
            if (input == null) return List.of();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input,
                    StandardCharsets.UTF_8))) {
                String row;
                while ((row = reader.readLine()) != null) {
                    // Empty lines and lines starting with # are skipped.
                    if (row.isEmpty() || row.startsWith("#")) continue;
                    // The limit -1 keeps trailing empty columns, so a row with an empty
                    // replacement still has four. Columns are kind (C literal, D regex), owner,
                    // source and replacement.
                    String[] column = row.split("\t", -1);
                    if (column.length != 4 || (!column[0].equals("C") && !column[0].equals("D"))) {
                        throw new IOException("Invalid Re:Avaritia translation row");
                    }
                    // For D rows the unescaped source is compiled as a regex here, so an invalid
                    // pattern also fails class initialization.
                    result.add(new Rule(column[1], unescape(column[2]), unescape(column[3]),
                            column[0].equals("D")));
                }
            }
        }
        catch (IOException error) {
            throw new IllegalStateException("Cannot read Re:Avaritia translations", error);
        }
        return List.copyOf(result);
    }

    private static String unescape(String value) {
        // Only \n and \t are converted; other backslashes stay, so regex escapes such as \d
        // survive into the pattern.
        return value.replace("\\n", "\n").replace("\\t", "\t");
    }

    private static final class Rule {
        final String owner;
        final String source;
        final String replacement;
        final Pattern pattern;

        Rule(String owner, String source, String replacement, boolean regex) {
            this.owner = owner;
            this.source = source;
            this.replacement = replacement;
            // A null pattern marks a literal rule compared with equals.
            this.pattern = regex ? Pattern.compile(source) : null;
        }
    }
}
