/*
 * Translates the main villager dialogue screen's text at three points: strings wrapped by
 * Component.literal in two methods, plain strings drawn centred in three render methods, and seven
 * fixed replies chosen when an action is clicked. All three hooks hand the text to
 * VillagersRebornText.translate and use its result unchanged.
 */
package com.ralvelia.mixin.neoforge1211.villagersreborn;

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
     * Rewrites the string passed to Component.literal in getDialogueOptionLabel and
     * isQuestUiEnabled before the component is created.
     */
    @ModifyArg(
            method = {"getDialogueOptionLabel", "isQuestUiEnabled"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;literal(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
                    remap = false
            ), require = 0, remap = false)
    private String ralvelia$lit1(String text) {
        return VillagersRebornText.translate(text);
    }

    /**
     * Targets the String overload of drawCenteredString, where index 1 is the text that follows
     * the font.
     */
    @ModifyArg(
            method = {"drawCenteredBorderedString", "render", "renderExitHint"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;drawCenteredString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)V",
                    remap = false
            ),
            index = 1,
            require = 0, remap = false)
    private String ralvelia$dcs2(String text) {
        return VillagersRebornText.translate(text);
    }

    /**
     * Each of the seven exact reply literals in onActionClicked is translated where it is loaded.
     * A reply whose wording differs even slightly isn't matched.
     */
    @ModifyConstant(method = "onActionClicked", constant = {@Constant(stringValue = "I will follow you."), @Constant(stringValue = "I will stop following you."), @Constant(stringValue = "I will stay here."), @Constant(stringValue = "I will move freely again."), @Constant(stringValue = "I will live here now."), @Constant(stringValue = "I will no longer live here."), @Constant(stringValue = "I can't follow your order right now.")}, require = 0, remap = false)
    private String ralvelia$const3(String text) {
        return VillagersRebornText.translate(text);
    }
}
