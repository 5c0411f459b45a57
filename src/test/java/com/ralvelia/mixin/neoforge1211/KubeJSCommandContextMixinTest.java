/*
 * Drives the listener mixin's two handlers in the order the client uses them. First the outgoing
 * command is noted, then each incoming system chat packet passes through the reply handler. After
 * a command of the matching family its replies are translated; otherwise only rewrites that need
 * no family still apply. What send notes must reach the later receive, so each test calls them in
 * that order.
 */
package com.ralvelia.mixin.neoforge1211;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The two handlers, called as the woven ClientPacketListener calls them. */
class KubeJSCommandContextMixinTest {
    /**
     * An anonymous subclass gives the instance handlers a receiver.
     */
    private static final KubeJSCommandContextMixin LISTENER = new KubeJSCommandContextMixin() {};

    @Test
    void sentKubeJSHandThenItsReplyComesBackJapanese() throws Exception {
        send("/kubejs hand");
        assertEquals("手に持っているアイテム:", receive(Component.literal("Item in hand:")).content().getString());
    }

    @Test
    void withNoKubeJSCommandNotedOnlyTheFamilyFreeRewritesApply() throws Exception {
        send("/say hi");
        ClientboundSystemChatPacket heading = new ClientboundSystemChatPacket(Component.literal("Item in hand:"), false);
        // After /say the handler returns the very packet it was given for this family-bound
        // heading, unchanged.
        assertSame(heading, handle(heading));
        assertEquals("KubeJSエラーなしで再読み込みしました！",
                receive(Component.literal("Reloaded with no KubeJS errors!")).content().getString());
    }

    @Test
    void copyEntryHoverIsTranslatedAndWhatItCopiesStaysAsItWas() throws Exception {
        Style style = Style.EMPTY.withClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, "#minecraft:logs"))
                .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                        Component.literal("Item Tag [12 items]").append(" (Click to copy)")));
        // The hover text is built from two literal parts, and the expected Japanese joins them
        // into one line.
        Component reply = receive(Component.literal("- ").setStyle(style).append("#minecraft:logs")).content();
        assertEquals("アイテムタグ [12個]（クリックしてコピー）",
                reply.getStyle().getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT).getString());
        // The clipboard value and the visible text are checked as well, so only the hover text may
        // change.
        assertEquals("#minecraft:logs", reply.getStyle().getClickEvent().getValue());
        assertEquals("- #minecraft:logs", reply.getString());
    }

    private static void send(String command) throws ReflectiveOperationException {
        Method handler = KubeJSCommandContextMixin.class.getDeclaredMethod("ralvelia$captureKubeJSCommand", String.class, CallbackInfo.class);
        handler.setAccessible(true);
        // A non-cancellable CallbackInfo named sendCommand is what the woven method passes.
        handler.invoke(LISTENER, command, new CallbackInfo("sendCommand", false));
    }

    private static ClientboundSystemChatPacket receive(Component message) throws ReflectiveOperationException {
        return handle(new ClientboundSystemChatPacket(message, false));
    }

    private static ClientboundSystemChatPacket handle(ClientboundSystemChatPacket packet) throws ReflectiveOperationException {
        Method handler = KubeJSCommandContextMixin.class.getDeclaredMethod("ralvelia$translateKubeJSReply", ClientboundSystemChatPacket.class);
        handler.setAccessible(true);
        // The handler returns a packet, either the one it was given or a replacement, and receive
        // hands that back to the test.
        return (ClientboundSystemChatPacket) handler.invoke(LISTENER, packet);
    }
}
