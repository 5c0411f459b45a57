/*
 * Sends the dialogue manager's ClassLoader.getResourceAsStream calls to DialogueResources.open,
 * which gets both the loader and the resource name and supplies the stream the manager reads.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.DialogueResources;

import java.io.InputStream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Pseudo allows the target to be absent.
 */
@Pseudo
@Mixin(targets = "com.javic.slimpatch.dialogue.DialogueManager", remap = false)
public abstract class VillagersRebornDialogueMixin {
    /**
     * With method = "*", every getResourceAsStream call in any method of the target passes through
     * here, whether or not it loads dialogue.
     */
    @Redirect(
            method = "*",
            at = @At(value = "INVOKE",
                    target = "Ljava/lang/ClassLoader;getResourceAsStream(Ljava/lang/String;)Ljava/io/InputStream;",
                    remap = false),
            remap = false,
            require = 0
    )
    private static InputStream ralvelia$openDialogue(ClassLoader loader, String name) {
        return DialogueResources.open(loader, name);
    }
}
