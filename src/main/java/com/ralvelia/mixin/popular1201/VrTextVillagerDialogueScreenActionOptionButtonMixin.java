/*
 * Translates the caption that the action option button passes to the GuiGraphics draw call taking
 * a Font, a Component and three ints, working on the component's flattened string.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.VillagersRebornText;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.client.gui.VillagerDialogueScreen$ActionOptionButton", remap = false)
public abstract class VrTextVillagerDialogueScreenActionOptionButtonMixin {
    /**
     * Index 1 is the Component, the argument after the Font.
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
        // Null is passed through, so getString is never called on null.
        if (component == null) return null;
        String source = component.getString();
        String translated = VillagersRebornText.translate(source);
        // A new component is built only when translation gives a different non-null string;
        // otherwise the original component is kept as it is.
        return translated != null && !translated.equals(source) ? Component.m_237113_(translated) : component;
    }
}
