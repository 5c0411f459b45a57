/*
 * Rewrites the English chat output of KubeJS commands into Japanese, picking rules by the command
 * family that KubeJSReceiveContext currently holds. translate reads the family once and dispatches
 * to one method per family. Each method matches the message's literal text against fixed strings
 * or the patterns below and, on a match, builds a new literal that keeps the original style and
 * siblings. Multi-line outputs rely on the context's heading flags so that totals are rewritten
 * only after their heading was seen, and a family's final line calls finish to drop the context. A
 * message that matches nothing is returned as the same instance, and callers compare by identity
 * to see whether anything changed.
 */
package com.ralvelia.neoforge1211.receive;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.PlainTextContents;

public final class KubeJSCommandOutputTranslator {
    private KubeJSCommandOutputTranslator() {
    }

    /**
     * Each pattern must match the whole literal text; group 1 (and group 2 for CONTENTS) is copied
     * into the Japanese line unchanged.
     */
    private static final Pattern REGISTRY_HEAD = Pattern.compile("^List of all entries for registry (.*):$");
    private static final Pattern TOTAL_ENTRIES = Pattern.compile("^Total: (-?[0-9]+) entries$");
    private static final Pattern CONTENTS = Pattern.compile("^Contents of #(.*?) \\[(.*?)\\]:$");
    private static final Pattern CURRENT_PACKMODE = Pattern.compile("^Current packmode: (.*?)$");
    private static final Pattern LIST_TAGS = Pattern.compile("^List of all Tags for (.*?):$");
    private static final Pattern TOTAL_TAGS = Pattern.compile("^Total: (-?[0-9]+) tags$");
    private static final Pattern TOTAL_ELEMENTS = Pattern.compile("^Total: (.*?) elements$");
    private static final Pattern SHOW_ALL = Pattern.compile("^\\[Show all entries for (.*?)\\]$");
    private static final Pattern STAGES = Pattern.compile("^(.*?) stages:$");

    /**
     * Null passes through as null. With no active family (none noted, or its timeout already
     * passed inside current()) the message is returned untouched.
     */
    public static Component translate(Component message) {
        if (message == null) {
            return null;
        }

        KubeJSReceiveContext.Family family = KubeJSReceiveContext.current();
        if (family == KubeJSReceiveContext.Family.NONE) {
            return message;
        }

        // RELOAD_SERVER and EXPORT_DEBUG fall to default and come back unchanged here;
        // KubeJSReloadExportProbe handles them.
        return switch (family) {
            case INFORMATION_HAND -> translateInformationHeadings(message);
            case LIST_TAG -> translateListTag(message);
            case DUMP_REGISTRY -> translateRegistryDump(message);
            case PACKMODE -> translatePackmode(message);
            case GENERATE_TYPINGS -> translateGenerateTypings(message);
            case EXPORT_SCHEMA_JSON -> translateSchemaExport(message);
            case STAGES_LIST -> translateStages(message);
            default -> message;
        };
    }

    /**
     * These are exact matches only. The family is never finished here, so it stays active until
     * its 15-second timeout or the next noted command.
     */
    private static Component translateInformationHeadings(Component message) {
        if (!plainStandalone(message)) {
            return message;
        }

        String text = literalText(message);
        if ("Item in hand:".equals(text)) {
            return copyLiteralWithText(message, "手に持っているアイテム:");
        }
        if ("Held block:".equals(text)) {
            return copyLiteralWithText(message, "対象ブロック:");
        }
        if ("Held fluid:".equals(text)) {
            return copyLiteralWithText(message, "対象流体:");
        }
        return message;
    }

