/*
 * Mixin that runs after the language table has been filled in, for whichever listed target class
 * and method exists, and hands HcEngine the class the handler was merged into.
 */
package com.ralvelia.hc2.mixin;

import com.ralvelia.hc2.HcEngine;

import java.lang.invoke.MethodHandles;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * HardcodedChanger2 Mixin：在语言表注入完成后通知 HcEngine。
 */
@Pseudo
@Mixin(
        targets = {
                "net.minecraft.class_2477",
                "net.minecraft.locale.Language",
                "net.minecraft.util.text.LanguageMap"
        },
        remap = false
)
public abstract class LanguageHook {

    // With @Pseudo and require = 0, loading goes on without error when no listed target class or
    // method name is present.
    @Inject(
            method = {
                    "func_240594_a_",
                    "inject",
                    "m_128114_",
                    "method_29427"
            },
            at = @At("RETURN"),
            require = 0,
            remap = false
    )
    private static void ralvelia$hc2LanguageInjected(CallbackInfo ci) {
        // Inside a mixin this lookup resolves to the target class the handler was merged into, so
        // HcEngine learns which language class fired.
        HcEngine.onLanguageInjected(MethodHandles.lookup().lookupClass());
    }
}
