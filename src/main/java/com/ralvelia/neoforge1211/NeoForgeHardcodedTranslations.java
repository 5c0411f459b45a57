/*
 * Translates fixed English UI strings into Japanese using rules loaded once, when the class
 * initializes, from a bundled tab-separated resource into an exact-match map and a regex list.
 * translate first checks TranslationControl, then whether the text is eligible and whether the
 * game language is ja_jp; that language is read by reflection and cached for half a second. It
 * then collects the calling class names from the stack. Only rules whose scope names one of those
 * callers apply, exact rules before regex rules, and the first match wins.
 */
package com.ralvelia.neoforge1211;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class NeoForgeHardcodedTranslations {
    private static final String RESOURCE = "/assets/ralvelia/hardcoded/neoforge1211.tsv";
    /**
     * Maps a source string to its {scope, replacement} pairs in file order, so a duplicate key
     * appends a pair and the earlier matching scope wins.
     */
    private static final Map<String, List<String[]>> EXACT = new ConcurrentHashMap<>();
    /**
     * Each entry is {scope, compiled Pattern, replacement}; apply locks the list while iterating,
     * as a synchronized list requires.
     */
    private static final List<Object[]> REGEX = Collections.synchronizedList(new ArrayList<>());
    /**
     * The default instance gives class names, which is all callerNames reads.
     */
    private static final StackWalker WALKER = StackWalker.getInstance();
    /**
     * Zero at start, so the first check always reads the language.
     */
    private static volatile long nextLanguageCheckNanos;
    /**
     * Last known language result; it stays false until a read returns a String code.
     */
    private static volatile boolean japaneseSelected;
    private static volatile boolean languageReflectionInitialized;
    /**
     * Set only by initLanguageReflection; if any of these three is null, the cached flag is
     * returned unchanged.
     */
    private static Method minecraftGetInstance;
    private static Method minecraftGetLanguageManager;
    private static Method languageManagerGetSelected;

    static {
        load();
    }

    private NeoForgeHardcodedTranslations() {
    }

    public static String translateLiteral(String source) {
        if (!TranslationControl.shouldTranslate(source,
                "com.ralvelia.neoforge1211.NeoForgeHardcodedTranslations")) {
            return source;
        }
        return translate(source);
    }

    public static String translate(String source) {
        if (!TranslationControl.shouldTranslate(source,
                "com.ralvelia.neoforge1211.NeoForgeHardcodedTranslations"))
            return source;
        // Text that is null, empty, has no ASCII letter or already contains Japanese characters is
        // returned as is.
        if (!eligible(source) || !isJapaneseSelected()) {
            return source;
        }
        Set<String> callers = callerNames();
        // An empty set arises when the stack walk fails; no scope can then match, so the text is
        // kept.
        if (callers.isEmpty()) {
            return source;
        }
        return apply(source, callers);
    }

    /**
     * An exact key rule is tried before any regex. For example, a source that has both an exact
     * and a regex rule in scope gets the exact replacement.
     */
    private static String apply(String source, Set<String> callers) {
        List<String[]> exact = EXACT.get(source);
        if (exact != null) {
            for (String[] rule : exact) {
                if (matchesScope(rule[0], callers)) {
                    return rule[1];
                }
            }
        }
        synchronized (REGEX) {
            for (Object[] rule : REGEX) {
                if (matchesScope((String) rule[0], callers)) {
                    Matcher matcher = ((Pattern) rule[1]).matcher(source);
                    if (matcher.matches()) {
                        // The matcher has already matched the whole string, so appendReplacement
                        // yields the replacement with its group references filled in.
                        StringBuilder replaced = new StringBuilder();
                        matcher.appendReplacement(replaced, (String) rule[2]);
                        return replaced.toString();
                    }
                }
            }
        }
        return source;
    }

    // A scope matches the calling class itself or any of its nested classes.
    private static boolean matchesScope(String rawScope, Set<String> callers) {
        for (String caller : callers) {
            if (caller.equals(rawScope) || caller.startsWith(rawScope + "$")) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> callerNames() {
        try {
            // Only the top 64 frames are read. This class's package and its mixins are dropped so
            // scopes match the real caller, and the LinkedHashSet keeps stack order and removes
            // repeated names.
            return WALKER.walk(stream -> stream
                    .limit(64)
                    .map(StackWalker.StackFrame::getClassName)
                    .filter(name -> !name.startsWith("com.ralvelia.neoforge1211."))
                    .filter(name -> !name.startsWith("com.ralvelia.mixin.neoforge1211."))
                    .collect(Collectors.toCollection(LinkedHashSet::new)));
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }

    private static boolean eligible(String source) {
        return source != null && !source.isEmpty() && !hasJapanese(source) && hasAsciiLetter(source);
    }

    private static boolean hasJapanese(String source) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Covers U+3040 to U+30FF (hiragana and katakana) and U+3400 to U+9FFF (CJK
            // ideographs).
            if ((c >= '\u3040' && c <= '\u30ff') || (c >= '\u3400' && c <= '\u9fff')) {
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

    private static boolean isJapaneseSelected() {
        if (!TranslationControl.shouldTranslate("language",
                "com.ralvelia.neoforge1211.NeoForgeHardcodedTranslations"))
            return false;
        long now = System.nanoTime();
        // The selected language is re-read at most every half second.
        if (now < nextLanguageCheckNanos) {
            return japaneseSelected;
        }
        // The next check time is set before reading. For example, a check at time t caches the
        // result until t + 500 ms, even if the read fails.
        nextLanguageCheckNanos = now + 500_000_000L;
        initLanguageReflection();
        if (minecraftGetInstance == null || minecraftGetLanguageManager == null
                || languageManagerGetSelected == null) {
            return japaneseSelected;
        }
        try {
            Object minecraft = minecraftGetInstance.invoke(null);
            if (minecraft == null) {
                return japaneseSelected;
            }
            Object languageManager = minecraftGetLanguageManager.invoke(minecraft);
            if (languageManager == null) {
                return japaneseSelected;
            }
            Object selected = languageManagerGetSelected.invoke(languageManager);
            // A non-String or missing code leaves the previous flag as it was; a thrown exception
            // is swallowed the same way.
            if (selected instanceof String code) {
                japaneseSelected = "ja_jp".equalsIgnoreCase(code);
            }
        } catch (Throwable ignored) {
        }
        return japaneseSelected;
    }

    /**
     * Synchronized so the lookups run once.
     */
    private static synchronized void initLanguageReflection() {
        if (languageReflectionInitialized) {
            return;
        }
        // The flag is set before the lookups, so a failed lookup is not retried and language
        // checks keep returning the cached value.
        languageReflectionInitialized = true;
        try {
            // initialize = false loads the class without running its static initializer.
            Class<?> minecraftClass = Class.forName("net.minecraft.client.Minecraft", false,
                    NeoForgeHardcodedTranslations.class.getClassLoader());
            minecraftGetInstance = minecraftClass.getMethod("getInstance");
            minecraftGetLanguageManager = minecraftClass.getMethod("getLanguageManager");
            // getSelected is looked up on the declared return type of getLanguageManager.
            languageManagerGetSelected = minecraftGetLanguageManager.getReturnType().getMethod("getSelected");
        } catch (Throwable ignored) {
        }
    }

    // Each rule line is tab separated: kind, scope class, source, replacement.
    // Kind "C" is an exact match, kind "D" a regular expression.
    private static void load() {
        try (InputStream stream = NeoForgeHardcodedTranslations.class.getResourceAsStream(RESOURCE)) {
            // A missing resource leaves both rule sets empty, so every string passes through
            // unchanged.
            if (stream == null) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.charAt(0) == '#') {
                        continue;
                    }
                    try {
                        // The limit of -1 keeps trailing empty fields, so a rule with an empty
                        // replacement still has four parts.
                        String[] parts = line.split("\\t", -1);
                        if (parts.length < 4) {
                            continue;
                        }
                        String kind = parts[0];
                        String scope = parts[1];
                        String key = unescape(parts[2]);
                        String value = unescape(parts[3]);
                        if ("C".equals(kind)) {
                            EXACT.computeIfAbsent(key, ignored -> Collections.synchronizedList(new ArrayList<>()))
                                    .add(new String[] { scope, value });
                        } else if ("D".equals(kind)) {
                            // The replacement is later used with appendReplacement, so $n
                            // references and backslashes in it follow Matcher replacement syntax.
                            REGEX.add(new Object[] { scope, Pattern.compile(key), value });
                        }
                    } catch (Throwable ignored) {
                        System.err.println("[RalveLia] Skipping invalid NeoForge 1.21.1 hardcoded rule: " + line);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Decodes \t, \n, \r and \\. Any other escape keeps its backslash, so \d stays \d for a regex,
     * and a trailing lone backslash is kept. For example, the text a\tb becomes a, tab, b.
     */
    private static String unescape(String source) {
        StringBuilder builder = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c == '\\' && i + 1 < source.length()) {
                char next = source.charAt(++i);
                switch (next) {
                    case 't' -> builder.append('\t');
                    case 'n' -> builder.append('\n');
                    case 'r' -> builder.append('\r');
                    case '\\' -> builder.append('\\');
                    default -> {
                        builder.append('\\');
                        builder.append(next);
                    }
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
