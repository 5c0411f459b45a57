/*
 * Recognizes the KubeJS copy-to-clipboard entry and rewrites only its hover into Japanese. The
 * entry is a "- " literal with one sibling, a copy click event, and a text hover whose last
 * sibling is the click-to-copy suffix. recognizeShape locates the label and records whether the
 * label and the suffix are already Japanese. The label is either the hover root's own text or, for
 * creative tab counts, the sibling just before the suffix. translationFor decides what changes,
 * rebuildHover produces the new hover, and translate places it into a copy of the component.
 * Anything that does not match is returned as the same instance, so callers can detect "no change"
 * by identity.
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

/**
 * KubeJSの情報表示・アイテム選択Copy用ツールチップだけを翻訳する。
 *
 * <p>対象はホバー全体ではなく、既知のKubeJS Copyコンポーネント構造だけ。</p>
 */
public final class KubeJSInformationCopyTranslator {
    private KubeJSInformationCopyTranslator() {
    }

    /**
     * For the ID kinds only the suffix is translated. The list kinds get a fixed Japanese label.
     * The tag, tab and mod kinds keep their counts while the wording is replaced.
     */
    public enum Kind {
        FLUID_ID,
        ITEM_ID,
        BLOCK_ID,
        INVENTORY_ITEM_LIST,
        HOTBAR_ITEM_LIST,
        ITEM_TAG,
        BLOCK_TAG,
        FLUID_TAG,
        CREATIVE_TAB_SUFFIX,
        MOD_ITEMS
    }

    /**
     * Result of recognize: the kind, plus whether the label and the suffix are already Japanese,
     * without exposing the hover component.
     */
    public record Match(Kind kind, boolean labelAlreadyTranslated, boolean suffixAlreadyTranslated) {
    }

    private static final Pattern ITEM_TAG_EN = Pattern.compile("^Item Tag \\[([0-9]+) items\\]$");
    private static final Pattern BLOCK_TAG_EN = Pattern.compile("^Block Tag \\[([0-9]+) items\\]$");
    private static final Pattern FLUID_TAG_EN = Pattern.compile("^Fluid Tag \\[([0-9]+) items\\]$");
    private static final Pattern TAB_EN = Pattern.compile("^ \\[([0-9]+)/([0-9]+) items in tab / search tab\\]$");
    private static final Pattern MOD_EN = Pattern.compile("^Mod \\[([0-9]+) items\\]$");

    private static final Pattern ITEM_TAG_JA = Pattern.compile("^アイテムタグ \\[([0-9]+)個\\]$");
    private static final Pattern BLOCK_TAG_JA = Pattern.compile("^ブロックタグ \\[([0-9]+)個\\]$");
    private static final Pattern FLUID_TAG_JA = Pattern.compile("^流体タグ \\[([0-9]+)個\\]$");
    private static final Pattern TAB_JA = Pattern.compile("^ \\[([0-9]+)/([0-9]+) タブ内のアイテム / 検索タブ\\]$");
    private static final Pattern MOD_JA = Pattern.compile("^モッド \\[([0-9]+)個\\]$");

    private static final String SUFFIX_EN = " (Click to copy)";
    private static final String SUFFIX_JA = "（クリックしてコピー）";

    /**
     * Returns the argument itself when the shape is not recognized or nothing would change.
     * Otherwise it builds a new component with the same contents, style and siblings and a
     * replaced hover. Example: the hover "Item Tag [12 items]" with " (Click to copy)" becomes
     * "アイテムタグ [12個]" with "（クリックしてコピー）".
     */
    public static Component translate(Component component) {
        Shape shape = recognizeShape(component);
        if (shape == null) return component;

        Translation translation = translationFor(shape);
        if (translation == null || (!translation.labelChanged && !translation.suffixChanged)) return component;

        Component newHover = rebuildHover(shape, translation);
        Style newStyle = component.getStyle().withHoverEvent(new HoverEvent(
                HoverEvent.Action.SHOW_TEXT,
                newHover
        ));
        // plainCopy carries only the contents, so the new style is set and the original siblings
        // are re-appended in order.
        MutableComponent out = component.plainCopy().setStyle(newStyle);
        for (Component sibling : component.getSiblings()) {
            out.append(sibling);
        }
        return out;
    }

    /** KubeJS Copy構造を検出する。文字列は書き換えない。 */
    public static Match recognize(Component component) {
        Shape shape = recognizeShape(component);
        if (shape == null) return null;
        return new Match(shape.kind, shape.labelAlreadyTranslated, shape.suffixAlreadyTranslated);
    }

