/*
 * Loads a tab-separated table of fixed translations on first use and answers exact and regex
 * lookups against it. Rows carry a type, a scope, a source and a target, and only rows whose scope
 * passes kingdomsScope are kept. "C" rows fill a first-wins exact map, and "D" rows become
 * compiled patterns with parallel replacement strings. The table is built once through table() and
 * then shared read-only by exact, regex and stats. unescape is also called by KingdomsReleaseRules
 * for its own rule file.
 */
package com.ralvelia.kingdoms.dynamic;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class KingdomsStaticRules {

    public static final String RESOURCE = "/assets/ralvelia/hardcoded/neoforge1211.tsv";

    private static final String VR_PREFIX = "com.jvn.villagerretaliation.";

    private static final String SHORT_NOTICE_SCOPE = "VillagerInteractionNoticePayload";

    /**
     * volatile so that a thread reading the field outside the lock sees a fully built Table.
     */
    private static volatile Table table;

    private KingdomsStaticRules() {
    }

    /**
     * Accepts the wildcard scope, any scope starting with the package prefix, or the notice
     * payload name exactly.
     */
    static boolean kingdomsScope(String scope) {
        return "*".equals(scope)
                || scope.startsWith(VR_PREFIX)
                || SHORT_NOTICE_SCOPE.equals(scope);
    }

    // Lazily loads the table once, using double-checked locking.
    private static Table table() {
        Table t = table;
        if (t == null) {
            synchronized (KingdomsStaticRules.class) {
                t = table;
                if (t == null) {
                    // load always returns a Table, possibly empty, so loading runs at most once
                    // and is never retried after a failure.
                    table = t = load();
                }
            }
        }
        return t;
    }

    private static final class Table {
        final Map<String, String> exact;
        final List<Pattern> patterns;
        /**
         * Parallel to patterns: replacements.get(i) belongs to patterns.get(i).
         */
        final List<String> replacements;
        final int exactRows;
        /**
         * Number of "C" rows dropped because an earlier row had the same source.
         */
        final int exactShadowed;
        final int regexSkipped;

        Table(Map<String, String> exact,
              List<Pattern> patterns,
              List<String> replacements,
              int exactRows,
              int exactShadowed,
              int regexSkipped) {
            this.exact = exact;
            this.patterns = patterns;
            this.replacements = replacements;
            this.exactRows = exactRows;
            this.exactShadowed = exactShadowed;
            this.regexSkipped = regexSkipped;
        }
    }

    private static Table load() {
        Map<String, String> exact = new HashMap<>();
        List<Pattern> patterns = new ArrayList<>();
        List<String> replacements = new ArrayList<>();
        int exactRows = 0;
        int exactShadowed = 0;
        int regexSkipped = 0;
        // A missing resource yields an empty table, and an exception while reading ends loading
        // silently but keeps the rows read so far.
        try (InputStream input = KingdomsStaticRules.class.getResourceAsStream(RESOURCE)) {
            if (input != null) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(input, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.charAt(0) == '#') {
                        continue;
                    }
                    String[] parts = line.split("\t", -1);
                    // Rows with fewer than four fields or an out-of-scope scope are skipped;
                    // fields past the fourth are ignored, and type letters other than C and D fall
                    // through both branches.
                    if (parts.length < 4 || !kingdomsScope(parts[1])) {
                        continue;
                    }
                    String source = unescape(parts[2]);
                    String target = unescape(parts[3]);
                    if ("C".equals(parts[0])) {
                        exactRows++;
                        // putIfAbsent keeps the first row for a source, unlike the later-wins maps
                        // in KingdomsReleaseRules.
                        String previous = exact.putIfAbsent(source, target);
                        if (previous != null) {
                            exactShadowed++;
                        }
                    } else if ("D".equals(parts[0])) {
                        try {
                            patterns.add(Pattern.compile(source));
                            replacements.add(target);
                        } catch (PatternSyntaxException ex) {
                            regexSkipped++;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return new Table(exact, patterns, replacements, exactRows, exactShadowed, regexSkipped);
    }

    static String unescape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash at the very end of the string is copied as is.
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            char d = s.charAt(++i);
            switch (d) {
                case 'n' -> out.append('\n');
                case 'r' -> out.append('\r');
                case 't' -> out.append('\t');
                case '\\' -> out.append('\\');
                // Unknown escapes keep their backslash, so "\d" stays "\d" and regex rows keep
                // their escapes.
                default -> out.append('\\').append(d);
            }
        }
        return out.toString();
    }

    public static String exact(String source) {
        if (source == null || source.isEmpty()) {
            return source;
        }
        String translated = table().exact.get(source);
        return translated == null ? source : translated;
    }

    public static String regex(String source) {
        if (source == null || source.isEmpty()) {
            return source;
        }
        Table t = table();
        // Patterns are tried in file order, and each must match the whole source.
        for (int i = 0; i < t.patterns.size(); i++) {
            // A pattern whose matching or replacement throws, for example through a bad group
            // reference, is skipped and the next one is tried.
            try {
                Matcher matcher = t.patterns.get(i).matcher(source);
                if (!matcher.matches()) {
                    continue;
                }
                StringBuilder out = new StringBuilder();
                // Because the match spans the whole input, appendReplacement emits only the
                // replacement, with $n group references expanded.
                matcher.appendReplacement(out, t.replacements.get(i));
                return out.toString();
            } catch (RuntimeException ignored) {
            }
        }
        return source;
    }

    public static int[] stats() {
        Table t = table();
        // Ordered as total rows, distinct sources, shadowed rows, compiled patterns, skipped
        // patterns; exactRows minus the distinct count equals exactShadowed.
        return new int[] {
                t.exactRows,
                t.exact.size(),
                t.exactShadowed,
                t.patterns.size(),
                t.regexSkipped
        };
    }
}
