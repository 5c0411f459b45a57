package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.DialogueResources;

import java.io.InputStream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Pseudo allows the target to be absent; the method below carries no injection annotation.
 */
@Pseudo
@Mixin(targets = "com.javic.slimpatch.dialogue.DialogueManager", remap = false)
public abstract class VillagersRebornDialogueMixin {
    /**
     * Hands dialogue resource opening to DialogueResources with the same loader and name.
     */
    private static InputStream ralvelia$openDialogue(ClassLoader loader, String name) {
        return DialogueResources.open(loader, name);
    }
}
