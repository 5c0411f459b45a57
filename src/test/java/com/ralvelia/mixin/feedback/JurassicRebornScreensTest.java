/*
 * Calls the two handlers that the screen mixins weave in, directly by reflection. It checks that a
 * UI constant and three hologram labels come back in Japanese with ja_jp selected, and that with
 * en_us they come back as the same instance. The label handler works through a
 * CallbackInfoReturnable that already holds the screen's own value, and the test reads whatever
 * the handler leaves there.
 */
package com.ralvelia.mixin.feedback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import net.vit.jurassicreborn.client.screens.HologramSelectScreen;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The two Jurassic Reborn hooks, called as the woven screens call them. */
class JurassicRebornScreensTest {
    /**
     * An anonymous subclass gives the non-static label handler an instance to run on.
     */
    private static final HologramLabelsMixin LABELS = new HologramLabelsMixin() {};

    @Test
    void aScreenConstantIsJapanese() throws Exception {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        assertEquals("恐竜を選択", uiConstant("Select Dinosaur"));
    }

    @Test
    void theHologramLabelsAreJapanese() throws Exception {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        HologramSelectScreen screen = new HologramSelectScreen("Roaring", true, 45);
        assertEquals("ポーズ：咆哮", label("getPoseName", screen.getPoseName()));
        assertEquals("回転：オン", label("getRotateLabel", screen.getRotateLabel()));
        assertEquals("角度：45°", label("getAngleLabel", screen.getAngleLabel()));
    }

    @Test
    void withAnotherLanguageNothingChanges() throws Exception {
        Minecraft.getInstance().getLanguageManager().setSelected("en_us");
        String constant = "Select Dinosaur";
        // assertSame checks that the very same object is handed back, not just an equal string.
        assertSame(constant, uiConstant(constant));
        String pose = new HologramSelectScreen("Roaring", true, 45).getPoseName();
        assertSame(pose, label("getPoseName", pose));
    }

    private static String uiConstant(String constant) throws ReflectiveOperationException {
        Method handler = JurassicUIConstantsMixin.class.getDeclaredMethod("ralvelia$fixedUILabel", String.class);
        handler.setAccessible(true);
        // A null receiver works because the constant handler is static.
        return (String) handler.invoke(null, constant);
    }

    private static String label(String target, String returned) throws ReflectiveOperationException {
        // The callback is cancellable and starts out holding the screen's own return value, so a
        // handler that sets nothing leaves that value as the result.
        CallbackInfoReturnable<String> cir = new CallbackInfoReturnable<>(target, true, returned);
        Method handler = HologramLabelsMixin.class.getDeclaredMethod("ralvelia$hologramLabel", CallbackInfoReturnable.class);
        handler.setAccessible(true);
        handler.invoke(LABELS, cir);
        return cir.getReturnValue();
    }
}
