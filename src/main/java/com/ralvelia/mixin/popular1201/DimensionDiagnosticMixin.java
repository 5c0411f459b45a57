/*
 * Replaces the string returned by the targeted error code's getMessage with the result of
 * PopularDisplayTranslations.translate, passing the target's class name and the original message.
 * With @Pseudo and require = 0, the mixin loads and the injection is skipped without error when
 * the class or method is absent.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import java.util.Objects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mcjty.rftoolsdim.dimension.descriptor.DescriptorError$Code", remap = false)
public abstract class DimensionDiagnosticMixin {
    @Inject(method = "getMessage()Ljava/lang/String;", at = @At("RETURN"), cancellable = true, require = 0, remap = false)
    private void ralvelia$diagnostic(CallbackInfoReturnable<String> cir) {
        String original = cir.getReturnValue();
        String translated = PopularDisplayTranslations.translate("mcjty.rftoolsdim.dimension.descriptor.DescriptorError$Code", original);
        // Objects.equals tolerates a null original. The return value is overwritten only when
        // translate gave back a different string.
        if (!Objects.equals(original, translated)) {
            cir.setReturnValue(translated);
        }
    }
}
