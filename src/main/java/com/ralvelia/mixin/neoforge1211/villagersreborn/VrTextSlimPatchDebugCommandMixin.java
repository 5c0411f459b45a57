/*
 * Sends the text given to Component.literal in the debug command's listed methods, and in the
 * lambdas inside them, through VillagersRebornText.translate.
 */
package com.ralvelia.mixin.neoforge1211.villagersreborn;

import com.ralvelia.villagersreborn.VillagersRebornText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.commands.SlimPatchDebugCommand", remap = false)
public abstract class VrTextSlimPatchDebugCommandMixin {
    /**
     * The string is the call's only argument, so no index is needed. Whatever translate returns is
     * what the component is built from, before the message is sent.
     */
    @ModifyArg(
            method = {"clearExpecting", "getPlayer", "lambda$clearExpecting$11", "lambda$setAgeReady$13", "lambda$setAgeStage$12", "lambda$setExpecting$10", "lambda$setGolden$9", "lambda$setRelationship$8", "setAgeReady", "setAgeStage", "setExpecting", "setGolden", "setRelationship"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;literal(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
                    remap = false
            ), require = 0, remap = false
    )
    private static String ralvelia$lit1(String text) {
        return VillagersRebornText.translate(text);
    }
}
