/*
 * Checks that TooltipPatch turns Terramity tooltip lines into Japanese while keeping their Style,
 * and leaves a line with no table entry as the same object. post imitates Forge's client bus: it
 * first checks that TooltipPatch's EventBusSubscriber annotation names the mod id ralvelia, the
 * Forge bus and the client side. It then invokes each public static one-argument @SubscribeEvent
 * method whose parameter type accepts the event.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Terramity tooltips, through an ItemTooltipEvent posted to TooltipPatch as Forge's client bus does. */
class TooltipPatchTest {
    @BeforeAll
    static void japanese() {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void terramityTooltipLinesInJapaneseKeepTheirStyle() throws Exception {
        Style style = Style.EMPTY.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal("Terramity")));
        // The § colour code stays in the literal text and must still lead the Japanese line; the
        // list is mutable because lines are replaced in place.
        List<Component> tooltip = new ArrayList<>(List.of(Component.literal("§9+2 Summon Slots").setStyle(style)));
        post(new ItemTooltipEvent(tooltip));
        assertEquals("§9+2 サモンスロット", tooltip.get(0).getString());
        assertSame(style, tooltip.get(0).getStyle());
    }

    @Test
    void aLineNoTableKnowsStaysAsItIs() throws Exception {
        Component line = Component.literal("Sharpness V");
        List<Component> tooltip = new ArrayList<>(List.of(line));
        post(new ItemTooltipEvent(tooltip));
        // assertSame: an unknown line is not even copied, the original Component stays in the
        // list.
        assertSame(line, tooltip.get(0));
    }

    /** Forge, on the client: each static @SubscribeEvent method of a client @Mod.EventBusSubscriber on the Forge bus gets the event. */
    private static void post(Event event) throws Exception {
        Mod.EventBusSubscriber subscriber = TooltipPatch.class.getAnnotation(Mod.EventBusSubscriber.class);
        assertTrue(subscriber.modid().equals("ralvelia") && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                && List.of(subscriber.value()).contains(Dist.CLIENT));
        // getMethods returns public methods only, so a non-public subscriber would not be called
        // here.
        for (Method method : TooltipPatch.class.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(null, event);
            }
        }
    }
}
