/*
 * Translates hardcoded English UI text into Japanese using rules read once from a bundled
 * tab-separated resource when the class initializes. translateLiteral and translate both check
 * TranslationControl, the text's eligibility and a cached check that the game's selected language
 * is ja_jp. They then try caller-scoped exact rules and caller-scoped regex rules, and finally an
 * unscoped list. translateLiteral first consults an exact map and then the "Q" regex list, while
 * translate goes straight to the "R" regex list. Scoped rules decide by looking at the class names
 * on the current call stack. The rule collections are filled only by load, and the language state
 * lives in volatile fields refreshed at most every half second.
 */
package com.ralvelia;

import com.ralvelia.control.TranslationControl;
import com.ralvelia.diagnostics.LegacyRuntimeDiagnostics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HardcodedTextTranslations {
    /**
     * Exact source-to-translation map built from "L" rows and consulted only by translateLiteral;
     * when a source repeats, the later row replaces the earlier one.
     */
    private static final Map<String, String> LITERAL_SAFE = new HashMap<>();
    /**
     * Keyed by exact source text; each list holds "S" and "C" rows in file order, and the first
     * rule whose scope matches a caller wins.
     */
    private static final Map<String, List<ScopedRule>> SCOPED = new HashMap<>();
    /**
     * "R" rows, tried in file order by translate only.
     */
    private static final List<RegexRule> RENDER_REGEX = new ArrayList<>();
    /**
     * "Q" rows, tried in file order by translateLiteral only.
     */
    private static final List<RegexRule> LITERAL_REGEX = new ArrayList<>();
    /**
     * "P" and "D" rows, all tried in file order against every eligible text before the unscoped
     * regex lists.
     */
    private static final List<ScopedRegexRule> SCOPED_REGEX = new ArrayList<>();
    /**
     * Used by callerNames to read the class names of the frames above the current call.
     */
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private static final String RESOURCE = "/assets/ralvelia/hardcoded_ja_jp.tsv";
    /**
     * System.nanoTime deadline before which the cached japaneseSelected value is reused; it starts
     * at zero, so the first call always queries the game.
     */
    private static volatile long nextLanguageCheckNanos;
    /**
     * Stays false until a query returns a String language code; when a query fails, the previous
     * value is kept.
     */
    private static volatile boolean japaneseSelected;
    private static volatile boolean languageReflectionInitialized;

    /**
     * These three are resolved by initLanguageReflection and queried only when all are non-null;
     * otherwise isJapaneseSelected keeps returning the cached flag.
     */
    private static Method minecraftGetInstance;
    private static Method minecraftGetLanguageManager;
    private static Method languageManagerGetSelected;

    static {
        // Runs once at class initialization; a missing or unreadable resource leaves the
        // collections empty, so every translate call returns its input unchanged.
        load();
    }

    private HardcodedTextTranslations() {
    }

    /**
     * Lookup order: the exact map, then scoped exact rules, scoped regex rules and the "Q" list;
     * the first non-null result is returned, and the input comes back unchanged when nothing
     * matches.
     */
    public static String translateLiteral(String source) {
        if (!TranslationControl.shouldTranslate(source, "com.ralvelia.HardcodedTextTranslations")) {
            return source;
        }
        // The cheap character checks run before the language check, so ineligible text never
        // triggers the reflective query.
        if (!eligible(source) || !isJapaneseSelected()) {
                    return source;
                }
                // Checked before the scoped rules, so an "L" row overrides an "S" or "C" row for
                // the same text, and no stack walk happens on a hit.
                String direct = LITERAL_SAFE.get(source);
                if (direct != null) {
                    return direct;
                }
        // Passing null makes the helper walk the stack itself, and only when rules exist for this
        // text.
        String scoped = translateScopedExact(source, null);
        if (scoped != null) {
            return scoped;
        }
        String scopedRegex = translateScopedRegex(source, null);
        if (scopedRegex != null) {
            return scopedRegex;
        }
                for (RegexRule rule : LITERAL_REGEX) {
                    String translated = rule.apply(source);
                    if (translated != null) {
                        return translated;
                    }
                }
        return source;
                }

    /**
     * Same pipeline as translateLiteral, but with no exact-map step, and it ends with the "R" list
     * instead of the "Q" list.
     */
    public static String translate(String source) {
        if (!TranslationControl.shouldTranslate(source, "com.ralvelia.HardcodedTextTranslations")) {
            return source;
                }
        if (!eligible(source) || !isJapaneseSelected()) {
            return source;
        }
        String scoped = translateScopedExact(source, null);
        if (scoped != null) {
            return scoped;
                }
        String scopedRegex = translateScopedRegex(source, null);
        if (scopedRegex != null) {
            return scopedRegex;
        }
                // The first rule whose pattern matches the whole string wins; apply returns null
                // on both a hint miss and a failed match.
                for (RegexRule rule : RENDER_REGEX) {
                    String translated = rule.apply(source);
                    if (translated != null) {
                        return translated;
                    }
                }
        return source;
            }

    /**
     * Rejects null or empty text, text already holding kana or CJK ideographs (so translated
     * output is not translated again), and text with no ASCII letter, such as "123" or "---".
     */
    private static boolean eligible(String source) {
        return source != null
                && !source.isEmpty()
                && !hasJapanese(source)
                && hasAsciiLetter(source);
    }

    private static boolean hasJapanese(String source) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // 0x3040–0x30FF spans the Unicode hiragana and katakana blocks; 0x3400–0x9FFF spans
            // CJK Extension A and the unified ideographs.
            if ((c >= 0x3040 && c <= 0x30ff) || (c >= 0x3400 && c <= 0x9fff)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasAsciiLetter(String source) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the text has no rules, when the stack cannot be read, or when no scope
     * matches a caller.
     */
    private static String translateScopedExact(String source, Set<String> callers) {
        List<ScopedRule> rules = SCOPED.get(source);
        if (rules == null || rules.isEmpty()) {
            return null;
        }
        // A caller set that is passed in is reused as is; every call in this class passes null.
        Set<String> effectiveCallers = callers != null ? callers : callerNames();
        if (effectiveCallers.isEmpty()) {
            return null;
        }
        for (ScopedRule rule : rules) {
            if (rule.matches(effectiveCallers)) {
                return rule.replacement;
            }
        }
        return null;
    }

    private static String translateScopedRegex(String source, Set<String> callers) {
        // The stack is walked lazily, at most once per call, and only after some rule's literal
        // hint appears in the source.
        Set<String> effectiveCallers = callers;
        for (ScopedRegexRule rule : SCOPED_REGEX) {
            if (!rule.maybe(source)) {
                continue;
            }
            if (effectiveCallers == null) {
                effectiveCallers = callerNames();
            }
            // An empty set means the walk failed, so no scoped rule can apply on this call.
            if (effectiveCallers.isEmpty() || !rule.matchesCaller(effectiveCallers)) {
                continue;
            }
            Matcher matcher = rule.pattern.matcher(source);
            if (matcher.matches()) {
                // matches() requires the whole string to match, so appendReplacement rewrites the
                // entire input with the replacement, which may use group references such as $1.
                StringBuilder replaced = new StringBuilder();
                matcher.appendReplacement(replaced, rule.replacement);
                return replaced.toString();
            }
        }
        return null;
    }

    /**
     * Collects the class names of the nearest 40 frames, including this class's own, as a set, so
     * order and repeats are lost; any exception yields an empty set, which disables scoped rules
     * for that call.
     */
    private static Set<String> callerNames() {
        try {
            return WALKER.walk(frames -> {
                Set<String> names = new HashSet<>();
                frames.limit(40).forEach(frame -> names.add(frame.getClassName()));
                return names;
            });
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }

    private static boolean isJapaneseSelected() {
        // Checked under the key "language", so TranslationControl can switch off every translation
        // whatever language is selected.
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.HardcodedTextTranslations")) {
            return false;
        }
        long now = System.nanoTime();
        // Within the half-second window the volatile flag is returned without any reflection.
        if (now < nextLanguageCheckNanos) {
            boolean selected = japaneseSelected;
            LegacyRuntimeDiagnostics.language(selected);
            return selected;
        }
        // The deadline is pushed before querying, so a failing query is also retried at most every
        // half second; a check at t=1.0s makes the next real query wait until t=1.5s.
        nextLanguageCheckNanos = now + 500_000_000L;
        try {
            initLanguageReflection();
            if (minecraftGetInstance != null && minecraftGetLanguageManager != null && languageManagerGetSelected != null) {
                Object minecraft = minecraftGetInstance.invoke(null);
                if (minecraft != null) {
                    Object languageManager = minecraftGetLanguageManager.invoke(minecraft);
                    if (languageManager != null) {
                        Object selected = languageManagerGetSelected.invoke(languageManager);
                        if (selected instanceof String) {
                            // The match ignores case, so "JA_JP" counts; a null or non-String
                            // result leaves the previous value in place.
                            japaneseSelected = "ja_jp".equalsIgnoreCase((String) selected);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        boolean selected = japaneseSelected;
        LegacyRuntimeDiagnostics.language(selected);
        return selected;
    }

    /**
     * Synchronized, so threads resolve the methods one at a time. The flag stays true only when
     * all three methods were found; otherwise it is reset, and a later call retries the lookup.
     */
    private static synchronized void initLanguageReflection() {
        if (languageReflectionInitialized) {
            if (minecraftGetInstance == null || minecraftGetLanguageManager == null || languageManagerGetSelected == null) {
                languageReflectionInitialized = false;
            }
            return;
        }
        languageReflectionInitialized = true;
        try {
            // Passing false loads the class without running its static initializer, using this
            // class's loader.
            Class<?> mc = Class.forName("net.minecraft.client.Minecraft", false,
                    HardcodedTextTranslations.class.getClassLoader());
            // Each lookup tries the names in order, and the first public no-argument method found
            // is used.
            minecraftGetInstance = findMethod(mc, "getInstance", "m_91087_");
            minecraftGetLanguageManager = findMethod(mc, "getLanguageManager", "m_91102_");
            if (minecraftGetLanguageManager != null) {
                // The manager type comes from the getter's return type, so no second class name is
                // needed.
                languageManagerGetSelected = findMethod(minecraftGetLanguageManager.getReturnType(), "getSelected", "m_264236_");
            }
        } catch (Throwable ignored) {
            minecraftGetInstance = null;
            minecraftGetLanguageManager = null;
            languageManagerGetSelected = null;
        }
        if (minecraftGetInstance == null || minecraftGetLanguageManager == null || languageManagerGetSelected == null) {
            languageReflectionInitialized = false;
        }
    }

    /**
     * getMethod finds public methods only, inherited ones included, and here only those with no
     * parameters; returns null when no name resolves.
     */
    private static Method findMethod(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Method method = type.getMethod(name);
                method.setAccessible(true);
                return method;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    /**
     * Each row is tab-separated with its kind in the first column: L source target; Q or R pattern
     * replacement; S or C scope source replacement; P or D scope pattern replacement. Empty lines,
     * lines starting with '#', short rows and unknown kinds are skipped.
     */
    private static void load() {
        try (InputStream input = HardcodedTextTranslations.class.getResourceAsStream(RESOURCE)) {
            if (input == null) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    try {
                        if (line.isEmpty() || line.charAt(0) == '#') {
                            continue;
                        }
                        // The -1 limit keeps trailing empty fields, so "L\tfoo\t" still splits
                        // into 3 parts and maps "foo" to an empty string.
                        String[] parts = line.split("\\t", -1);
                        if (parts.length < 3) {
                            continue;
                        }
                        switch (parts[0]) {
                            case "L":
                                LITERAL_SAFE.put(unescape(parts[1]), unescape(parts[2]));
                                break;
                            case "Q":
                                LITERAL_REGEX.add(new RegexRule(Pattern.compile(unescape(parts[1])), unescape(parts[2])));
                                break;
                            case "R":
                                RENDER_REGEX.add(new RegexRule(Pattern.compile(unescape(parts[1])), unescape(parts[2])));
                                break;
                            case "S":
                            case "C":
                                if (parts.length >= 4) {
                                    // The scope column is used raw, without unescape; "C" requires
                                    // an exact class (or its nested classes), while "S" matches by
                                    // prefix.
                                    ScopedRule rule = new ScopedRule(parts[1], unescape(parts[3]), "C".equals(parts[0]));
                                    String source = unescape(parts[2]);
                                    SCOPED.computeIfAbsent(source, ignored -> new ArrayList<>()).add(rule);
                                }
                                break;
                            case "P":
                            case "D":
                                if (parts.length >= 4) {
                                    SCOPED_REGEX.add(new ScopedRegexRule(
                                            parts[1],
                                            Pattern.compile(unescape(parts[2])),
                                            unescape(parts[3]),
                                            "D".equals(parts[0])));
                                }
                                break;
                        }
                    } catch (Throwable rowError) {
                        System.err.println("[RalveLia] Skipping invalid hardcoded translation rule: " + line);
                        rowError.printStackTrace();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Backslash-n, -r and -t become control characters, and any other escaped character is kept
     * alone, so a file pattern must write "\\d" to produce the regex "\d" ("\d" alone gives "d").
     * A trailing lone backslash is kept.
     */
    private static String unescape(String value) {
        StringBuilder out = new StringBuilder(value.length());
        boolean escaped = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!escaped) {
                if (c == '\\') {
                    escaped = true;
                } else {
                    out.append(c);
                }
                continue;
            }
            switch (c) {
                case 'n':
                    out.append('\n');
                    break;
                case 'r':
                    out.append('\r');
                    break;
                case 't':
                    out.append('\t');
                    break;
                default:
                    out.append(c);
                    break;
                }
            escaped = false;
            }
        if (escaped) {
            out.append('\\');
        }
        return out.toString();
        }

    /**
     * Finds the longest literal run in a regex to use as a cheap contains() prefilter, e.g.
     * "^Level (\\d+)$" gives "Level ". An escaped letter or digit (\d, \s) breaks a run, while an
     * escaped symbol (\.) is kept as a literal char. Text inside groups and character classes, and
     * a char made optional by ?, * or {m,n}, is not required, so it is not counted; a top-level |
     * gives no prefilter. A run shorter than 2 gives "", meaning no prefilter.
     */
    private static String regexHint(Pattern pattern) {
        String source = pattern.pattern();
        StringBuilder current = new StringBuilder();
        String best = "";
        boolean escaped = false;
        boolean inClass = false;
        int depth = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // An escaped letter or digit such as \d is a class, not a literal, so it ends the
            // current run.
            if (escaped) {
                if (Character.isLetterOrDigit(c)) {
                    if (current.length() > best.length()) {
                        best = current.toString();
                    }
                    current.setLength(0);
                } else if (!inClass && depth == 0) {
                    current.append(c);
                }
                escaped = false;
                continue;
            }
            if (c == '\\') {
                escaped = true;
                continue;
            }
            // Inside a [...] class every character is skipped until the closing ']'.
            if (inClass) {
                inClass = c != ']';
                continue;
            }
            if (c == '|' && depth == 0) {
                return "";
            }
            // A quantifier makes the previous character optional, so it is dropped from the run;
            // for "ab?c" the run "ab" shrinks to "a", is closed, and "c" starts a new run, so no
            // run reaches two characters and the result is "".
            if ("?*{".indexOf(c) >= 0) {
                current.setLength(Math.max(0, current.length() - 1));
            }
            if ("^$.*+?()[]{}|".indexOf(c) >= 0) {
                if (current.length() > best.length()) {
                    best = current.toString();
                }
                current.setLength(0);
                inClass = c == '[';
                depth += c == '(' ? 1 : c == ')' ? -1 : 0;
                if (c == '{') {
                    // Jumps to the closing brace so the counts in {m,n} are not read as literals;
                    // if there is no '}', indexOf returns -1 and i stays put.
                    i = Math.max(i, source.indexOf('}', i));
                }
            } else if (depth == 0) {
                current.append(c);
            }
        }
        if (current.length() > best.length()) {
            best = current.toString();
            }
        return best.length() >= 2 ? best : "";
        }

    /**
     * The hint is computed once at construction, so later matching only costs a contains() check
     * before running the regex.
     */
    private static class RegexRule {
        final Pattern pattern;
        final String replacement;
        final String hint;

        RegexRule(Pattern pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
            this.hint = regexHint(pattern);
        }

        /**
         * An empty hint always lets the regex run.
         */
        boolean maybe(String source) {
            return this.hint.isEmpty() || source.contains(this.hint);
        }

        /**
         * Requires a full match; the replacement may use group references such as $1. Returns null
         * when the hint is absent or the match fails.
         */
        String apply(String source) {
            if (!maybe(source)) {
                return null;
            }
            Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return null;
            }
            StringBuilder replaced = new StringBuilder();
            matcher.appendReplacement(replaced, replacement);
            return replaced.toString();
        }
    }

    /**
     * Adds a caller scope: with "P" rows the scope is a class-name prefix, and with "D" rows it is
     * an exact class plus its nested classes.
     */
    private static final class ScopedRegexRule extends RegexRule {
        final String scope;
        final boolean exactClass;

        ScopedRegexRule(String scope, Pattern pattern, String replacement, boolean exactClass) {
            super(pattern, replacement);
            this.scope = scope;
            this.exactClass = exactClass;
        }

        boolean matchesCaller(Set<String> callers) {
            for (String caller : callers) {
                if (exactClass) {
                    // Exact mode: scope "a.B" matches "a.B" and "a.B$Inner" but not "a.Bc".
                    if (caller.equals(scope) || caller.startsWith(scope + "$")) {
                        return true;
                    }
                } else if (caller.startsWith(scope)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Scope matching here is the same as in ScopedRegexRule.matchesCaller, applied to exact-text
     * rules.
     */
    private record ScopedRule(String scope, String replacement, boolean exactClass) {
        boolean matches(Set<String> callers) {
            for (String caller : callers) {
                if (this.exactClass) {
                    if (caller.equals(this.scope) || caller.startsWith(this.scope + "$")) {
                        return true;
                    }
                } else if (caller.startsWith(this.scope)) {
                    return true;
                }
        }
        return false;
    }
}
}
