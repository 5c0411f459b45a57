/*
 * Calls the hc2 hook handlers and the XenoTech display handlers the way their woven targets would,
 * after the BeforeAll step has switched the game to Japanese through a woven Language.
 * TestLoaders.woven merges each mixin into its target in a separate loader, so instance handlers
 * are looked up on the woven class and invoked on instances of it. The static literal and render
 * hooks are invoked straight on their mixin classes with no receiver. Tooltip lines go through
 * TooltipPatch.onTooltip, which rewrites the list in place, and
 * TooltipTextTranslations.translateList, which hands back the same list when nothing matches.
 */
package com.ralvelia.hc2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dairymoose.xenotech.client.gui.screens.TerminalScrollPanel;
import com.ralvelia.TestLoaders;
import com.ralvelia.TooltipPatch;
import com.ralvelia.TooltipTextTranslations;
import com.ralvelia.control.mixin.XenotechItemNameMixin;
import com.ralvelia.control.mixin.XenotechTerminalMixin;
import com.ralvelia.hc2.mixin.LanguageHook;
import com.ralvelia.hc2.mixin.LiteralHook;
import com.ralvelia.hc2.mixin.RenderHook;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The hc2 hooks and the XenoTech display called as their woven targets call them, once the game is in Japanese. */
class HcHooksTest {
    /** Language.inject with a Japanese language, and the language hook at its return. */
    @BeforeAll
    static void japanese() throws Exception {
        // The woven Language lives in its own loader, so its class is used for the reflective
        // calls.
        Class<?> language = TestLoaders.woven(Language.class, LanguageHook.class);
        // inject receives a Language built from a map that only sets language.code to ja_jp.
        language.getMethod("inject", language).invoke(null,
                language.getConstructor(Map.class).newInstance(Map.of("language.code", "ja_jp")));
        // The hook is called as it would be at the return of inject; afterwards HcEngine must
        // report Japanese.
        handler(language, "ralvelia$hc2LanguageInjected", CallbackInfo.class).invoke(null, new CallbackInfo("inject", false));
    }

    /**
     * setAccessible is needed because the handlers are not public.
     */
    private static Method handler(Class<?> owner, String name, Class<?>... parameters) throws NoSuchMethodException {
        Method handler = owner.getDeclaredMethod(name, parameters);
        handler.setAccessible(true);
        return handler;
    }

    @Test
    void literalAndRenderHooksAnswerFromTheRules() throws Exception {
        assertTrue(HcEngine.isJapanese());
        // The leading spaces and the colon survive the translation.
        assertEquals("   実行時のコマンド:", handler(LiteralHook.class, "ralvelia$hc2Literal", String.class)
                .invoke(null, "   Commands on Fire:"));
        assertEquals("戦利品の樽", handler(RenderHook.class, "ralvelia$hc2Render", String.class).invoke(null, "Loot Barrel"));
    }

    @Test
    void tooltipLinesGoThroughTheRules() {
        // Magic Wand has no rule and stays English, while Loot Barrel is translated.
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Loot Barrel"), Component.literal("Magic Wand")));
        TooltipPatch.onTooltip(new ItemTooltipEvent(lines));
        assertEquals(List.of("戦利品の樽", "Magic Wand"), lines.stream().map(Component::getString).toList());
        List<Component> unchanged = List.of(Component.literal("Magic Wand"));
        // assertSame: with no match, translateList returns its argument itself.
        assertSame(unchanged, TooltipTextTranslations.translateList(unchanged));
    }

    @Test
    void xenotechItemNameAndTerminalLineAreJapanese() throws Exception {
        Class<?> stack = TestLoaders.woven(ItemStack.class, XenotechItemNameMixin.class);
        // An item with the blueprints key and a custom name, so the name handler has something to
        // rewrite.
        Object blueprints = stack.getConstructor(Item.class).newInstance(new Item("item.xenotech.blueprints"));
        stack.getMethod("setHoverName", Component.class).invoke(blueprints, Component.literal("Alpha Blueprints"));
        // The return value starts as the unhooked hover name; the handler replaces it, keeping
        // "Alpha" in the Japanese form.
        CallbackInfoReturnable<Object> name = new CallbackInfoReturnable<>("getHoverName", true,
                stack.getMethod("getHoverName").invoke(blueprints));
        handler(stack, "ralvelia$xenoName", CallbackInfoReturnable.class).invoke(blueprints, name);
        assertEquals("Alphaの設計図", ((Component) name.getReturnValue()).getString());

        Class<?> panel = TestLoaders.woven(TerminalScrollPanel.class, XenotechTerminalMixin.class);
        Object terminal = panel.getConstructor(Minecraft.class, int.class, Style.class)
                .newInstance(Minecraft.getInstance(), 200, Style.EMPTY);
        // No initial value; the handler sets the returned lines from the text it is given.
        CallbackInfoReturnable<List<String>> lines = new CallbackInfoReturnable<>("buildLines", true);
        handler(panel, "ralvelia$xenoLines", String.class, CallbackInfoReturnable.class).invoke(terminal, "Terminal ready.", lines);
        assertEquals(List.of("端末の準備ができました。"), lines.getReturnValue());
    }
}
