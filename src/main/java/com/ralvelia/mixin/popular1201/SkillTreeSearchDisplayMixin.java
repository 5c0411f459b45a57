/*
 * Replaces the search hint constant in the skill tree widgets' addTopWidgets with the string
 * SkillTreeDisplayTranslations.translate returns for it.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.skilltree1201.SkillTreeDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "daripher.skilltree.client.widget.SkillTreeWidgets", remap = false)
public abstract class SkillTreeSearchDisplayMixin {
    /**
     * Only this exact literal in that one method is matched, so if the target's hint text differs,
     * nothing is changed.
     */
    @ModifyConstant(
            method = "addTopWidgets()V",
            constant = @Constant(stringValue = "Search..."),
            remap = false,
            require = 0
    )
    private static String ralvelia$hint(String text) {
        return SkillTreeDisplayTranslations.translate(text);
    }
}
