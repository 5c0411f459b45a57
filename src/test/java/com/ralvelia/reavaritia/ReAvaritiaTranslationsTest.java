/*
 * Runs the screen mixins' handlers by reflection, some inside the woven helper of a screen class,
 * and checks the Japanese they return with ja_jp selected. The static literal row applies only
 * when its owner screen is on the call stack. Called outside any screen, or inside another
 * screen's woven helper, it returns the English text.
 */
package com.ralvelia.reavaritia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvelia.mixin.reavaritia.ChannelDefaultMixin;
import com.ralvelia.mixin.reavaritia.FabricLiteralMixin;
import com.ralvelia.mixin.reavaritia.ForgeStaticLiteralMixin;
import committee.nova.mods.avaritia.api.client.screen.ItemSelectScreen;
import committee.nova.mods.avaritia.client.screen.TesseractChannelScreen;
import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Re:Avaritia screen text, through the mixins' handlers run as the woven screens' code. */
class ReAvaritiaTranslationsTest {
    @BeforeAll
    static void japanese() {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void screenLiteralIsTranslatedOnFabricAndForge() throws Exception {
        // The Fabric handler is an instance method, so it gets an anonymous instance; the Forge
        // and channel handlers are static and take null.
        assertEquals("個数を編集", ItemSelectScreen.woven(() -> handler(FabricLiteralMixin.class, new FabricLiteralMixin() {},
                "ralvelia$reavaritiaLiteral", "Edit Count")));
        assertEquals("アイテムを選択", ItemSelectScreen.woven(() -> handler(ForgeStaticLiteralMixin.class, null,
                "ralvelia$reavaritiaStaticLiteral", "Select Item")));
    }

    @Test
    void defaultChannelNameIsTranslated() throws Exception {
        // The handler is given the screen's own default channel name and must return the Japanese
        // one.
        assertEquals("デフォルトのチャンネル", TesseractChannelScreen.woven(() -> handler(ChannelDefaultMixin.class, null,
                "ralvelia$reavaritiaDefaultName", "默认的频道")));
    }

    @Test
    void rowAppliesOnlyWithItsOwnerOnTheStack() throws Exception {
        assertEquals("Select Item", handler(ForgeStaticLiteralMixin.class, null, "ralvelia$reavaritiaStaticLiteral", "Select Item"));
        assertEquals("Select Item", TesseractChannelScreen.woven(() -> handler(ForgeStaticLiteralMixin.class, null,
                "ralvelia$reavaritiaStaticLiteral", "Select Item")));
    }

    /**
     * Returns Object so the result can be compared with assertEquals directly, whether it comes
     * straight from the handler or through woven.
     */
    private static Object handler(Class<?> mixin, Object target, String name, String text) throws Exception {
        Method method = mixin.getDeclaredMethod(name, String.class);
        method.setAccessible(true);
        return method.invoke(target, text);
    }
}
