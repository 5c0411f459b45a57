/*
 * Replaces hardcoded English strings with Japanese ones from a bundled tab-separated table, but
 * only while the client language reads as ja_jp. The table is loaded once, when the class
 * initializes. Both public entry points pass TranslationControl and then translateInternal. That
 * method tries a global exact map first, then exact rules scoped to a class on the current call
 * stack, then scoped regular-expression rules. The client language is read by reflection and
 * cached for half a second in volatile fields, using method handles that initLanguageReflection
 * resolves. The rule tables are written only by load and are only read afterwards.
 */
package com.ralvelia.fabric;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fabric bridge for Sengoku Reforged's hardcoded English strings.
 *
 * <p>Rules are loaded from a bundled TSV file and applied only while the
 * client language is Japanese.
 */
public final class SengokuHardcodedTextTranslations {
    private static final String RESOURCE = "/assets/ralvelia/hardcoded_ja_jp.tsv";
    /**
     * Keyed by the unescaped English text. Each list keeps file order, so the first rule whose
     * class is on the stack wins.
     */
    private static final Map<String, List<ScopedRule>> SCOPED = new HashMap<>();
    /**
     * Checked in file order after the exact rules; each pattern must match the whole text.
     */
    private static final List<ScopedRegexRule> SCOPED_REGEX = new ArrayList<>();
    // Exact replacements applied regardless of the calling class.
    private static final Map<String, String> GLOBAL_EXACT = new HashMap<>();
    private static final StackWalker WALKER = StackWalker.getInstance();
    /**
     * System.nanoTime deadline; before it, isJapaneseSelected returns japaneseSelected without any
     * reflection.
     */
    private static volatile long nextLanguageCheckNanos;
    /**
     * Starts false and changes only when a String language code is read; failed reads keep the
     * last value.
     */
    private static volatile boolean japaneseSelected;
    /**
     * Left true only while all three handles below are resolved; otherwise it is reset to false so
     * a later check retries.
     */
    private static volatile boolean reflectionInitialized;
    /**
     * These three handles are assigned only in initLanguageReflection and stay null until a
     * complete set is found.
     */
    private static Method minecraftGetInstance;
    private static Method minecraftGetLanguageManager;
    private static Method languageManagerGetLanguage;
    /**
     * Only the first diagnostic, of whatever kind, is ever printed.
     */
    private static volatile boolean diagnosticPrinted;

    static {
        // Runs on first use of the class. If the resource is missing, all three tables stay empty
        // and every text passes through unchanged.
        load();
    }

    private SengokuHardcodedTextTranslations() {
    }

    /**
     * Same body as translate; both gate on TranslationControl with this class's name before any
     * lookup.
     */
    public static String translateLiteral(String text) {
        if (!TranslationControl.shouldTranslate(text, SengokuHardcodedTextTranslations.class.getName())) return text;
        return translateInternal(text);
    }

    public static String translate(String text) {
        if (!TranslationControl.shouldTranslate(text, SengokuHardcodedTextTranslations.class.getName())) return text;
        return translateInternal(text);
    }

    private static String translateInternal(String text) {
        // The cheap character scan runs first, so the language check and the stack walk happen
        // only for candidate strings.
        if (!eligible(text) || !isJapaneseSelected()) return text;
        // Global rules need no caller information, so they still apply when the stack walk fails.
        String exact = GLOBAL_EXACT.get(text);
        if (exact != null) return exact;
        Set<String> callers = callerNames();
        // An empty set means the walk threw; scoped rules cannot match, so the text comes back
        // unchanged.
        if (callers.isEmpty()) return text;
        List<ScopedRule> scoped = SCOPED.get(text);
        if (scoped != null) {
            for (ScopedRule rule : scoped) {
                if (rule.matches(callers)) return rule.replacement;
            }
        }
        for (ScopedRegexRule rule : SCOPED_REGEX) {
            if (!rule.matchesCaller(callers)) continue;
            Matcher matcher = rule.pattern.matcher(text);
            // matches() anchors the pattern to the whole text, and appendReplacement then applies
            // the replacement once with group references such as $1 resolved.
            if (matcher.matches()) {
                StringBuilder replaced = new StringBuilder();
                matcher.appendReplacement(replaced, rule.replacement);
                // Only the replaced match is returned; since the match covers the whole input,
                // there is no tail to append.
                return replaced.toString();
            }
        }
        return text;
    }

