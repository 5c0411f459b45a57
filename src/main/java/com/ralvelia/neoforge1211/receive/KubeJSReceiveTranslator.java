/*
 * Applies Japanese rewrites to incoming KubeJS chat messages through a chain of recognizers. The
 * chain runs the reload-export probe, then the console error line, the recipe-change link group
 * and a few exact messages, and finally the command-output translator. Each step returns its
 * argument unchanged when it does not apply. translate stops at the first step whose result is a
 * different instance. The rewrites build new components that keep the original styles and
 * children, and a runtime or linkage failure makes translate return the original message.
 */
package com.ralvelia.neoforge1211.receive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.PlainTextContents;

public final class KubeJSReceiveTranslator {
    private KubeJSReceiveTranslator() {
    }

    private static final Pattern ERRORS_EN = Pattern.compile("^ KubeJS errors found \\[(.*?)\\]!$");
    private static final Pattern ERRORS_JA = Pattern.compile("^ KubeJSエラーが見つかりました \\[(.*?)\\]！$");
    private static final String MORE_INFO_EN = "Click to show more info";
    private static final String MORE_INFO_JA = "クリックして詳細を表示";

    private static final Map<String, String> CHANGES_EN_TO_JA = Map.of(
            "Recipe Changes", "レシピの変更",
            "Added Recipes", "追加されたレシピ",
            "Removed Recipes", "削除されたレシピ",
            "Modified Recipes", "変更されたレシピ"
    );

    private static final Map<String, String> CHANGES_JA_TO_EN = Map.of(
            "レシピの変更", "Recipe Changes",
            "追加されたレシピ", "Added Recipes",
            "削除されたレシピ", "Removed Recipes",
            "変更されたレシピ", "Modified Recipes"
    );

    private static final Map<String, String> SAFE_EXACT_EN_TO_JA = Map.of(
            "You need KubeJS on client side!", "クライアント側にもKubeJSが必要です！",
            "Reloaded with no KubeJS errors!", "KubeJSエラーなしで再読み込みしました！"
    );

    /**
     * A null message stays null. Order matters: a later step never sees a message that an earlier
     * step already rewrote.
     */
    public static Component translate(Component component) {
        if (component == null) return null;
        try {
            Component result = KubeJSReloadExportProbe.inspect(component);
            if (result != component) return result;
            result = translateConsoleErrors(component);
            if (result != component) return result;
            result = translateChangesGroup(component);
            if (result != component) return result;
            result = translateSafeExact(component);
            if (result != component) return result;
            Component outputResult = KubeJSCommandOutputTranslator.translate(component);
            return outputResult == component ? component : outputResult;
        } catch (RuntimeException | LinkageError ignored) {
            return component;
        }
    }

