/*
 * Sends the villager dialogue screen's visible text through VillagersRebornText.translate at three
 * kinds of sites: strings made into components, strings drawn directly with GuiGraphics, and fixed
 * reply lines chosen in onActionClicked. The three handlers are independent, and under require = 0
 * any of them can match nothing without affecting the others.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.VillagersRebornText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.client.gui.VillagerDialogueScreen", remap = false)
public abstract class VrTextVillagerDialogueScreenMixin {
    /**
     * Catches strings just before the String-to-MutableComponent factory in wrapped centered
     * drawing and option labels; no index is needed, because the factory has a single String
     * parameter.
     */
    @ModifyArg(
            method = {
                "drawWrappedBorderedCentered",
                "getDialogueOptionLabel"
            },
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;m_237113_(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
                    remap = false),
            remap = false,
            require = 0
    )
    private String ralvelia$lit1(String text) {
        return VillagersRebornText.translate(text);
    }

    /**
     * Index 1 is the String after the Font in the GuiGraphics call taking a Font, a String and
     * three ints, so dialogue lines and the exit hint are translated as they are drawn.
     */
    @ModifyArg(
            method = {
                "renderDialogueLine",
                "renderExitHint"
            },
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;m_280137_(Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)V",
                    remap = false),
            index = 1,
            remap = false,
            require = 0
    )
    private String ralvelia$dcs2(String text) {
        return VillagersRebornText.translate(text);
    }

    /**
     * Each listed constant is matched on its own in onActionClicked; reply text not listed here is
     * left as written.
     */
    @ModifyConstant(
            method = "onActionClicked",
            constant = {
                @Constant(stringValue = "I will follow you."),
                @Constant(stringValue = "I will stop following you."),
                @Constant(stringValue = "I will stay here."),
                @Constant(stringValue = "I will move freely again."),
                @Constant(stringValue = "I will live here now."),
                @Constant(stringValue = "I will no longer live here."),
                @Constant(stringValue = "I can't follow your order right now.")
            },
            remap = false,
            require = 0
    )
    private String ralvelia$const3(String text) {
        return VillagersRebornText.translate(text);
    }
}
