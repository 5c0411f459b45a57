/*
 * Calls the static constant handlers of several display mixins directly and checks the text they
 * return on a Forge 1.20.1 client with ja_jp selected. A string is translated only by the mixin of
 * the screen whose table holds it. The same text passed through another screen's handler comes
 * back as the same instance.
 */
package com.ralvelia.mixin.popular1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Fixed strings of popular mods' screens and the Passive Skill Tree captions, as the woven screens hand them over on a Forge 1.20.1 client. */
class PopularDisplayMixinsTest {
    @BeforeAll
    static void forge1201ClientInJapanese() {
        FMLLoader.setVersionInfo(new FMLLoader.VersionInfo("1.20.1"));
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void aFixedStringOfAPopularModScreenIsJapanese() throws Exception {
        assertEquals("生産速度", constant(FixedDisplay02Mixin.class, "ralvelia$display0", "Production rate"));
    }

    @Test
    void aFixedStringOfAnotherScreenClassIsNotTaken() throws Exception {
        String text = "Production rate";
        assertSame(text, constant(FixedDisplay12Mixin.class, "ralvelia$display0", text));
    }

    @Test
    void theSkillTreeSearchHintIsJapanese() throws Exception {
        assertEquals("検索...", constant(SkillTreeSearchDisplayMixin.class, "ralvelia$hint", "Search..."));
    }

    private static String constant(Class<?> mixin, String name, String value) throws ReflectiveOperationException {
        Method handler = mixin.getDeclaredMethod(name, String.class);
        handler.setAccessible(true);
        // A null receiver works because these handlers are static.
        return (String) handler.invoke(null, value);
    }
}
