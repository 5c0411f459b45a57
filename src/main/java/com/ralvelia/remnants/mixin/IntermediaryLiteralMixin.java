package com.ralvelia.remnants.mixin;

import com.ralvelia.remnants.RemnantNotice;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Pseudo and remap=false allow raw intermediary names to be targeted in either the top-level or
 * the nested literal class.
 */
@Pseudo @Mixin(targets = {"net.minecraft.class_2585", "net.minecraft.class_8828$class_2585"}, remap = false)
public abstract class IntermediaryLiteralMixin {
    // Rewrites the string handed to the plain visitor; require = 1 makes a missed injection fail
    // loudly.
    // The visitor's method is matched by owner and descriptor alone: under remap = false only its
    // intermediary name would match, not the named "accept".
    @ModifyArg(method = "method_27659(Lnet/minecraft/class_5348$class_5245;)Ljava/util/Optional;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5348$class_5245;(Ljava/lang/String;)Ljava/util/Optional;"),
            index = 0, require = 1)
    private String ralvelia$remnantsPlain(String value) {
        return RemnantNotice.display(value);
    }

    // Index 1 is the String argument, placed after the style.
    @ModifyArg(method = "method_27660(Lnet/minecraft/class_5348$class_5246;Lnet/minecraft/class_2583;)Ljava/util/Optional;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5348$class_5246;(Lnet/minecraft/class_2583;Ljava/lang/String;)Ljava/util/Optional;"),
            index = 1, require = 1)
    private String ralvelia$remnantsStyled(String value) {
        return RemnantNotice.display(value);
    }
}
