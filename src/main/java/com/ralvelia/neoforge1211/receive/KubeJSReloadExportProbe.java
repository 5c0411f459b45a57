/*
 * Rewrites the chat output of the KubeJS server-script reload and the debug export into Japanese
 * when the context names one of those families. Every other message, and any message that a
 * rewrite leaves unchanged or that throws, goes on to KubeJSInformationCopyTranslator.translate.
 * The reload message is matched by its structure: an exact English root literal with exactly one
 * '/reload' sibling. That sibling must run a command and show a 'Click to run' hover, and the
 * message is rebuilt with Japanese text and hover but the same click. The export start line is
 * rewritten while the family stays active; the done line is rewritten and also ends the family.
 */
package com.ralvelia.neoforge1211.receive;

import java.util.List;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.PlainTextContents;

public final class KubeJSReloadExportProbe {
    private static final String RELOAD_ROOT_EN = "Done! To reload recipes, tags, loot tables and other datapack things, run ";
    private static final String RELOAD_ROOT_JA = "完了！ レシピ、タグ、ルートテーブルなどのデータパック要素を再読み込みするには ";
    private static final String CLICK_TO_RUN_EN = "Click to run";
    private static final String CLICK_TO_RUN_JA = "クリックして実行";

    private static final String DATA_EXPORT_START_EN = "Reloading server and exporting data...";
    private static final String DATA_EXPORT_START_JA = "サーバーを再読み込みしてデータをエクスポートしています...";
    private static final String DATA_EXPORT_DONE_EN = "Done! Export in local/kubejs/export";
    private static final String DATA_EXPORT_DONE_JA = "完了！ local/kubejs/export に出力しました";

    private KubeJSReloadExportProbe() {
    }

    /**
     * Null passes through as null. A different instance from a rewrite means it matched; an
     * unchanged message falls through to the shared translator.
     */
    public static Component inspect(Component message) {
        if (message == null) {
            return null;
        }

        try {
            KubeJSReceiveContext.Family family = KubeJSReceiveContext.current();
            if (family == KubeJSReceiveContext.Family.RELOAD_SERVER) {
                Component rewritten = translateReload(message);
                if (rewritten != message) {
                    return rewritten;
                }
            } else if (family == KubeJSReceiveContext.Family.EXPORT_DEBUG) {
                Component rewritten = translateExport(message);
                if (rewritten != message) {
                    return rewritten;
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
            // On failure, fall through to the generic translator.
        }

        return KubeJSInformationCopyTranslator.translate(message);
    }

    private static Component translateReload(Component message) {
        if (!RELOAD_ROOT_EN.equals(literalText(message))) {
            return message;
        }

        // The root must have exactly one child, the command text; anything else is left unchanged.
        List<Component> roots = message.getSiblings();
        if (roots == null || roots.size() != 1) {
            return message;
        }

        Component command = roots.get(0);
        String commandText = literalText(command);
        // Both the quoted and the unquoted command form are accepted, and the same text is kept in
        // the output.
        if (!"'/reload'".equals(commandText) && !"/reload".equals(commandText)) {
            return message;
        }

        Style style = command.getStyle();
        if (style == null || style.getClickEvent() == null || style.getClickEvent().getAction() != ClickEvent.Action.RUN_COMMAND) {
            return message;
        }

        HoverEvent hover = style.getHoverEvent();
        if (hover == null || hover.getAction() != HoverEvent.Action.SHOW_TEXT) {
            return message;
        }

        // The pattern check also rejects a null value.
        Object hoverValue = hover.getValue(HoverEvent.Action.SHOW_TEXT);
        if (!(hoverValue instanceof Component hoverText)) {
            return message;
        }

        List<Component> hoverSiblings = hoverText.getSiblings();
        if (hoverSiblings == null || !hoverSiblings.isEmpty() || !CLICK_TO_RUN_EN.equals(literalText(hoverText))) {
            return message;
        }

        MutableComponent localizedHover = copyLiteralWithText(hoverText, CLICK_TO_RUN_JA);
        Style localizedHoverEvent = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, localizedHover));
        // setStyle replaces the copied style with the one carrying the Japanese hover, which still
        // holds the original click event.
        MutableComponent localizedCommand = copyLiteralWithText(command, commandText)
                .setStyle(localizedHoverEvent);
        // The root keeps the original message's style; only its text and the command's hover
        // change.
        MutableComponent rewritten = Component.literal(RELOAD_ROOT_JA)
                .setStyle(message.getStyle())
                .append(localizedCommand);

        KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.RELOAD_SERVER);
        return rewritten;
    }

    /**
     * Only sibling-free messages are checked. The start line is translated without finishing, so
     * the done line can still match within the 120-second window.
     */
    private static Component translateExport(Component message) {
        List<Component> siblings = message.getSiblings();
        if (siblings == null || !siblings.isEmpty()) {
            return message;
        }

        String text = literalText(message);
        if (DATA_EXPORT_START_EN.equals(text)) {
            return copyLiteralWithText(message, DATA_EXPORT_START_JA);
        }
        if (DATA_EXPORT_DONE_EN.equals(text)) {
            MutableComponent rewritten = copyLiteralWithText(message, DATA_EXPORT_DONE_JA);
            KubeJSReceiveContext.finish(KubeJSReceiveContext.Family.EXPORT_DEBUG);
            return rewritten;
        }

        return message;
    }

    /**
     * Same copying rule as in the command output translator: new literal text, the source's style,
     * and its siblings appended in order.
     */
    private static MutableComponent copyLiteralWithText(Component source, String text) {
        MutableComponent rewritten = Component.literal(text).setStyle(source.getStyle());
        List<Component> siblings = source.getSiblings();
        if (siblings != null) {
            for (Component sibling : siblings) {
                rewritten.append(sibling);
            }
        }
        return rewritten;
    }

    private static String literalText(Component component) {
        if (component == null) {
            return null;
        }
        if (component.getContents() instanceof PlainTextContents.LiteralContents literalText) {
            return literalText.text();
        }
        return null;
    }
}
