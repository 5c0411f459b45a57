package com.ralvelia.hc2.mixin;

import com.ralvelia.hc2.HcEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Passes a String the font measures or draws through HcEngine's render stage, so its width and
 * its glyphs both come from the same translation.
 */
@Pseudo
@Mixin(
        targets = {
                "net.minecraft.class_327",
                "net.minecraft.client.gui.Font",
                "net.minecraft.client.gui.FontRenderer"
        },
        remap = false
)
public abstract class RenderHook {

    // width(String) and the String draw methods under each mapping; "drawInBatch*" takes every
    // overload, and those without a String parameter are left alone.
    @ModifyVariable(
            method = {
                    "drawInBatch*",
                    "func_238421_b_",
                    "func_78256_a",
                    "m_271703_",
                    "m_92895_",
                    "method_1727",
                    "method_27521",
                    "width(Ljava/lang/String;)I"
            },
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private static String ralvelia$hc2Render(String text) {
        // One static handler serves every method named above. ordinal 0 rewrites only the first
        // String argument of each, and require = 0 means a name absent from the loaded class
        // injects nothing rather than failing.
        return HcEngine.render(text);
    }
}
