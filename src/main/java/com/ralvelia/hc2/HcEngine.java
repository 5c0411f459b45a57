/*
 * Rewrites display text through tab-separated rule dictionaries read from the classpath, but only
 * while the detected game language is Japanese. The literal and render entry points go through
 * apply, which loads the dictionary lazily, filters by the caller set and caches results. resolve
 * then picks the best exact rule and otherwise falls back to whole-text regex rules. All shared
 * data sits in one State snapshot held in a volatile field and replaced as a whole on load, reload
 * or language change, which also drops its caches. The initial state is non-Japanese, so text
 * passes through unchanged until onLanguageInjected detects Japanese.
 */
package com.ralvelia.hc2;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class HcEngine {
    /**
     * Classpath folder holding index.txt and every dictionary file it names; index entries are
     * bare file names resolved against it.
     */
    private static final String ROOT = "/assets/ralvelia/hardcoded/v2/";
    /**
     * Stage bits: a rule's stages field is a mask of these, so a rule carrying both bits (value 3)
     * applies at either stage.
     */
    static final int STAGE_LITERAL = 1;
    static final int STAGE_RENDER = 2;
    /**
     * Read once at class initialization, so setting the system property later has no effect.
     */
    static final boolean DEBUG = Boolean.getBoolean("ralvelia.hc2.debug");

    /**
     * Readers take one snapshot and never see a half-updated mix; writes happen under the class
     * lock.
     */
    private static volatile State current = new State(false, null);
    /**
     * Set while this thread runs load, so a nested ensureLoaded on the same thread returns the
     * unloaded state instead of loading again, and reloadDictionaries refuses to nest.
     */
    private static final ThreadLocal<Boolean> loading = new ThreadLocal<>();
    /**
     * Requirement names whose class lookup is in progress on this thread; see reqOk.
     */
    private static final ThreadLocal<Set<String>> checking = new ThreadLocal<>();

    private HcEngine() {}

    /**
     * Pairs the language flag with a dictionary, plus caches valid only for that pairing;
     * replacing the snapshot discards the caches with it.
     */
    private static final class State {
        final boolean japanese;
        final Dictionary dictionary;
        /**
         * Requirement name to presence, filled by reqOk while holding this map's lock.
         */
        final Map<String, Boolean> requirements = new HashMap<>();
        /**
         * Keyed by stage, caller set and source text; a value equal to the source means nothing
         * matched.
         */
        final Map<String, String> results = lru(40_000);
        /**
         * Filtered regex candidate lists per stage-and-caller context, so the filtering in resolve
         * runs once per context.
         */
        final Map<String, List<Rule>> plans = lru(128);

        State(boolean japanese, Dictionary dictionary) {
            this.japanese = japanese;
            this.dictionary = dictionary;
        }
    }

    /** LRU cache backed by a LinkedHashMap in access-order mode. */
    private static <K, V> Map<K, V> lru(int max) {
        // Access order makes get move an entry to the end, so the eldest is the least recently
        // used; since get mutates the map, reads also go through the synchronized wrapper. An
        // insert that pushes size past max evicts one eldest entry, so max 128 holds at most 128.
        return Collections.synchronizedMap(new LinkedHashMap<K, V>(256, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > max;
            }
        });
    }

    /**
     * Parsed rule set. exact maps a source string to its exact rules in file order, regex lists
     * pattern rules in file order, and rules holds all of them indexed by order, which fileOf and
     * locationOf rely on.
     */
    private static final class Dictionary {
        final Map<String, List<Rule>> exact;
        final List<Rule> regex;
        final List<Rule> rules;
        /**
         * files counts index entries; skipped counts rows dropped by their mc or loader flags.
         */
        final int files;
        final int skipped;
        final String loader;
        final String minecraft;

        Dictionary(Map<String, List<Rule>> exact, List<Rule> regex, List<Rule> rules,
                   int files, int skipped, String loader, String minecraft) {
            // Each list is copied and wrapped so the snapshot cannot change through the builder
            // maps used during load.
            Map<String, List<Rule>> copy = new HashMap<>();
            for (Map.Entry<String, List<Rule>> entry : exact.entrySet()) {
                copy.put(entry.getKey(), Collections.unmodifiableList(
                        new ArrayList<>(entry.getValue())));
            }
            this.exact = Collections.unmodifiableMap(copy);
            this.regex = Collections.unmodifiableList(new ArrayList<>(regex));
            this.rules = Collections.unmodifiableList(new ArrayList<>(rules));
            this.files = files;
            this.skipped = skipped;
            this.loader = loader;
            this.minecraft = minecraft;
        }
    }

    /**
     * One dictionary row. pattern is null for exact rules, and target may hold group references
     * for regex rules. order is the row's position across all loaded files and breaks ties in
     * better.
     */
    static final class Rule {
        final int scopeKind; // 0 any, 1 caller=, 2 caller^
        final String scope;
        final String target;
        /**
         * req names a class that must be present for the rule to apply, checked by reqOk; owner
         * names a TranslationControl switch.
         */
        final String req;
        final String owner;
        final String file;
        final int line;
        final int stages;
        final int order;
        final Pattern pattern;

        Rule(int scopeKind, String scope, String target, Pattern pattern, int stages,
             String req, String owner, int order, String file, int line) {
            this.scopeKind = scopeKind;
            this.scope = scope;
            this.target = target;
            this.pattern = pattern;
            this.stages = stages;
            this.req = req;
            this.owner = owner;
            this.order = order;
            this.file = file;
            this.line = line;
        }

        /**
         * With kind 1 and scope a.b.Screen, the callers a.b.Screen and a.b.Screen$Row pass but
         * a.b.ScreenX does not. Kind 2 is a plain prefix test, so scope a.b. passes any caller
         * under that package. One fitting caller is enough.
         */
        boolean callerOk(Set<String> callers) {
            if (scopeKind == 0) {
                return true;
            }
            for (String caller : callers) {
                if (scopeKind == 1
                        ? caller.equals(scope) || caller.startsWith(scope + "$")
                        : caller.startsWith(scope)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The result is the same instance as the input when nothing changed, which the debug hit test
     * relies on by comparing references.
     */
    public static String literal(String text) {
        if (DEBUG) {
            Diag.call(STAGE_LITERAL);
        }
        String result = apply(text, STAGE_LITERAL);
        if (DEBUG && result != text) {
            Diag.hit(STAGE_LITERAL, text, result);
        }
        return result;
    }

    /**
     * Rules with no stage flag carry both bits and so apply here as well as in literal.
     */
    public static String render(String text) {
        if (DEBUG) {
            Diag.call(STAGE_RENDER);
        }
        String result = apply(text, STAGE_RENDER);
        if (DEBUG && result != text) {
            Diag.hit(STAGE_RENDER, text, result);
        }
        return result;
    }

    /**
     * Reads the flag without triggering a load.
     */
    public static boolean isJapanese() {
        return current.japanese;
    }

    /**
     * Forces a load attempt; after a failure the dictionary stays null and a later call tries
     * again.
     */
    public static String describe() {
        Dictionary dictionary = ensureLoaded().dictionary;
        return dictionary == null
                ? "hc2 load pending (retryable)"
                : "hc2 rules=" + dictionary.rules.size()
                        + " files=" + dictionary.files
                        + " skipped=" + dictionary.skipped
                        + " loader=" + dictionary.loader
                        + " mc=" + dictionary.minecraft;
    }

    private static String apply(String source, int stage) {
        State snapshot = current;
        // Checking the snapshot first keeps a non-Japanese state from triggering a load or
        // collecting callers.
        if (!snapshot.japanese || source == null || source.isEmpty()
                || TranslationControl.allTranslationsDisabled()) {
            return source;
        }
        State state = ensureLoaded();
        Dictionary dictionary = state.dictionary;
        // ensureLoaded may return a newer snapshot, so the flag is checked again; a failed load
        // leaves dictionary null.
        if (!state.japanese || dictionary == null) {
            return source;
        }
        boolean regexEligible = eligible(source);
        // Text that no regex may touch and that has no exact entry returns before callers are
        // collected, e.g. digits only or text already containing kana.
        if (!regexEligible && dictionary.exact.get(source) == null) {
            return source;
        }
        Set<String> callers = Callers.get();
        if (!TranslationControl.allowCallers(callers)) {
            return source;
        }
        // The same stage and the same caller set give the same context, so calls that would
        // resolve alike share cached results and regex plans.
        String context = context(stage, callers);
        // The NUL separator keeps context and source apart, since the context consists of stage
        // digits and newline-joined names.
        String key = context + '\0' + source;
        String cached = state.results.get(key);
        if (cached != null) {
            // An equal cached value is mapped back to this source instance to keep the no-change
            // identity. If the snapshot was replaced meanwhile, the old state's answer is dropped.
            return current == state ? cached.equals(source) ? source : cached : source;
        }
        String result = resolve(state, source, stage, callers, null, regexEligible, context);
        // The result is stored in the snapshot it was computed from, even if current has moved on,
        // so a stale state fills only its own cache.
        state.results.put(key, result);
        return current == state ? result : source;
    }

    /**
     * Sorting makes the key independent of set iteration order: stage 2 with callers {b.B, a.A}
     * yields 2, a.A, b.B joined by newlines.
     */
    private static String context(int stage, Set<String> callers) {
        ArrayList<String> ordered = new ArrayList<>(callers);
        Collections.sort(ordered);
        StringBuilder context = new StringBuilder().append(stage);
        for (String caller : ordered) {
            context.append('\n').append(caller);
        }
        return context.toString();
    }

    /** Deterministic test hook. {@code orderOut[0]} receives the winning rule order. */
    static String resolveForTest(
            String source, int stage, Set<String> callers, int[] orderOut) {
        // Unlike apply, this skips the language, eligibility and cache steps and always allows
        // regex rules. orderOut is left untouched when no rule wins.
        State state = ensureLoaded();
        if (state.dictionary == null) {
            return source;
        }
        Set<String> actual = callers == null ? Collections.<String>emptySet() : callers;
        return resolve(state, source, stage, actual, orderOut, true, context(stage, actual));
    }

    /**
     * Exact rules are tried first, and when one applies the regex rules are not consulted,
     * whatever their scope.
     */
    private static String resolve(
            State state, String source, int stage, Set<String> callers,
            int[] orderOut, boolean includeRegex, String context) {
        // Repeated here because resolveForTest reaches resolve without going through apply's
        // check.
        if (!TranslationControl.allowCallers(callers)) {
            return source;
        }
        Rule best = null;
        Dictionary dictionary = state.dictionary;
        List<Rule> exact = dictionary.exact.get(source);
        if (exact != null) {
            for (Rule rule : exact) {
                // A rule applies only if its stage bit is set, its switches are on, its required
                // class is present and some caller fits its scope.
                if ((rule.stages & stage) == 0 || !ruleEnabled(rule) || !reqOk(state, rule.req) || !rule.callerOk(callers)) {
                    continue;
                }
                if (best == null || better(rule, best)) {
                    best = rule;
                }
            }
        }
        if (best != null) {
            if (orderOut != null) {
                orderOut[0] = best.order;
            }
            // An identity entry returns the original instance.
            return best.target.equals(source) ? source : best.target;
        }
        if (!includeRegex) {
            return source;
        }
        // Within one snapshot the list depends on stage and callers plus the switch and
        // requirement checks, and it is built once per context.
        List<Rule> candidates = state.plans.get(context);
        if (candidates == null) {
            ArrayList<Rule> eligible = new ArrayList<>();
            for (Rule rule : dictionary.regex) {
                if ((rule.stages & stage) != 0 && ruleEnabled(rule) && reqOk(state, rule.req) && rule.callerOk(callers)) {
                    eligible.add(rule);
                }
            }
            candidates = Collections.unmodifiableList(eligible);
            state.plans.put(context, candidates);
        }
        Matcher winner = null;
        Rule winningRegex = null;
        // Candidates come in file order, and a later rule replaces the winner only when strictly
        // better, so among equal scope ranks the earliest match wins. Rules that cannot beat the
        // current winner are skipped without running their pattern.
        for (Rule rule : candidates) {
            if (best != null && !better(rule, best)) {
                continue;
            }
            Matcher matcher = rule.pattern.matcher(source);
            // matches requires the pattern to cover the whole text, not a substring.
            if (matcher.matches()) {
                best = rule;
                winningRegex = rule;
                winner = matcher;
            }
        }
        if (winningRegex != null) {
            try {
                // The replacement for the full match substitutes group references such as $1 from
                // the target; a malformed target throws and the source is kept.
                StringBuffer buffer = new StringBuffer();
                // Because the match spans the whole input, only the expanded target is appended
                // and no tail is needed. Example: pattern (\d+) apples with target $1 pommes turns
                // 3 apples into 3 pommes.
                winner.appendReplacement(buffer, winningRegex.target);
                String replaced = buffer.toString();
                if (orderOut != null) {
                    orderOut[0] = winningRegex.order;
                }
                // Same identity rule as for exact matches.
                return replaced.equals(source) ? source : replaced;
            } catch (RuntimeException failure) {
                log("replacement failed " + winningRegex.file + ':'
                        + winningRegex.line + ": " + failure);
                return source;
            }
        }
        return source;
    }

    /**
     * The owner switch is checked first, then the minecraft switch for rules scoped under
     * net.minecraft., then the general switch below.
     */
    private static boolean ruleEnabled(Rule rule) {
        if (rule.owner != null && !TranslationControl.enabled(rule.owner)) {
            return false;
        }
        if (rule.scopeKind != 0
                && rule.scope.startsWith("net.minecraft.")
                && !TranslationControl.enabled("minecraft")) {
            return false;
        }
        // Unscoped rules without a requirement are governed by the "ralvelia" switch; scoped or
        // required rules are not.
        return rule.scopeKind != 0
                || (rule.req != null && !rule.req.isEmpty())
                || TranslationControl.enabled("ralvelia");
    }

    /** exact class, then package, then wildcard; final tie is file order. */
    private static boolean better(Rule first, Rule second) {
        // Ranks are exact class 0, prefix 1 and any 2, and the lower rank wins. A prefix rule with
        // order 900 beats an unscoped rule with order 5, while two prefix rules compare by order,
        // lower first.
        int a = first.scopeKind == 1 ? 0 : first.scopeKind == 2 ? 1 : 2;
        int b = second.scopeKind == 1 ? 0 : second.scopeKind == 2 ? 1 : 2;
        return a != b ? a < b : first.order < second.order;
    }

    /** Regex rules apply only to text with a letter and no kana or CJK ideographs. */
    static boolean eligible(String value) {
        // The ranges are hiragana and katakana, CJK unified ideographs, and halfwidth katakana.
        // Any one of them rejects the text; otherwise at least one letter is needed, so Hello
        // passes while 123 or an empty string fails.
        boolean letter = false;
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            if ((ch >= '\u3040' && ch <= '\u30ff')
                    || (ch >= '\u4e00' && ch <= '\u9fff')
                    || (ch >= '\uff66' && ch <= '\uff9f')) {
                return false;
            }
            if (Character.isLetter(ch)) {
                letter = true;
            }
        }
        return letter;
    }

    private static boolean reqOk(State state, String req) {
        // A null or empty req means no requirement.
        if (req == null || req.isEmpty()) {
            return true;
        }
        // The requirement name also goes through the caller filter, as if it were a caller.
        if (!TranslationControl.allowCallers(Collections.singleton(req))) {
            return false;
        }
        // The lock is held for the whole lookup, so one thread at a time resolves this snapshot's
        // requirements, and a stored answer lasts for the snapshot's life.
        synchronized (state.requirements) {
            Boolean cached = state.requirements.get(req);
            if (cached != null) {
                return cached;
            }
            // A requirement reached while constructing its value is not proven yet.
            Set<String> active = checking.get();
            if (active == null) {
                active = new HashSet<>();
                checking.set(active);
            }
            // A nested check for the same name on this thread answers false without caching, so
            // the outer lookup still decides and stores the real value.
            if (!active.add(req)) {
                return false;
            }
            try {
                ClassLoader loader = HcEngine.class.getClassLoader();
                boolean present = false;
                try {
                    // The .class resource test avoids loading the class; has is the fallback, and
                    // it too skips initialization.
                    present = (loader == null
                            ? ClassLoader.getSystemResource(req.replace('.', '/') + ".class")
                            : loader.getResource(req.replace('.', '/') + ".class")) != null;
                } catch (RuntimeException ignored) {
                }
                if (!present) {
                    present = has(loader, req);
                }
                state.requirements.put(req, present);
                return present;
            } finally {
                active.remove(req);
                // The thread-local is removed once the outermost lookup ends, so no empty set
                // stays attached to the thread.
                if (active.isEmpty()) {
                    checking.remove();
                }
            }
        }
    }

    private static State ensureLoaded() {
        State state = current;
        // During a load on this thread the unloaded snapshot is returned, so nested translation
        // calls pass text through.
        if (state.dictionary != null || Boolean.TRUE.equals(loading.get())) {
            return state;
        }
        // A second check under the class lock means only one thread performs the load.
        synchronized (HcEngine.class) {
            state = current;
            if (state.dictionary != null) {
                return state;
            }
            loading.set(true);
            try {
                Dictionary dictionary = load();
                // The language flag is kept and the new snapshot starts with empty caches.
                current = new State(current.japanese, dictionary);
                log("loaded " + dictionary.rules.size() + " rules from " + dictionary.files + " files");
            } catch (Exception ignored) {
                log("load failed; will retry: " + ignored);
            } finally {
                loading.remove();
            }
            return current;
        }
    }

    /** Rebuilds the dictionaries; on failure the previous snapshot is kept. */
    public static boolean reloadDictionaries() {
        // Returns false when called inside a load on the same thread or when loading throws an
        // exception. On success every cache is dropped with the old snapshot.
        synchronized (HcEngine.class) {
            if (Boolean.TRUE.equals(loading.get())) {
                return false;
            }
            loading.set(true);
            try {
                Dictionary dictionary = load();
                current = new State(current.japanese, dictionary);
                return true;
            } catch (Exception ignored) {
                log("reload failed; previous snapshot retained: " + ignored);
                return false;
            } finally {
                loading.remove();
            }
        }
    }

    /**
     * Reads the index, then each listed file in index order, turning rows into rules. A bad index
     * entry, too few columns, bad regex or unknown mode aborts the whole load with IOException, so
     * no partial dictionary is installed.
     */
    private static Dictionary load() throws IOException {
        ClassLoader loader = HcEngine.class.getClassLoader();
        String loaderName = null;
        String minecraft = null;
        // The first match wins in this order: neoforge, then forge, then fabric.
        if (has(loader, "net.neoforged.fml.loading.FMLLoader")) {
            loaderName = "neoforge";
        } else if (has(loader, "net.minecraftforge.fml.loading.FMLLoader")) {
            loaderName = "forge";
        } else if (has(loader, "net.fabricmc.loader.api.FabricLoader")) {
            loaderName = "fabric";
        }
        try {
            // The game version comes from a reflectively called static minecraft method. A missing
            // class or method leaves it null, and then every row with an mc flag is skipped.
            Object value = Class.forName("com.zendara.Environment", false, loader)
                    .getMethod("minecraft").invoke(null);
            if (value != null) {
                minecraft = String.valueOf(value);
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }

        List<String> index = new ArrayList<>();
        try (BufferedReader reader = open(ROOT + "index.txt")) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Index lines are trimmed, and blank lines and lines starting with # are ignored.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    index.add(line);
                }
            }
        }
        if (index.isEmpty()) {
            throw new IOException("empty dictionary index");
        }
        Map<String, List<Rule>> exact = new HashMap<>();
        List<Rule> regex = new ArrayList<>();
        List<Rule> rules = new ArrayList<>();
        Map<String, Pattern> patterns = new HashMap<>();
        int skipped = 0;
        for (String file : index) {
            // Entries must be bare file names inside ROOT; a path separator or .. fails the load.
            if (file.contains("..") || file.contains("/") || file.contains("\\")) {
                throw new IOException("invalid index entry: " + file);
            }
            // File defaults apply only to rows after the #@ line that sets them, since each row
            // copies the defaults as they stand when the row is read.
            Map<String, String> fileDefaults = new HashMap<>();
            try (BufferedReader reader = open(ROOT + file)) {
                String line;
                int lineNumber = 0;
                while ((line = reader.readLine()) != null) {
                    ++lineNumber;
                    // Lines are not trimmed here, so a line of only spaces counts as a row and
                    // fails the column check.
                    if (line.isEmpty()) {
                    } else if (line.startsWith("#@")) {
                        parseFlags(line.substring(2).trim(), fileDefaults);
                    } else if (line.startsWith("#")) {
                    } else {
                        // Columns are mode, scope, from, to and optional flags. The -1 limit keeps
                        // trailing empty fields, so a row whose target column is empty at the end
                        // of the line still has four columns.
                        String[] fields = line.split("\t", -1);
                        if (fields.length < 4) {
                            throw new IOException("invalid columns " + file + ':' + lineNumber);
                        }
                        // Row flags override file defaults key by key.
                        Map<String, String> flags = new HashMap<>(fileDefaults);
                        if (fields.length > 4) {
                            parseFlags(fields[4], flags);
                        }
                        if (!envOk(flags.get("mc"), minecraft) || !envOk(flags.get("loader"), loaderName)) {
                            // Rows for another game version or loader are counted and dropped
                            // without using up an order number.
                            ++skipped;
                            continue;
                        }
                        // stage=literal gives 1, stage=render gives 2, and any other value or none
                        // gives both bits, 3.
                        int stages = "literal".equals(flags.get("stage"))
                                ? STAGE_LITERAL
                                : "render".equals(flags.get("stage")) ? STAGE_RENDER : (STAGE_LITERAL | STAGE_RENDER);
                        int scopeKind = 0;
                        String scope = fields[1];
                        // An empty scope or * means any caller. ^a.b. becomes the prefix scope
                        // a.b., while =a.b.C or plain a.b.C becomes the exact-class scope a.b.C.
                        if (!scope.isEmpty() && !"*".equals(scope)) {
                            if (scope.charAt(0) == '^') {
                                scopeKind = 2;
                                scope = scope.substring(1);
                            } else {
                                scopeKind = 1;
                                if (scope.charAt(0) == '=') {
                                    scope = scope.substring(1);
                                }
                            }
                        } else {
                            scope = null;
                        }
                        // An exact scope ending in a dot is rejected, since package scopes must be
                        // written with ^.
                        if (scopeKind == 1 && scope.endsWith(".")) {
                            throw new IOException("package used as exact class " + file + ':' + lineNumber);
                        }
                        // Escapes are resolved in both text columns, so a tab or newline inside
                        // source text is written as backslash-t or backslash-n.
                        String from = unescape(fields[2]);
                        String to = unescape(fields[3]);
                        Pattern pattern = null;
                        if ("R".equals(fields[0])) {
                            // Identical pattern text is compiled once and shared by every row that
                            // uses it. DOTALL lets . match line breaks inside multi-line text.
                            pattern = patterns.get(from);
                            if (pattern == null) {
                                try {
                                    pattern = Pattern.compile(from, Pattern.DOTALL);
                                } catch (PatternSyntaxException exception) {
                                    throw new IOException("bad regex " + file + ':' + lineNumber, exception);
                                }
                                patterns.put(from, pattern);
                            }
                        } else if (!"E".equals(fields[0])) {
                            throw new IOException("unknown mode " + file + ':' + lineNumber);
                        }
                        // order is rules.size() before the add, so it equals the rule's index in
                        // rules and keeps growing across files in index order.
                        Rule rule = new Rule(scopeKind, scope, to, pattern, stages,
                                flags.get("req"), flags.get("owner"), rules.size(), file, lineNumber);
                        rules.add(rule);
                        if (pattern != null) {
                            regex.add(rule);
                        } else {
                            // Several rules may share one source string; resolve picks among them
                            // by scope and order.
                            List<Rule> values = exact.get(from);
                            if (values == null) {
                                values = new ArrayList<>();
                                exact.put(from, values);
                            }
                            values.add(rule);
                        }
                    }
                }
            }
        }
        return new Dictionary(exact, regex, rules, index.size(), skipped, loaderName, minecraft);
    }

    /**
     * A missing expectation accepts any environment, while an expectation fails when the actual
     * value is unknown. Alternatives are split on | and trimmed, so forge | fabric matches fabric.
     */
    private static boolean envOk(String expected, String actual) {
        if (expected == null) {
            return true;
        }
        if (actual == null) {
            return false;
        }
        for (String candidate : expected.split("\\|")) {
            if (candidate.trim().equals(actual)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(ClassLoader loader, String name) {
        try {
            // The class is looked up without initializing it; a missing, unlinkable or forbidden
            // class counts as absent.
            Class.forName(name, false, loader);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        } catch (LinkageError ignored) {
            return false;
        } catch (SecurityException ignored) {
            return false;
        }
    }

    private static void parseFlags(String value, Map<String, String> out) {
        // Splits on ; into key=value pairs trimmed on both sides. Parts with no = or starting with
        // = are ignored, and a later duplicate key wins: stage=render; owner=x gives stage render
        // and owner x.
        for (String part : value.split(";")) {
            int separator = part.indexOf('=');
            if (separator > 0) {
                out.put(part.substring(0, separator).trim(), part.substring(separator + 1).trim());
            }
        }
    }

    private static BufferedReader open(String resource) throws IOException {
        // The leading slash makes resource paths absolute on the classpath. A missing resource
        // becomes FileNotFoundException, which aborts load.
        InputStream input = HcEngine.class.getResourceAsStream(resource);
        if (input == null) {
            throw new FileNotFoundException(resource);
        }
        // 64KiB buffer for streaming the dictionary files.
        return new BufferedReader(
                new InputStreamReader(input, StandardCharsets.UTF_8), 65536);
    }

    static String unescape(String value) {
        // Text with no backslash is returned as the same instance.
        if (value.indexOf('\\') < 0) {
            return value;
        }
        StringBuilder output = new StringBuilder(value.length());
        for (int index = 0; index < value.length(); ++index) {
            char current = value.charAt(index);
            if (current == '\\' && index + 1 < value.length()) {
                char escaped = value.charAt(++index);
                // backslash-n, backslash-t and backslash-r become control characters. Any other
                // escaped character is kept as itself, so a doubled backslash gives one, and a
                // lone trailing backslash is copied unchanged.
                output.append(escaped == 'n' ? '\n' : escaped == 't'
                        ? '\t' : escaped == 'r' ? '\r' : escaped);
            } else {
                output.append(current);
            }
        }
        return output.toString();
    }

    /**
     * Detects the current language reflectively. No Minecraft dependency is linked.
     */
    public static void onLanguageInjected(Class<?> languageClass) {
        // Finds the language instance in three steps: named static getters, then a single matching
        // static method, then named static fields. It then asks that instance for the
        // language.code key through a String lookup method taking one or two String parameters. A
        // failure in the reflective steps leaves japanese false; the detected flag is then
        // installed alongside the existing dictionary.
        boolean japanese = false;
        try {
            Object language = null;
            // Mapped and obfuscated names of the static instance getter.
            String[] languageGetters = {"getInstance", "m_128107_",
                "method_10517", "func_74808_a"};
            // A name that exists but is not static or returns another type is passed over for the
            // next name.
            for (String getter : languageGetters) {
                try {
                    Method method = languageClass.getDeclaredMethod(getter);
                    if (Modifier.isStatic(method.getModifiers())
                            && languageClass.isAssignableFrom(
                                    method.getReturnType())) {
                        method.setAccessible(true);
                        language = method.invoke(null);
                        break;
                    }
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (language == null) {
                // A single static parameterless method returning the language
                // class is taken as the instance accessor under any name.
                Method candidate = null;
                int matches = 0;
                for (Method method : languageClass.getDeclaredMethods()) {
                    if (Modifier.isStatic(method.getModifiers())
                            && method.getParameterTypes().length == 0
                            && languageClass.isAssignableFrom(
                                    method.getReturnType())) {
                        candidate = method;
                        ++matches;
                    }
                }
                // With zero or several candidates nothing is called, since the accessor cannot be
                // told apart.
                if (matches == 1) {
                    candidate.setAccessible(true);
                    language = candidate.invoke(null);
                }
            }
            if (language == null) {
                // Fall back to a static field holding the language instance.
                String[] instanceFields = {"CURRENT", "INSTANCE", "instance"};
                for (String name : instanceFields) {
                    try {
                        Field field = languageClass.getDeclaredField(name);
                        if (Modifier.isStatic(field.getModifiers())
                                && languageClass.isAssignableFrom(
                                        field.getType())) {
                            field.setAccessible(true);
                            language = field.get(null);
                            // A null field value moves on to the next name.
                            if (language != null) {
                                break;
                            }
                        }
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
            Object code = null;
            if (language != null) {
                // Names of the translation lookup across mappings.
                String[] languageCodeMethods = {"getOrDefault", "get",
                    "translate", "m_6834_", "method_4679", "method_48307",
                    "func_230503_a_"};
                search:
                for (String name : languageCodeMethods) {
                    // getMethods covers public methods, inherited ones included. The first name in
                    // list order that has a String-returning overload with one or two String
                    // parameters wins.
                    for (Method method : language.getClass().getMethods()) {
                        if (!method.getName().equals(name)
                                || method.getReturnType() != String.class) {
                            continue;
                        }
                        Class<?>[] params = method.getParameterTypes();
                        if (params.length == 1 && params[0] == String.class) {
                            method.setAccessible(true);
                            code = method.invoke(language, "language.code");
                            break search;
                        }
                        if (params.length == 2 && params[0] == String.class
                                && params[1] == String.class) {
                            method.setAccessible(true);
                            // The two-argument form passes an empty default.
                            code = method.invoke(language, "language.code", "");
                            break search;
                        }
                    }
                }
            }
            // The match is jpn_JP exactly or ja_jp in any case. A null code becomes the text null
            // and is not Japanese.
            japanese = "jpn_JP".equals(code)
                    || "ja_jp".equalsIgnoreCase(String.valueOf(code));
            if (code == null) {
                log("current language unavailable via "
                        + languageClass.getName());
            }
        } catch (ReflectiveOperationException ignored) {
            log("language check failed: " + ignored);
        } catch (RuntimeException ignored) {
            log("language check failed: " + ignored);
        } catch (LinkageError ignored) {
            // A missing or moved language API degrades to the non-Japanese
            // no-op instead of propagating.
            log("language check failed: " + ignored);
        }
        synchronized (HcEngine.class) {
            // The new snapshot discards cached results, which depended on the old flag, and keeps
            // the loaded dictionary.
            current = new State(japanese, current.dictionary);
        }
        log("language injected; japanese=" + japanese
                + " via " + languageClass.getName());
        // The self-test runs only for a Japanese result while its system property is set.
        if (japanese && Boolean.getBoolean("ralvelia.hc2.selftest")) {
            Diag.selfTest();
        }
    }

    /** Test hook: sets the language flag, keeping the current dictionary. */
    static void setJapaneseForTest(boolean japanese) {
        synchronized (HcEngine.class) {
            current = new State(japanese, current.dictionary);
        }
    }

    static int regexCount() {
        Dictionary dictionary = ensureLoaded().dictionary;
        return dictionary == null ? 0 : dictionary.regex.size();
    }

    static int exactCount() {
        Dictionary dictionary = ensureLoaded().dictionary;
        // Counts distinct exact source strings, not exact rules.
        return dictionary == null ? 0 : dictionary.exact.size();
    }

    static String fileOf(int order) {
        Dictionary dictionary = ensureLoaded().dictionary;
        // Returns ? for a negative or out-of-range order, or when no dictionary is loaded.
        return dictionary == null || order < 0
                || order >= dictionary.rules.size()
                ? "?" : dictionary.rules.get(order).file;
    }

    static String locationOf(int order) {
        Dictionary dictionary = ensureLoaded().dictionary;
        return dictionary == null || order < 0
                || order >= dictionary.rules.size()
                ? "?"
                : dictionary.rules.get(order).file + ':'
                        + dictionary.rules.get(order).line;
    }

    static void log(String message) {
        // Writes to standard output with a fixed prefix.
        System.out.println("[RalveLia/hc2] " + message);
    }
}
