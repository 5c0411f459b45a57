/*
 * Translates the label that the dialogue screen's family button draws, in the button's render
 * pass.
 */
package com.ralvelia.mixin.neoforge1211.villagersreborn;

import com.ralvelia.villagersreborn.VillagersRebornText;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.client.gui.VillagerDialogueScreen$FamilyButton", remap = false)
public abstract class VrTextVillagerDialogueScreenFamilyButtonMixin {
    /**
     * Index 1 is the Component argument of drawCenteredString, so the button's text is swapped
     * just before it is drawn.
     */
    @ModifyArg(
            method = "renderWidget",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;drawCenteredString(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)V",
                    remap = false
            ),
            index = 1,
            require = 0, remap = false)
    private Component ralvelia$dcc1(Component text) {
        // Translation works on the component's plain text. Only a non-null result that differs
        // from that text replaces the component, and the replacement is a plain literal that
        // doesn't carry over the original style.
        if (text == null) return null;
        String key = text.getString();
        String translated = VillagersRebornText.translate(key);
        return (translated == null || translated.equals(key)) ? text : Component.literal(translated);
    }
}
