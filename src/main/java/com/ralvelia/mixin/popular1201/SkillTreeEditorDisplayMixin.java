/*
 * Routes the text that the skill tree editor hands to Component's String-to-MutableComponent
 * factory through SkillTreeDisplayTranslations.translate, so the captions of its buttons,
 * confirmation buttons and labels are built from the returned string. The target class is looked
 * up by name, and require = 0 lets the injection match nothing without stopping the game.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.skilltree1201.SkillTreeDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "daripher.skilltree.client.widget.editor.SkillTreeEditor", remap = false)
public abstract class SkillTreeEditorDisplayMixin {
    /**
     * Index 0 is the factory's only parameter, and the same handler serves every matching call in
     * all three listed methods.
     */
    @ModifyArg(
            method = {"addButton(IIIILjava/lang/String;)Ldaripher/skilltree/client/widget/Button;",
                    "addConfirmationButton(IIIILjava/lang/String;Ljava/lang/String;)Ldaripher/skilltree/client/widget/ConfirmationButton;",
                    "addLabel(IILjava/lang/String;[Lnet/minecraft/ChatFormatting;)Ldaripher/skilltree/client/widget/Label;"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;m_237113_(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
                    remap = false),
            index = 0,
            remap = false,
            require = 0
    )
    private String ralvelia$label(String text) {
        return SkillTreeDisplayTranslations.translate(text);
    }
}
