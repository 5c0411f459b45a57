/*
 * Runs each string that the villager debug command turns into a chat component through
 * VillagersRebornText.translate, so the command's feedback shows the translated text.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.VillagersRebornText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.commands.SlimPatchDebugCommand", remap = false)
public abstract class VrTextSlimPatchDebugCommandMixin {
    /**
     * The list names both the command methods and their synthetic lambda$ methods, because a
     * string built inside a lambda is compiled into the lambda's own method, not into the method
     * that declares it. A listed name with no match finds nothing, which require = 0 allows.
     */
    @ModifyArg(
            method = {
                "clearExpecting",
                "getPlayer",
                "lambda$clearExpecting$11",
                "lambda$setAgeReady$13",
                "lambda$setAgeStage$12",
                "lambda$setExpecting$10",
                "lambda$setGolden$9",
                "lambda$setRelationship$8",
                "setAgeReady",
                "setAgeStage",
                "setExpecting",
                "setGolden",
                "setRelationship"
            },
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;m_237113_(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
                    remap = false),
            remap = false,
            require = 0
    )
    private static String ralvelia$lit1(String text) {
        // No index is given; the factory has one String parameter, so that is the argument
        // replaced.
        return VillagersRebornText.translate(text);
    }
}