    /**
     * Each check must pass in turn, and any mismatch yields null. Non-literal contents also fail,
     * because literalText returns null for them.
     */
    private static Shape recognizeShape(Component component) {
        if (!"- ".equals(literalText(component))) return null;
        if (component.getSiblings() == null || component.getSiblings().size() != 1) return null;

        Style style = component.getStyle();
        if (style == null) return null;
        ClickEvent click = style.getClickEvent();
        if (click == null || click.getAction() != ClickEvent.Action.COPY_TO_CLIPBOARD) return null;
        HoverEvent hover = style.getHoverEvent();
        if (hover == null || hover.getAction() != HoverEvent.Action.SHOW_TEXT) return null;

        Component hoverRoot = hover.getValue(HoverEvent.Action.SHOW_TEXT);
        if (hoverRoot == null) return null;
        List<Component> parts = hoverRoot.getSiblings();
        if (parts == null || parts.isEmpty()) return null;

        int suffixIndex = parts.size() - 1;
        String suffix = literalText(parts.get(suffixIndex));
        boolean suffixEn = SUFFIX_EN.equals(suffix);
        boolean suffixJa = SUFFIX_JA.equals(suffix);
        if (!suffixEn && !suffixJa) return null;

        // The hover root's own text is tried first. A labelSiblingIndex of -1 marks that the label
        // lives in the root rather than in a sibling.
        Label fixedOrDynamic = classifyFixedOrDynamic(literalText(hoverRoot));
        if (fixedOrDynamic != null) {
            return new Shape(fixedOrDynamic.kind, fixedOrDynamic.translated, suffixJa, hoverRoot, -1, suffixIndex);
        }

        // Creative tab counts sit in the sibling right before the suffix, so this case needs at
        // least two hover siblings.
        if (suffixIndex >= 1) {
            Label tab = classifyTab(literalText(parts.get(suffixIndex - 1)));
            if (tab != null) {
                return new Shape(Kind.CREATIVE_TAB_SUFFIX, tab.translated, suffixJa, hoverRoot, suffixIndex - 1, suffixIndex);
            }
        }
        return null;
    }

    /**
     * The ID labels count as already translated, so they are never rewritten. Every other kind is
     * flagged by the language its text matched. Tag and mod labels match only with a digit-only
     * count, e.g. "Mod [40 items]".
     */
    private static Label classifyFixedOrDynamic(String text) {
        if (text == null) return null;
        switch (text) {
            case "Fluid ID":
                return new Label(Kind.FLUID_ID, true);
            case "Item ID":
                return new Label(Kind.ITEM_ID, true);
            case "Block ID":
                return new Label(Kind.BLOCK_ID, true);
            case "Inventory Item List":
                return new Label(Kind.INVENTORY_ITEM_LIST, false);
            case "インベントリのアイテム一覧":
                return new Label(Kind.INVENTORY_ITEM_LIST, true);
            case "Hotbar Item List":
                return new Label(Kind.HOTBAR_ITEM_LIST, false);
            case "ホットバーのアイテム一覧":
                return new Label(Kind.HOTBAR_ITEM_LIST, true);
            default:
                break;
        }

        if (ITEM_TAG_EN.matcher(text).matches()) return new Label(Kind.ITEM_TAG, false);
        if (ITEM_TAG_JA.matcher(text).matches()) return new Label(Kind.ITEM_TAG, true);
        if (BLOCK_TAG_EN.matcher(text).matches()) return new Label(Kind.BLOCK_TAG, false);
        if (BLOCK_TAG_JA.matcher(text).matches()) return new Label(Kind.BLOCK_TAG, true);
        if (FLUID_TAG_EN.matcher(text).matches()) return new Label(Kind.FLUID_TAG, false);
        if (FLUID_TAG_JA.matcher(text).matches()) return new Label(Kind.FLUID_TAG, true);
        if (MOD_EN.matcher(text).matches()) return new Label(Kind.MOD_ITEMS, false);
        if (MOD_JA.matcher(text).matches()) return new Label(Kind.MOD_ITEMS, true);
        return null;
    }

    private static Label classifyTab(String text) {
        if (text == null) return null;
        if (TAB_EN.matcher(text).matches()) return new Label(Kind.CREATIVE_TAB_SUFFIX, false);
        if (TAB_JA.matcher(text).matches()) return new Label(Kind.CREATIVE_TAB_SUFFIX, true);
        return null;
    }