    /**
     * Expects a run-command click and a hover that is exactly the "more info" literal with no
     * siblings. It also needs exactly one error-count sibling in either language; a second one
     * aborts the rewrite.
     */
    private static Component translateConsoleErrors(Component component) {
        Style style = component.getStyle();
        if (style == null || style.getClickEvent() == null || style.getClickEvent().getAction() != ClickEvent.Action.RUN_COMMAND) return component;
        HoverEvent hoverEvent = style.getHoverEvent();
        if (hoverEvent == null || hoverEvent.getAction() != HoverEvent.Action.SHOW_TEXT) return component;
        Component hover = hoverEvent.getValue(HoverEvent.Action.SHOW_TEXT);
        if (hover == null || hover.getSiblings() != null && !hover.getSiblings().isEmpty()) return component;
        String hoverText = literalText(hover);
        boolean hoverEn = MORE_INFO_EN.equals(hoverText);
        boolean hoverJa = MORE_INFO_JA.equals(hoverText);
        if (!hoverEn && !hoverJa) return component;

        List<Component> siblings = component.getSiblings();
        if (siblings == null) return component;
        int errorIndex = -1;
        String replacement = null;
        boolean sawEn = false;
        boolean sawJa = false;
        for (int i = 0; i < siblings.size(); i++) {
            String text = literalText(siblings.get(i));
            if (text == null) continue;
            Matcher en = ERRORS_EN.matcher(text);
            Matcher ja = ERRORS_JA.matcher(text);
            if (en.matches()) {
                if (errorIndex != -1) return component;
                // The bracket content is copied verbatim, so " KubeJS errors found [3]!" becomes "
                // KubeJSエラーが見つかりました [3]！".
                errorIndex = i; sawEn = true; replacement = " KubeJSエラーが見つかりました [" + en.group(1) + "]！";
            } else if (ja.matches()) {
                if (errorIndex != -1) return component;
                errorIndex = i; sawJa = true;
            }
        }
        // Nothing is done when both the line and the hover are Japanese. A Japanese line with an
        // English hover still gets its hover translated, and an English line is rewritten whatever
        // the hover language.
        if (errorIndex < 0 || sawJa && hoverJa) return component;

        Style newStyle = style;
        if (hoverEn) {
            newStyle = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                    copyLiteralWithText(hover, MORE_INFO_JA)));
        }
        MutableComponent out = copyComponentWithStyle(component, newStyle);
        // The copy already holds the original siblings, so they are cleared and re-added in order
        // with the error line swapped.
        out.getSiblings().clear();
        for (int i = 0; i < siblings.size(); i++) {
            Component sibling = siblings.get(i);
            out.append(i == errorIndex && sawEn ? copyLiteralWithText(sibling, replacement) : sibling);
        }
        return out;
    }

    /**
     * The group counts only when all four change labels appear exactly once as plain literal
     * hovers, each in either language. A repeated label, a missing one, or all four already
     * Japanese leaves the message unchanged. Japanese hovers map back to their English key, so
     * mixed groups are still recognized.
     */
    private static Component translateChangesGroup(Component component) {
        List<Component> siblings = component.getSiblings();
        if (siblings == null || siblings.isEmpty()) return component;
        Map<String, Integer> keyToIndex = new HashMap<>();
        Map<Integer, String> replacementByIndex = new HashMap<>();
        for (int i = 0; i < siblings.size(); i++) {
            Style style = siblings.get(i).getStyle();
            if (style == null) continue;
            HoverEvent hover = style.getHoverEvent();
            if (hover == null || hover.getAction() != HoverEvent.Action.SHOW_TEXT) continue;
            Component hoverText = hover.getValue(HoverEvent.Action.SHOW_TEXT);
            if (hoverText == null || hoverText.getSiblings() != null && !hoverText.getSiblings().isEmpty()) continue;
            String text = literalText(hoverText);
            if (text == null) continue;
            String key = null;
            if (CHANGES_EN_TO_JA.containsKey(text)) key = text;
            else if (CHANGES_JA_TO_EN.containsKey(text)) key = CHANGES_JA_TO_EN.get(text);
            if (key == null) continue;
            if (keyToIndex.put(key, i) != null) return component;
            // Only English hovers get a replacement; siblings with Japanese hovers are appended as
            // they are.
            if (CHANGES_EN_TO_JA.containsKey(text)) replacementByIndex.put(i, CHANGES_EN_TO_JA.get(text));
        }
        if (keyToIndex.size() != 4 || !keyToIndex.keySet().equals(CHANGES_EN_TO_JA.keySet())) return component;
        if (replacementByIndex.isEmpty()) return component;
        MutableComponent out = copyComponent(component);
        out.getSiblings().clear();
        for (int i = 0; i < siblings.size(); i++) {
            Component sibling = siblings.get(i);
            String replacement = replacementByIndex.get(i);
            if (replacement == null) {
                out.append(sibling);
                continue;
            }
            Style style = sibling.getStyle();
            // This sibling passed the hover checks during the scan, so its style and SHOW_TEXT
            // hover are present here.
            Component oldHover = style.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT);
            MutableComponent newHover = copyLiteralWithText(oldHover, replacement);
            Style newStyle = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, newHover));
            out.append(copyComponentWithStyle(sibling, newStyle));
        }
        return out;
    }

    /**
     * Replaced only when the message is a lone literal with no siblings and its whole text is one
     * of the known messages.
     */
    private static Component translateSafeExact(Component component) {
        if (component.getSiblings() != null && !component.getSiblings().isEmpty()) return component;
        String text = literalText(component);
        if (text == null) return component;
        String ja = SAFE_EXACT_EN_TO_JA.get(text);
        return ja == null ? component : copyLiteralWithText(component, ja);
    }

    /**
     * Copies the contents and style, then appends the same child instances in order.
     */
    private static MutableComponent copyComponent(Component original) {
        MutableComponent copy = original.plainCopy().setStyle(original.getStyle());
        if (original.getSiblings() != null) for (Component child : original.getSiblings()) copy.append(child);
        return copy;
    }

    private static MutableComponent copyComponentWithStyle(Component original, Style style) {
        MutableComponent copy = original.plainCopy().setStyle(style);
        if (original.getSiblings() != null) for (Component child : original.getSiblings()) copy.append(child);
        return copy;
    }

    /**
     * Used for every text swap: the new literal takes the original style and children, so only the
     * text differs.
     */
    private static MutableComponent copyLiteralWithText(Component original, String text) {
        MutableComponent copy = Component.literal(text).setStyle(original.getStyle());
        if (original.getSiblings() != null) for (Component child : original.getSiblings()) copy.append(child);
        return copy;
    }

    /**
     * Null or non-literal contents yield null, which each caller treats as no match.
     */
    private static String literalText(Component component) {
        if (component == null) return null;
        return component.getContents() instanceof PlainTextContents.LiteralContents c ? c.text() : null;
    }
}
