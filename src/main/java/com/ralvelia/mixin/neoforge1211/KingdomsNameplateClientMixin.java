/*
 * Swaps the label string passed to the nameplate layout call inside interactionNameplate for
 * KingdomsDisplayNames.forEntity's result, using the screen's own villager entity id.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Translates the villager label passed to {@code VillagerInteractionTextLayout.nameplate(...)}, so
 * the layout measures and draws the translated name.
 */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.client.interaction.VillagerInteractionScreen",
        remap = false)
public abstract class KingdomsNameplateClientMixin {
    /**
     * Shadows the screen's final field, so the id is read from the screen instance when the layout
     * call happens.
     */
    @Shadow
    @Final
    private int villagerEntityId;

    /**
     * Index 1 is the String argument, after the Font. require = 1 makes Mixin report an error if
     * the screen class is present but this nameplate call is not found in interactionNameplate.
     */
    @ModifyArg(
            method = "interactionNameplate",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jvn/villagerretaliation/client/interaction/VillagerInteractionTextLayout;nameplate(Lnet/minecraft/client/gui/Font;Ljava/lang/String;II)Lcom/jvn/villagerretaliation/client/interaction/VillagerInteractionTextLayout$Nameplate;"),
            index = 1,
            require = 1,
            remap = false)
    private String ralvelia$kanaName(String original) {
        return KingdomsDisplayNames.forEntity(villagerEntityId, original);
    }
}
