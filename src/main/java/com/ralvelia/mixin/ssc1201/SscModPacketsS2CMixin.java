/*
 * Runs every String passed to the targeted call inside the listed packet-handler methods and
 * lambdas through SscText.translate, so the call receives the translated text. With require = 0, a
 * listed method that is absent or lacks that call is skipped instead of failing the load.
 */
package com.ralvelia.mixin.ssc1201;

import com.ralvelia.ssc1201.SscText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "net.onixary.shapeShifterCurseFabric.networking.ModPacketsS2C", remap = false)
public abstract class SscModPacketsS2CMixin {
    @ModifyArg(method = {
            "lambda$receiveOldOpenPatronFormSelectMenu$12", "lambda$receiveOpenFCSMenu$16",
            "lambda$receiveOpenFCSMenu$19", "lambda$receiveOpenFormSelectMenu$13",
            "lambda$receiveOpenFormSelectMenu$17", "lambda$receiveOpenFormUpgradeMenu$26",
            "lambda$receiveOpenPatronFormSelectMenu$16", "receiveModifyFCDData"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;", remap = false),
            require = 0,
            remap = false
    )
    private static String ralvelia$lit1(String literal) {
        return SscText.translate(literal);
    }
}
