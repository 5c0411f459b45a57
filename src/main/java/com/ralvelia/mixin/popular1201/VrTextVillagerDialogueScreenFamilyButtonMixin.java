/*
 * Translates the family button's caption at the GuiGraphics draw call taking a Font, a Component
 * and three ints, by reading, translating and, if needed, rebuilding the component.
 */
package com.ralvelia.mixin.popular1201;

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
     * Index 1 is the drawn Component; the Font at index 0 is untouched.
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
        // A null component is handed back as is.
        if (component == null) return null;
        String source = component.getString();
        String translated = VillagersRebornText.translate(source);
        // For example, if translate returns the input unchanged, equals is true and the original
        // component is drawn; only differing text produces a new one.
        return translated != null && !translated.equals(source) ? Component.m_237113_(translated) : component;
    }
}
