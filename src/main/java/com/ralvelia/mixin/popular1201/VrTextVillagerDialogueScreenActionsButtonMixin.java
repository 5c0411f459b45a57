/*
 * Translates the caption that the actions button passes to the GuiGraphics draw call taking a
 * Font, a Component and three ints, working on the component's flattened string.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.VillagersRebornText;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.client.gui.VillagerDialogueScreen$ActionsButton", remap = false)
public abstract class VrTextVillagerDialogueScreenActionsButtonMixin {
    /**
     * Index 1 selects the Component that follows the Font in that draw call.
     */
    @ModifyArg(
            method = "m_87963_",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;m_280653_(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)V",
                    remap = false),
            index = 1,
            remap = false,
            require = 0
    )
    private Component ralvelia$dcc1(Component component) {
        // Returning null unchanged avoids calling getString on a missing caption.
        if (component == null) return null;
        String source = component.getString();
        String translated = VillagersRebornText.translate(source);
        // Unchanged or null translations return the original component, so the component drawn
        // stays the one the button built.
        return translated != null && !translated.equals(source) ? Component.m_237113_(translated) : component;
    }
}
