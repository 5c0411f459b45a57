/*
 * Runs the Enchanted and MCA Quests system-chat handlers of both mixin copies (1.20.1 and 1.21.1)
 * against chat packets while the game is in Japanese. handle and sendCommand look the handler up
 * by reflection on the mixin class and call it the way the woven ClientPacketListener would,
 * passing a packet and receiving the packet to show. For MCA Quests the order matters: the command
 * handler runs first, and the reply handler's result depends on which command it saw, so a
 * "Reloaded" reply is translated after "mcaquests reload" and left alone after "mcaquests list".
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Enchanted's and MCA Quests' system chat, through the ClientPacketListener handlers of both copies (1.20.1 and 1.21.1). */
class SystemChatMixinsTest {
    /**
     * The trailing {} makes an anonymous subclass of each mixin, which is why the helpers below
     * look handlers up on getSuperclass().
     */
    private static final List<Object> ENCHANTED = List.of(
            new com.ralvelia.mixin.enchanted.EnchantedMessageMixin() {},
            new com.ralvelia.mixin.neoforge1211.enchanted.EnchantedMessageMixin() {});
    private static final List<Object> MCA_QUESTS = List.of(
            new com.ralvelia.mixin.mcaquests.McaQuestsCommandReplyMixin() {},
            new com.ralvelia.mixin.neoforge1211.mcaquests.McaQuestsCommandReplyMixin() {});

    @BeforeAll
    static void japanese() {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void enchantedMessagesInJapaneseKeepTheirStyle() throws Exception {
        // A style carrying a hover event; the same Style object must still be on the translated
        // text.
        Style style = Style.EMPTY.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal("Enchanted")));
        for (Object listener : ENCHANTED) {
            // A new packet on each pass, with overlay set to true so the flag can be checked after
            // the handler.
            ClientboundSystemChatPacket packet = new ClientboundSystemChatPacket(Component.literal("Steve has tried to taglock you").setStyle(style), true);
            ClientboundSystemChatPacket shown = handle(listener, "ralvelia$enchantedMessage", packet);
            assertEquals("Steveがあなたにタグロックを試みました", shown.content().getString());
            assertSame(style, shown.content().getStyle());
            assertTrue(shown.overlay());
        }
    }

    @Test
    void mcaQuestsRepliesInJapaneseForTheCommandSent() throws Exception {
        for (Object listener : MCA_QUESTS) {
            // Each copy first sees its own reload command, so its reply handler matches this reply
            // to it.
            sendCommand(listener, "mcaquests reload");
            ClientboundSystemChatPacket shown = handle(listener, "ralvelia$mcaquestsReply", packet("Reloaded 12 quests."));
            assertEquals("クエストを12件再読み込みしました。", shown.content().getString());
        }
    }

    @Test
    void aReplyToACommandNotSentIsLeftAlone() throws Exception {
        Object listener = MCA_QUESTS.get(0);
        sendCommand(listener, "mcaquests list");
        ClientboundSystemChatPacket packet = packet("Reloaded 12 quests.");
        // assertSame: the handler hands back the very packet it was given, not an equal copy.
        assertSame(packet, handle(listener, "ralvelia$mcaquestsReply", packet));
    }

    private static ClientboundSystemChatPacket packet(String text) {
        return new ClientboundSystemChatPacket(Component.literal(text), false);
    }

    /** As the woven send-command method does at its HEAD. */
    private static void sendCommand(Object listener, String command) throws Exception {
        // The Inject assertion checks that the handler runs at HEAD, before the command is sent.
        Method handler = listener.getClass().getSuperclass().getDeclaredMethod("ralvelia$mcaquestsCommand", String.class, CallbackInfo.class);
        assertEquals("HEAD", handler.getAnnotation(Inject.class).at()[0].value());
        handler.setAccessible(true);
        // A non-cancellable CallbackInfo named after the woven method, as a HEAD injection
        // receives it.
        handler.invoke(listener, command, new CallbackInfo("sendCommand", false));
    }

    /** As the woven handleSystemChat does with its packet argument. */
    private static ClientboundSystemChatPacket handle(Object listener, String name, ClientboundSystemChatPacket packet) throws Exception {
        // The handler returns the packet that the woven method then goes on to show.
        Method handler = listener.getClass().getSuperclass().getDeclaredMethod(name, ClientboundSystemChatPacket.class);
        handler.setAccessible(true);
        return (ClientboundSystemChatPacket) handler.invoke(listener, packet);
    }
}
