/*
 * Sends every String passed to the targeted call in the listed command methods through
 * SscText.translate before the call receives it. The list names compiled lambda methods directly,
 * because text built inside a lambda sits in its own synthetic method rather than in the method
 * that declares it. With require = 0, a name missing from the target class, or a method without
 * that call, is skipped without failing the mixin.
 */
package com.ralvelia.mixin.ssc1201;

import com.ralvelia.ssc1201.SscText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "net.onixary.shapeShifterCurseFabric.command.ShapeShifterCurseCommand", remap = false)
public abstract class SscShapeShifterCurseCommandMixin {
    @ModifyArg(method = {
            "FC_SetColorFromString", "SU_Command", "clearPlayerFormData", "clearPlayerInstinctData",
            "clearPlayerManaData", "clearPlayerMinionData", "clearPlayerSkinData", "devCommand",
            "lambda$SU_Command$27", "lambda$addWorldTime$15", "lambda$addWorldTime$22",
            "lambda$adjustFeralItemLoc$13", "lambda$adjustFeralItemLoc$20", "lambda$clearPlayerFormData$16",
            "lambda$clearPlayerFormData$23", "lambda$clearPlayerInstinctData$17", "lambda$clearPlayerManaData$20",
            "lambda$clearPlayerManaData$26", "lambda$clearPlayerMinionData$19", "lambda$clearPlayerMinionData$25",
            "lambda$clearPlayerSkinData$18", "lambda$clearPlayerSkinData$24", "lambda$jumpToNextCursedMoon$12",
            "lambda$jumpToNextCursedMoon$19", "lambda$setWorldTime$14", "lambda$setWorldTime$21",
            "logFormColorSetting", "logPatronInfo", "requestNewAuthData", "setCustomForm",
            "setDebugForm", "setForm", "setFormColor", "setFormColorEnable", "setPlayerSkin",
            "transformToCustomForm", "transformToForm"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;", remap = false),
            require = 0,
            remap = false
    )
    private static String ralvelia$lit1(String literal) {
        return SscText.translate(literal);
    }
}