    /**
     * Returns false for null, for empty text and for text with any kana or CJK ideograph in the
     * checked ranges, and otherwise requires at least one ASCII letter. For example, "Gold: 5"
     * passes, while "5" and "金 Gold" do not.
     */
    private static boolean eligible(String text) {
        if (text == null || text.isEmpty()) return false;
        boolean hasLatin = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '\u3040' && c <= '\u30ff') || (c >= '\u3400' && c <= '\u9fff')) return false;
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) hasLatin = true;
        }
        return hasLatin;
    }

    /**
     * Collects distinct class names from the top 40 frames in stack order, including this class's
     * own frames. A rule whose class lies deeper than 40 frames cannot match.
     */
    private static Set<String> callerNames() {
        try {
            return WALKER.walk(frames -> {
                LinkedHashSet<String> names = new LinkedHashSet<>();
                frames.limit(40).forEach(frame -> names.add(frame.getClassName()));
                return names;
            });
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }

    /**
     * Reflects at most once per 500 ms: a call at t=0 sets the deadline to t=0.5 s, and calls
     * before then reuse the cached flag.
     */
    private static boolean isJapaneseSelected() {
        if (!TranslationControl.shouldTranslate("language", SengokuHardcodedTextTranslations.class.getName())) return false;
        long now = System.nanoTime();
        if (now < nextLanguageCheckNanos) return japaneseSelected;
        // The deadline moves before the lookup, so a failing lookup is also retried only after the
        // interval.
        nextLanguageCheckNanos = now + 500_000_000L;
        initLanguageReflection();
        if (minecraftGetInstance == null || minecraftGetLanguageManager == null || languageManagerGetLanguage == null) {
            printDiagnosticOnce("reflection-unavailable", null);
            return japaneseSelected;
        }
        try {
            Object client = minecraftGetInstance.invoke(null);
            if (client == null) return japaneseSelected;
            Object manager = minecraftGetLanguageManager.invoke(client);
            if (manager == null) return japaneseSelected;
            Object language = languageManagerGetLanguage.invoke(manager);
            // Only a String result updates the flag; a null or any other type keeps the cached
            // value.
            if (language instanceof String languageCode) {
                japaneseSelected = "ja_jp".equalsIgnoreCase(languageCode);
                printDiagnosticOnce("language=" + languageCode, null);
            }
        } catch (Throwable t) {
            printDiagnosticOnce("language-check-failed", t);
        }
        return japaneseSelected;
    }

    /**
     * Returns early when a full set of handles exists. Otherwise it clears them and tries each
     * candidate client class, stopping at the first that yields all three methods.
     */
    private static synchronized void initLanguageReflection() {
        if (reflectionInitialized && minecraftGetInstance != null
            && minecraftGetLanguageManager != null && languageManagerGetLanguage != null) {
            return;
        }
        reflectionInitialized = true;
        minecraftGetInstance = null;
        minecraftGetLanguageManager = null;
        languageManagerGetLanguage = null;
        for (String className : new String[]{"net.minecraft.class_310", "net.minecraft.client.MinecraftClient"}) {
            try {
                // Passing false loads the class without running its static initializer.
                Class<?> minecraft = Class.forName(className, false, SengokuHardcodedTextTranslations.class.getClassLoader());
                Method getInstance = findMethod(minecraft, "method_1551", "getInstance");
                Method getLanguageManager = findMethod(minecraft, "method_1526", "getLanguageManager");
                if (getInstance == null || getLanguageManager == null) continue;
                // The language accessor is looked up on the return type of the language-manager
                // method just found.
                Method getLanguage = findMethod(getLanguageManager.getReturnType(), "method_4669", "getLanguage");
                if (getLanguage == null) continue;
                minecraftGetInstance = getInstance;
                minecraftGetLanguageManager = getLanguageManager;
                languageManagerGetLanguage = getLanguage;
                return;
            } catch (Throwable ignored) {
                // Try the next class name.
            }
        }
        // No candidate gave all three methods, so the next expired check tries again.
        reflectionInitialized = false;
    }

    /**
     * Returns the first public no-argument method found under the given names, or null when none
     * exists.
     */
    private static Method findMethod(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Method method = type.getMethod(name);
                try {
                    method.setAccessible(true);
                } catch (Throwable ignored) {
                    // Best effort only.
                }
                return method;
            } catch (ReflectiveOperationException ignored) {
                // Try the next accepted accessor name.
            }
        }
        return null;
    }

    /**
     * Each row is a kind, then tab-separated fields: G has English and Japanese, C has class name,
     * English and Japanese, and D has class name, regex and replacement. Empty lines and lines
     * starting with # are skipped, and short rows or unknown kinds are ignored.
     */
    private static void load() {
        try (InputStream input = SengokuHardcodedTextTranslations.class.getResourceAsStream(RESOURCE)) {
            if (input == null) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.charAt(0) == '#') continue;
                    try {
                        // The -1 limit keeps trailing empty fields; for example, "G\tHi\t" gives
                        // three parts with an empty replacement.
                        String[] parts = line.split("\\t", -1);
                        if (parts.length < 3) continue;
                        if ("G".equals(parts[0])) {
                            GLOBAL_EXACT.put(unescape(parts[1]), unescape(parts[2]));
                        } else if (parts.length >= 4 && "C".equals(parts[0])) {
                            String english = unescape(parts[2]);
                            SCOPED.computeIfAbsent(english, ignored -> new ArrayList<>())
                                .add(new ScopedRule(parts[1], unescape(parts[3])));
                        } else if (parts.length >= 4 && "D".equals(parts[0])) {
                            // A pattern that fails to compile is caught per line, so only that row
                            // is skipped. Class names are used without unescaping.
                            SCOPED_REGEX.add(new ScopedRegexRule(parts[1], Pattern.compile(unescape(parts[2])), unescape(parts[3])));
                        }
                    } catch (Throwable t) {
                        System.err.println("[RalveLia/Sengoku] Skipping invalid hardcoded rule: " + line);
                    }
                }
            }
        } catch (Throwable t) {
            System.err.println("[RalveLia/Sengoku] Failed to load hardcoded translations: " + t);
        }
    }

    /** Reverses backslash escapes in TSV fields. */
    private static String unescape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        boolean escaped = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!escaped) {
                if (c == '\\') escaped = true;
                else out.append(c);
                continue;
            }
            // \n, \t and \r become control characters; any other escaped character is kept
            // literally, so a doubled backslash yields one backslash.
            if (c == 'n') out.append('\n');
            else if (c == 't') out.append('\t');
            else if (c == 'r') out.append('\r');
            else out.append(c);
            escaped = false;
        }
        // A lone trailing backslash is kept as written.
        if (escaped) out.append('\\');
        return out.toString();
    }

    private static void printDiagnosticOnce(String kind, Throwable t) {
        if (diagnosticPrinted) return;
        diagnosticPrinted = true;
        // Counts every scoped rule across all lists, not the number of distinct English keys.
        int scopedEntries = SCOPED.values().stream().mapToInt(List::size).sum();
        System.out.println("[RalveLia/Sengoku] Fabric hardcoded " + kind + ", C=" + scopedEntries
            + ", D=" + SCOPED_REGEX.size() + ", G=" + GLOBAL_EXACT.size());
        if (t != null) System.out.println("[RalveLia/Sengoku] diagnostic: " + t);
    }

    /**
     * Exact-text rule that applies only when className appears among the collected caller class
     * names.
     */
    private static final class ScopedRule {
        private final String className;
        private final String replacement;

        private ScopedRule(String className, String replacement) {
            this.className = className;
            this.replacement = replacement;
        }

        private boolean matches(Set<String> callers) {
            return callers.contains(className);
        }
    }

    /**
     * Pattern rule with the same caller condition as ScopedRule; its replacement may refer to
     * groups such as $1.
     */
    private static final class ScopedRegexRule {
        private final String className;
        private final Pattern pattern;
        private final String replacement;

        private ScopedRegexRule(String className, Pattern pattern, String replacement) {
            this.className = className;
            this.pattern = pattern;
            this.replacement = replacement;
        }

        private boolean matchesCaller(Set<String> callers) {
            return callers.contains(className);
        }
    }
}
