/*
 * Supplies substitute arguments for two specific message keys in the targeted translatable
 * contents. The handler runs at the head of m_237509_ and reads the key from m_237508_ and the
 * argument array from m_237523_. On a match it sets the return value, which cancels the rest of
 * the method. With require = 1, Mixin fails to apply if the injection point is missing.
 */
package com.ralvelia.mixin.popular1201;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.network.chat.contents.TranslatableContents", remap = false)
public abstract class BioForgeStrainDisplayMixin {
    @Shadow public abstract String m_237508_();
    @Shadow public abstract Object[] m_237523_();

    // Replaces hard-coded English strain arguments with translatable components.
    @Inject(method = "m_237509_", at = @At("HEAD"), cancellable = true, require = 1)
    private void ralvelia$bioForgeArgument(int index, CallbackInfoReturnable<FormattedText> cir) {
        String key = m_237508_();
        if (index == 0 && key.equals("command.bioforge.strain.current")) {
            Object[] args = m_237523_();
            // This branch matches only when argument 0 equals "Strain " followed by argument 1.
            // For example, args {"Strain Alpha", "Alpha"} yields Component.m_264642_ with key
            // ralvelia.bioforge.strain.default, the text "Strain %s" and Alpha. Any other first
            // argument leaves the original method to run.
            if (args.length >= 2 && args[1] instanceof String name && ("Strain " + name).equals(args[0])) {
                cir.setReturnValue(Component.m_264642_("ralvelia.bioforge.strain.default", "Strain %s", new Object[] { name }));
            }
        } else if (index == 1 && key.equals("command.bioforge.strain.list_entry")) {
            Object[] args = m_237523_();
            // Argument 1 is replaced only when it is the unnamed key string itself. Any other
            // value falls through to the untouched method.
            if (args.length >= 2 && "command.bioforge.strain.unnamed".equals(args[1])) {
                cir.setReturnValue(Component.m_264568_("command.bioforge.strain.unnamed", "<unnamed>"));
            }
        }
    }
}
