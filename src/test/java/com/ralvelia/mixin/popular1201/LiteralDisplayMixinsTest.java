/*
 * Runs the request and mode handlers as a chain on each literal, the second receiving the first's
 * output, through both the plain and the styled visit of LiteralContents. Before each test the mod
 * ids are marked loaded, ja_jp is selected in both the language manager and I18n, and the thread
 * is renamed "Render thread"; the old name is restored after each test. Text that no table knows,
 * and any text under another language, must come back as the same String instance.
 */
package com.ralvelia.mixin.popular1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The two hooks on every literal visit, called on the render thread as the woven LiteralContents calls them. */
class LiteralDisplayMixinsTest {
    private static final RequestLiteralDisplayMixin REQUEST = new RequestLiteralDisplayMixin() {};
    private static final CodModesLiteralDisplayMixin COD_MODES = new CodModesLiteralDisplayMixin() {};
    private String threadName;

    @BeforeEach
    void japaneseClientOnTheRenderThread() {
        // Marking these ids loaded on both loaders lets the rows for those mods apply.
        ModList.get().loadedIds().addAll(List.of("bobsoriginiumdream", "torchesbecomesunlight", "codmodes"));
        FabricLoader.getInstance().loadedIds().add("remnant_bosses");
        language("ja_jp");
        // The old name is saved so restoreThreadName can put it back for later tests on this
        // thread.
        threadName = Thread.currentThread().getName();
        Thread.currentThread().setName("Render thread");
    }

    @AfterEach
    void restoreThreadName() {
        Thread.currentThread().setName(threadName);
    }

    @Test
    void literalsOfTheKnownModsAreJapanese() {
        assertEquals("源石感染率：42%", plain("Originium infection rate: 42%"));
        assertEquals("松明の火が消えた。", styled("The torch goes out."));
        assertEquals("骨影が目覚めた！", plain("The Ossukage has awakened!"));
        assertEquals("チームデスマッチ", styled("Team Deathmatch"));
    }

    @Test
    void aLiteralNoTableKnowsComesBackAsTheSameString() {
        String text = "Originium infection rate";
        // A prefix of a known line is not matched, and the same instance comes back from both
        // visits.
        assertSame(text, plain(text));
        assertSame(text, styled(text));
    }

    @Test
    void withAnotherLanguageNothingChanges() {
        language("en_us");
        for (String text : new String[] {"The torch goes out.", "The Ossukage has awakened!", "Team Deathmatch"}) {
            assertSame(text, plain(text));
        }
    }

    private static void language(String code) {
        Minecraft.getInstance().getLanguageManager().setSelected(code);
        // The code goes into I18n.ENTRIES under language.code as well as into the language
        // manager, so both report the same language.
        I18n.ENTRIES.put("language.code", code);
    }

    private static String plain(String text) {
        // The plain visitor passes the text to the request handler first and its result to the
        // mode handler, then wraps the result in an Optional so orElseThrow returns it.
        return new LiteralContents(text).<String>m_213874_(visited -> Optional.of(
                handle(COD_MODES, "ralvelia$codModesPlain", handle(REQUEST, "ralvelia$requestPlain", visited)))).orElseThrow();
    }

    private static String styled(String text) {
        // The styled visit ignores the style and chains the two styled handlers the same way.
        return new LiteralContents(text).<String>m_213724_((style, visited) -> Optional.of(
                handle(COD_MODES, "ralvelia$codModesStyled", handle(REQUEST, "ralvelia$requestStyled", visited))), Style.EMPTY).orElseThrow();
    }

    private static String handle(Object mixin, String name, String text) {
        try {
            // The handlers are declared on the mixin class, which is the superclass of the
            // anonymous instance; hence getSuperclass.
            Method handler = mixin.getClass().getSuperclass().getDeclaredMethod(name, String.class);
            handler.setAccessible(true);
            return (String) handler.invoke(mixin, text);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError so the helper throws no checked exception
            // and can be called inside the visitor lambdas.
            throw new AssertionError(e);
        }
    }
}