    /**
     * The heading line sets the registry flag. The total line is rewritten only once that flag is
     * set under DUMP_REGISTRY, and that line ends the family; e.g. 'Total: 1234 entries' becomes
     * '合計: 1234エントリ'.
     */
    private static Component translateRegistryDump(Component message) {
        if (!plainStandalone(message)) {
            return message;
        }

        String text = literalText(message);
        // literalText yields null for non-literal contents; matching against the empty string
        // instead then simply fails.
        Matcher head = REGISTRY_HEAD.matcher(text == null ? "" : text);
        if (head.matches()) {
            KubeJSReceiveContext.markRegistryHeading();
            return copyLiteralWithText(message, "レジストリ " + head.group(1) + " の全エントリ一覧:");
        }
        if (!KubeJSReceiveContext.registryHeadingSeen()) {
            return message;
        }
        Matcher total = TOTAL_ENTRIES.matcher(text == null ? "" : text);
        if (total.matches()) {
            MutableComponent rewritten = copyLiteralWithText(message, "合計: " + total.group(1) + "エントリ");
            KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.DUMP_REGISTRY);
            return rewritten;
        }
        return message;
    }

    /**
     * Hover rewriting runs first and does not require a sibling-free message. A different instance
     * means it rewrote the hover, so that result is returned without trying the text rules.
     */
    private static Component translateListTag(Component message) {
        Component hoverConverted = translateListTagHover(message);
        if (hoverConverted != message) {
            return hoverConverted;
        }

        if (!plainStandalone(message)) {
            return message;
        }

        String text = literalText(message);
        if (text == null) {
            return message;
        }

        // The regex accepts only lower-case namespace:path ids, so other ids stay in English. The
        // prefix before the id is exactly 40 characters, which the substring relies on: '...found
        // for minecraft:item' yields 'minecraft:item'.
        if (text.matches("^No builtin or static registry found for ([a-z0-9_.-]+:[a-z0-9/._-]+)$")) {
            // Strip the fixed English prefix, keeping the registry id.
            String tag = text.substring(40);
            MutableComponent rewritten = copyLiteralWithText(message, tag + " の組み込みまたは静的レジストリが見つかりません");
            KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.LIST_TAG);
            return rewritten;
        }

        // The tag-list heading and the contents heading each set their own flag, and those flags
        // gate the matching total lines further down.
        Matcher listTags = LIST_TAGS.matcher(text);
        if (listTags.matches()) {
            KubeJSReceiveContext.markListTagsHeading();
            return copyLiteralWithText(message, listTags.group(1) + " の全タグ一覧:");
        }

        Matcher contents = CONTENTS.matcher(text);
        if (contents.matches()) {
            KubeJSReceiveContext.markListContentsHeading();
            return copyLiteralWithText(message, "#" + contents.group(1) + " [" + contents.group(2) + "] の内容:");
        }

        if ("Tag not found or empty!".equals(text)) {
            MutableComponent rewritten = copyLiteralWithText(message, "タグが見つからないか空です！");
            KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.LIST_TAG);
            return rewritten;
        }

        // A tag total does not end the family; only the click hint line does, and until then
        // clickable entries keep having their hovers rewritten.
        if (KubeJSReceiveContext.listTagsHeadingSeen()) {
            Matcher total = TOTAL_TAGS.matcher(text);
            if (total.matches()) {
                return copyLiteralWithText(message, "合計: " + total.group(1) + "タグ");
            }
            if ("(Click on any of the above tags to list their contents!)".equals(text)) {
                MutableComponent rewritten = copyLiteralWithText(message, "（上のタグをクリックすると内容を一覧表示します！）");
                KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.LIST_TAG);
                return rewritten;
            }
        }

        // The elements total uses a lazy group, so any text between 'Total: ' and ' elements' is
        // kept; this line ends the family.
        if (KubeJSReceiveContext.listContentsHeadingSeen()) {
            Matcher total = TOTAL_ELEMENTS.matcher(text);
            if (total.matches()) {
                MutableComponent rewritten = copyLiteralWithText(message, "合計: " + total.group(1) + "要素");
                KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.LIST_TAG);
                return rewritten;
            }
        }

        return message;
    }

    /**
     * This applies only under LIST_TAG after its heading. A component whose click runs a command
     * and whose show-text hover is a sibling-free literal '[Show all entries for X]' gets that
     * hover replaced by its Japanese form. The component's own text, click event and siblings are
     * kept.
     */
    private static Component translateListTagHover(Component message) {
        if (!KubeJSReceiveContext.listTagsHeadingSeen()) {
            return message;
        }

        Style style = message.getStyle();
        if (style == null || style.getClickEvent() == null || style.getClickEvent().getAction() != ClickEvent.Action.RUN_COMMAND) {
            return message;
        }

        HoverEvent hover = style.getHoverEvent();
        if (hover == null || hover.getAction() != HoverEvent.Action.SHOW_TEXT) {
            return message;
        }

        Component hoverText = hover.getValue(HoverEvent.Action.SHOW_TEXT);
        if (hoverText == null || (hoverText.getSiblings() != null && !hoverText.getSiblings().isEmpty())) {
            return message;
        }

        String text = literalText(hoverText);
        Matcher matcher = SHOW_ALL.matcher(text == null ? "" : text);
        if (!matcher.matches()) {
            return message;
        }

        MutableComponent newHoverText = copyLiteralWithText(hoverText, "[" + matcher.group(1) + " の全エントリを表示]");
        // withHoverEvent returns a new Style and leaves the original as it was.
        Style newStyle = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, newHoverText));
        return copyComponentWithStyle(message, newStyle);
    }

    /**
     * The single packmode line ends the family; e.g. 'Current packmode: default' becomes
     * '現在のpackmode: default'.
     */
    private static Component translatePackmode(Component message) {
        if (!plainStandalone(message)) {
            return message;
        }

        String text = literalText(message);
        Matcher matcher = CURRENT_PACKMODE.matcher(text == null ? "" : text);
        if (!matcher.matches()) {
            return message;
        }

        MutableComponent rewritten = copyLiteralWithText(message, "現在のpackmode: " + matcher.group(1));
        KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.PACKMODE);
        return rewritten;
    }

    private static Component translateGenerateTypings(Component message) {
        if (plainStandalone(message) && "You can only run this command in singleplayer!".equals(literalText(message))) {
            MutableComponent rewritten = copyLiteralWithText(message, "このコマンドはシングルプレイでのみ実行できます！");
            KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.GENERATE_TYPINGS);
            return rewritten;
        }
        return message;
    }

    private static Component translateSchemaExport(Component message) {
        if (plainStandalone(message) && "Check console/log for the exported JSON".equals(literalText(message))) {
            MutableComponent rewritten = copyLiteralWithText(message, "エクスポートしたJSONはコンソール/ログを確認してください");
            KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.EXPORT_SCHEMA_JSON);
            return rewritten;
        }
        return message;
    }

    /**
     * The group keeps everything before ' stages:'. The family is never finished here, so every
     * matching line within its 15-second window is rewritten.
     */
    private static Component translateStages(Component message) {
        if (!plainStandalone(message)) {
            return message;
        }

        String text = literalText(message);
        Matcher matcher = STAGES.matcher(text == null ? "" : text);
        if (!matcher.matches()) {
            return message;
        }

        return copyLiteralWithText(message, matcher.group(1) + " のステージ:");
    }

    /**
     * Returns true when there are no siblings, so only single-part messages reach the text rules;
     * the null check covers components that return null.
     */
    private static boolean plainStandalone(Component message) {
        List<Component> siblings = message.getSiblings();
        return siblings == null || siblings.isEmpty();
    }

    /**
     * plainCopy keeps only the contents, so the new style is applied and the original siblings are
     * appended again in their order.
     */
    private static MutableComponent copyComponentWithStyle(Component source, Style style) {
        MutableComponent rewritten = source.plainCopy().setStyle(style);
        if (source.getSiblings() != null) {
            for (Component sibling : source.getSiblings()) {
                rewritten.append(sibling);
            }
        }
        return rewritten;
    }

    /**
     * Swaps the contents for a literal of the given text while keeping the source's style and
     * appending its siblings, so formatting and any trailing parts survive translation.
     */
    private static MutableComponent copyLiteralWithText(Component source, String text) {
        MutableComponent rewritten = Component.literal(text).setStyle(source.getStyle());
        if (source.getSiblings() != null) {
            for (Component sibling : source.getSiblings()) {
                rewritten.append(sibling);
            }
        }
        return rewritten;
    }

    /**
     * Only literal contents yield text; translatable or other contents give null, which every
     * caller treats as no match.
     */
    private static String literalText(Component component) {
        if (component == null) {
            return null;
        }
        Object contents = component.getContents();
        if (contents instanceof PlainTextContents.LiteralContents literal) {
            return literal.text();
        }
        return null;
    }
}
