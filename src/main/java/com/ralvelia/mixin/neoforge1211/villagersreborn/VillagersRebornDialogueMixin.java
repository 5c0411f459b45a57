/*
 * Sends every resource-stream open in the dialogue manager through DialogueResources, so that
 * class decides what stream the dialogue files are read from.
 */
package com.ralvelia.mixin.neoforge1211.villagersreborn;

import com.ralvelia.villagersreborn.DialogueResources;

import java.io.InputStream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.dialogue.DialogueManager", remap = false)
public abstract class VillagersRebornDialogueMixin {
    /**
     * Replaces each ClassLoader.getResourceAsStream call in any method of the target, passing on
     * the same loader and path. The original call isn't made here, and the stream returned by
     * DialogueResources.open is what the dialogue manager reads.
     */
    @Redirect(
            method = "*",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/ClassLoader;getResourceAsStream(Ljava/lang/String;)Ljava/io/InputStream;",
                    remap = false
            ), require = 0, remap = false)
    private static InputStream ralvelia$openDialogue(ClassLoader cl, String path) {
        return DialogueResources.open(cl, path);
    }
}
