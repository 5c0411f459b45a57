/*
 * Holds one process-wide record of which KubeJS command's output is expected next, so the
 * translators know which rules apply. noteCommand classifies a sent command and starts a family
 * with a timeout. current() drops that family lazily once the timeout has passed. Translators set
 * heading flags while reading output and call finish on the last line. Every public method is
 * synchronized on the class, and each clear resets the family, the deadline and all three heading
 * flags together.
 */
package com.ralvelia.neoforge1211.receive;

public final class KubeJSReceiveContext {
    public enum Family {
        NONE,
        INFORMATION_HAND,
        LIST_TAG,
        DUMP_REGISTRY,
        PACKMODE,
        GENERATE_TYPINGS,
        EXPORT_SCHEMA_JSON,
        STAGES_LIST,
        RELOAD_SERVER,
        EXPORT_DEBUG
    }

    /**
     * The deadline is compared with System.nanoTime and matters only while family is not NONE.
     */
    private static volatile Family family = Family.NONE;
    private static volatile long expiresAtNanos = 0L;
    private static volatile boolean registryHeadingSeen = false;
    private static volatile boolean listTagsHeadingSeen = false;
    private static volatile boolean listContentsHeadingSeen = false;

    private KubeJSReceiveContext() {
    }

    /**
     * Clears first, so any command, recognised or not, ends the previous family. Example: ' /kjs
     * dump registry minecraft:item ' is trimmed, loses its slash, classifies as DUMP_REGISTRY and
     * expires 45 seconds later. 'say hi' returns NONE and leaves the context empty.
     */
    public static synchronized Family noteCommand(String command) {
        clearInternal();

        if (command == null) {
            return Family.NONE;
        }

        String normalized = command.trim();
        if (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }

        Family next = classify(normalized);
        if (next == Family.NONE) {
            return Family.NONE;
        }

        family = next;
        long timeoutSeconds = switch (next) {
            case LIST_TAG -> 30L;
            case DUMP_REGISTRY -> 45L;
            case RELOAD_SERVER -> 60L;
            case EXPORT_DEBUG -> 120L;
            default -> 15L;
        };
        // Seconds are converted to nanoseconds so current() can compare the deadline against
        // nanoTime.
        expiresAtNanos = System.nanoTime() + timeoutSeconds * 1_000_000_000L;
        return next;
    }

    /**
     * Only the first word decides the root, which must be kubejs or kjs. The rest is trimmed and
     * then matched; some subcommands must match exactly, others may also carry arguments.
     */
    private static Family classify(String command) {
        if (command == null || command.isEmpty()) {
            return Family.NONE;
        }

        int split = command.indexOf(' ');
        String root = split < 0 ? command : command.substring(0, split);
        if (!root.equals("kubejs") && !root.equals("kjs")) {
            return Family.NONE;
        }

        String rest = split < 0 ? "" : command.substring(split + 1).trim();
        if (rest.equals("hand") || rest.equals("offhand")) {
            return Family.INFORMATION_HAND;
        }
        if (exactOrArgs(rest, "list-tag")) {
            return Family.LIST_TAG;
        }
        if (exactOrArgs(rest, "dump registry")) {
            return Family.DUMP_REGISTRY;
        }
        if (rest.equals("packmode")) {
            return Family.PACKMODE;
        }
        if (rest.equals("generate-typings")) {
            return Family.GENERATE_TYPINGS;
        }
        if (exactOrArgs(rest, "export recipe-schema-json")) {
            return Family.EXPORT_SCHEMA_JSON;
        }
        if (exactOrArgs(rest, "stages list")) {
            return Family.STAGES_LIST;
        }
        if (rest.equals("reload server-scripts")) {
            return Family.RELOAD_SERVER;
        }
        if (rest.equals("export debug")) {
            return Family.EXPORT_DEBUG;
        }
        return Family.NONE;
    }

    /**
     * Matches the root alone or followed by a space, so 'list-tag' and 'list-tag minecraft:item'
     * match but 'list-tags' does not.
     */
    private static boolean exactOrArgs(String value, String root) {
        return value.equals(root) || value.startsWith(root + " ");
    }

    /**
     * Expiry is checked only when the state is read; nothing clears the context on a timer.
     */
    public static synchronized Family current() {
        if (family != Family.NONE && System.nanoTime() > expiresAtNanos) {
            clearInternal();
        }
        return family;
    }

    /**
     * Marking does not check the family; each matching getter requires the family as well as the
     * flag.
     */
    public static synchronized void markRegistryHeading() {
        registryHeadingSeen = true;
    }

    public static synchronized boolean registryHeadingSeen() {
        return current() == Family.DUMP_REGISTRY && registryHeadingSeen;
    }

    public static synchronized void markListTagsHeading() {
        listTagsHeadingSeen = true;
    }

    public static synchronized boolean listTagsHeadingSeen() {
        return current() == Family.LIST_TAG && listTagsHeadingSeen;
    }

    public static synchronized void markListContentsHeading() {
        listContentsHeadingSeen = true;
    }

    public static synchronized boolean listContentsHeadingSeen() {
        return current() == Family.LIST_TAG && listContentsHeadingSeen;
    }

    /**
     * Clears only when the active family is the one given, so a late final line from an earlier
     * command cannot wipe a newer command's context.
     */
    public static synchronized void finish(Family done) {
        if (current() == done) {
            clearInternal();
        }
    }

    public static synchronized void clear() {
        clearInternal();
    }

    private static void clearInternal() {
        family = Family.NONE;
        expiresAtNanos = 0L;
        registryHeadingSeen = false;
        listTagsHeadingSeen = false;
        listContentsHeadingSeen = false;
    }
}