    private static Translation translationFor(Shape shape) {
        String newLabel = null;
        boolean labelChanged = false;
        // Label work is skipped for the ID kinds and for Japanese labels, which leaves
        // labelChanged false. The suffix is rewritten whenever it is still English, independently
        // of the label.
        if (shape.kind != Kind.FLUID_ID && shape.kind != Kind.ITEM_ID && shape.kind != Kind.BLOCK_ID && !shape.labelAlreadyTranslated) {
            String oldLabel = shape.labelSiblingIndex < 0
                    ? literalText(shape.hoverRoot)
                    : literalText(shape.hoverRoot.getSiblings().get(shape.labelSiblingIndex));
            newLabel = translateLabel(shape.kind, oldLabel);
            labelChanged = newLabel != null && !newLabel.equals(oldLabel);
        }
        boolean suffixChanged = !shape.suffixAlreadyTranslated;
        return new Translation(newLabel, labelChanged, suffixChanged);
    }

    private static String translateLabel(Kind kind, String text) {
        if (text == null) return null;
        return switch (kind) {
            case FLUID_ID, ITEM_ID, BLOCK_ID -> text;
            case INVENTORY_ITEM_LIST -> "インベントリのアイテム一覧";
            case HOTBAR_ITEM_LIST -> "ホットバーのアイテム一覧";
            case ITEM_TAG -> replaceOne(ITEM_TAG_EN, text, "アイテムタグ [$1個]");
            case BLOCK_TAG -> replaceOne(BLOCK_TAG_EN, text, "ブロックタグ [$1個]");
            case FLUID_TAG -> replaceOne(FLUID_TAG_EN, text, "流体タグ [$1個]");
            // Both counts are kept. For example, " [5/120 items in tab / search tab]" becomes "
            // [5/120 タブ内のアイテム / 検索タブ]", and the leading space survives.
            case CREATIVE_TAB_SUFFIX -> replaceOne(TAB_EN, text, " [$1/$2 タブ内のアイテム / 検索タブ]");
            case MOD_ITEMS -> replaceOne(MOD_EN, text, "モッド [$1個]");
        };
    }

    /**
     * The patterns are anchored and matches() has succeeded, so replaceFirst replaces the whole
     * text with the template filled from the groups. Text that does not match is returned
     * untouched, leaving labelChanged false.
     */
    private static String replaceOne(Pattern pattern, String text, String replacement) {
        Matcher matcher = pattern.matcher(text);
        return matcher.matches() ? matcher.replaceFirst(replacement) : text;
    }

    private static Component rebuildHover(Shape shape, Translation translation) {
        MutableComponent hover;
        // When the label is the root's own text, the root is rebuilt as a new literal with the
        // root's style. Otherwise the root's contents are copied as they are.
        if (shape.labelSiblingIndex < 0 && translation.labelChanged) {
            hover = Component.literal(translation.targetLabel).setStyle(shape.hoverRoot.getStyle());
        } else {
            hover = shape.hoverRoot.plainCopy().setStyle(shape.hoverRoot.getStyle());
        }
        List<Component> siblings = shape.hoverRoot.getSiblings();
        for (int i = 0; i < siblings.size(); i++) {
            Component sibling = siblings.get(i);
            // For root labels the index is -1, so this branch fires only for the tab-count
            // sibling. Replaced siblings keep their style and children, and all other siblings are
            // appended unchanged.
            if (i == shape.labelSiblingIndex && translation.labelChanged) {
                hover.append(copyLiteralWithText(sibling, translation.targetLabel));
            } else if (i == shape.suffixIndex && translation.suffixChanged) {
                hover.append(copyLiteralWithText(sibling, SUFFIX_JA));
            } else {
                hover.append(sibling);
            }
        }
        return hover;
    }

    /**
     * Swaps only the text, keeping the original style and children so formatting and nested parts
     * survive.
     */
    private static Component copyLiteralWithText(Component original, String text) {
        MutableComponent replacement = Component.literal(text).setStyle(original.getStyle());
        for (Component child : original.getSiblings()) {
            replacement.append(child);
        }
        return replacement;
    }

    private static String literalText(Component component) {
        if (component == null) return null;
        if (component.getContents() instanceof PlainTextContents.LiteralContents contents) {
            return contents.text();
        }
        return null;
    }

    /**
     * suffixIndex is the last hover sibling. labelSiblingIndex is -1 when the label is the hover
     * root's text.
     */
    private record Shape(Kind kind, boolean labelAlreadyTranslated, boolean suffixAlreadyTranslated,
                         Component hoverRoot, int labelSiblingIndex, int suffixIndex) {
    }

    private record Label(Kind kind, boolean translated) {
    }

    /**
     * targetLabel is null when the label is left alone, and rebuildHover reads it only when
     * labelChanged is true.
     */
    private record Translation(String targetLabel, boolean labelChanged, boolean suffixChanged) {
    }
}
