/*
 * Loads the mod's ja_jp lang file into the I18n table, then runs the argument handler against a
 * TranslatableContents for the strain message and checks what the handler puts in the callback.
 * For the arguments "Strain Alpha" and "Alpha", it returns a translatable component whose resolved
 * text is Japanese. For "Frosty" it leaves the callback uncancelled, so the original argument
 * stands.
 */
package com.ralvelia.mixin.popular1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** BioForge strain arguments, as the woven TranslatableContents.getArgument asks for them, shown with the mod's ja_jp lang file. */
class BioForgeStrainDisplayMixinTest {
    @Test
    void anUnnamedStrainIsShownInJapanese() throws Exception {
        try (Reader in = new InputStreamReader(BioForgeStrainDisplayMixin.class.getResourceAsStream("/assets/ralvelia/lang/ja_jp.json"),
                StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                // Every key of the lang file goes into I18n.ENTRIES, so the later lookup can
                // resolve the key the handler returns.
                I18n.ENTRIES.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        CallbackInfoReturnable<FormattedText> cir = argument(new TranslatableContents("command.bioforge.strain.current", null,
                new Object[] {"Strain Alpha", "Alpha"}), 0);
        // The handler's result is a component with translatable contents; its key and args are
        // resolved again through I18n to get the text the player sees.
        TranslatableContents shown = (TranslatableContents) ((MutableComponent) cir.getReturnValue()).getContents();
        assertEquals("菌株 Alpha", I18n.m_118938_(shown.getKey(), shown.getArgs()));
    }

    @Test
    void aStrainWithANameKeepsIt() throws Exception {
        // Setting a return value on a cancellable callback cancels it, so not cancelled means the
        // handler set nothing.
        assertFalse(argument(new TranslatableContents("command.bioforge.strain.current", null,
                new Object[] {"Frosty", "Alpha"}), 0).isCancelled());
    }

    private static CallbackInfoReturnable<FormattedText> argument(TranslatableContents contents, int index) throws ReflectiveOperationException {
        // The overrides forward the two shadowed accessors to the real contents, so the handler
        // sees its key and arguments.
        BioForgeStrainDisplayMixin mixin = new BioForgeStrainDisplayMixin() {
            @Override
            public String m_237508_() {
                return contents.m_237508_();
            }

            @Override
            public Object[] m_237523_() {
                return contents.m_237523_();
            }
        };
        // The callback starts with no value and is cancellable, which setReturnValue requires.
        CallbackInfoReturnable<FormattedText> cir = new CallbackInfoReturnable<>("m_237509_", true);
        Method handler = BioForgeStrainDisplayMixin.class.getDeclaredMethod("ralvelia$bioForgeArgument", int.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        handler.invoke(mixin, index, cir);
        return cir;
    }
}
