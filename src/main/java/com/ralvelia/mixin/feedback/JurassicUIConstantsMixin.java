/*
 * Swaps fixed English UI literals in the Jurassic Reborn client screens for the strings that
 * PlantDisplayNames.uiConstant returns for them. Because the target is @Pseudo and the hook uses
 * require = 0, missing screens or literals are skipped instead of stopping the game from loading.
 * Each matching literal is rewritten where it is loaded, before the screen uses it, so labels,
 * titles, hints and button texts all pass through the same lookup.
 */
package com.ralvelia.mixin.feedback;

import com.ralvelia.feedback.PlantDisplayNames;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Every listed screen gets the same constant hook. A literal that appears in several screens, such
 * as "Done" or "Cancel", is therefore rewritten the same way in each one.
 */
@Pseudo
@Mixin(targets = {
        "net.vit.jurassicreborn.client.screens.DNAProcessorScreen",
        "net.vit.jurassicreborn.client.screens.FeederNameScreen",
        "net.vit.jurassicreborn.client.screens.FieldGuideScreen",
        "net.vit.jurassicreborn.client.screens.HologramSelectScreen",
        "net.vit.jurassicreborn.client.screens.PaleoPadScreen",
        "net.vit.jurassicreborn.client.screens.SecurityCameraNameScreen",
        "net.vit.jurassicreborn.client.screens.SecurityCameraViewScreen",
        "net.vit.jurassicreborn.client.screens.SelectBlueprintScreen",
        "net.vit.jurassicreborn.client.screens.SelectDinosaurScreen",
        "net.vit.jurassicreborn.client.screens.SkullDisplaySettingsScreen",
        "net.vit.jurassicreborn.client.screens.paleopad.PaleoPadViewDinosaurScreen"
}, remap = false)
public abstract class JurassicUIConstantsMixin {
    // Covers both ordinary methods and constructors of each target. A literal matches only when it
    // equals one of these values exactly, spaces included, so "Period: " is rewritten but a
    // literal "Period:" without the space is left as it is. Short generic values such as "On",
    // "Off", "Open" and "value" also match wherever they appear in these screens, not only in the
    // spot where a label is drawn.
    @ModifyConstant(
            method = {"*", "<init>"},
            constant = {
                    @Constant(stringValue = "Upload a complete 100% DNA profile"),
                    @Constant(stringValue = "Variant "),
                    @Constant(stringValue = "% total DNA required"),
                    @Constant(stringValue = "Done"),
                    @Constant(stringValue = "Feeder Name"),
                    @Constant(stringValue = "Name Feeder"),
                    @Constant(stringValue = "InGen Field Guide"),
                    @Constant(stringValue = "Scientific Name:"),
                    @Constant(stringValue = "Period: "),
                    @Constant(stringValue = "Family: "),
                    @Constant(stringValue = "Location: "),
                    @Constant(stringValue = "Diet: "),
                    @Constant(stringValue = "Unknown"),
                    @Constant(stringValue = "Select Dinosaur"),
                    @Constant(stringValue = "Confirm"),
                    @Constant(stringValue = "Angle: "),
                    @Constant(stringValue = "Rotate: "),
                    @Constant(stringValue = "Pose: "),
                    @Constant(stringValue = "Empty"),
                    @Constant(stringValue = "Off"),
                    @Constant(stringValue = "On"),
                    @Constant(stringValue = "PaleoPad"),
                    @Constant(stringValue = "Name Security Camera"),
                    @Constant(stringValue = "Camera Name"),
                    @Constant(stringValue = "Security Camera"),
                    @Constant(stringValue = "WASD/Arrows: move camera   Shift: faster   Drag: look   Esc: exit"),
                    @Constant(stringValue = "Blueprint Selection"),
                    @Constant(stringValue = "Search blueprints"),
                    @Constant(stringValue = "Paddock Sign Selection"),
                    @Constant(stringValue = "Search dinosaurs"),
                    @Constant(stringValue = "No paddock signs match your search."),
                    @Constant(stringValue = "Skull Stand Color"),
                    @Constant(stringValue = "Skull Offset"),
                    @Constant(stringValue = "Reset"),
                    @Constant(stringValue = "Cancel"),
                    @Constant(stringValue = "value"),
                    @Constant(stringValue = "Offset X"),
                    @Constant(stringValue = "Offset Y"),
                    @Constant(stringValue = "Offset Z"),
                    @Constant(stringValue = "Red scale"),
                    @Constant(stringValue = "Green scale"),
                    @Constant(stringValue = "Blue scale"),
                    @Constant(stringValue = "Brightness"),
                    @Constant(stringValue = "Contrast"),
                    @Constant(stringValue = "Default stand stays black. Edited colors start from white RGB."),
                    @Constant(stringValue = "Small values like 0.05 or -0.1 usually work best"),
                    @Constant(stringValue = "PaleoPad Dinosaur View"),
                    @Constant(stringValue = "Scan incomplete"),
                    @Constant(stringValue = "Secure"),
                    @Constant(stringValue = "Weak"),
                    @Constant(stringValue = "Open"),
                    @Constant(stringValue = "Not applicable")
            }, require = 0, remap = false)
    private static String ralvelia$fixedUILabel(String original) {
        // Whatever uiConstant returns replaces the literal at that load. The handler is static, so
        // one method serves both static and instance code in the targets.
        return PlantDisplayNames.uiConstant(original);
    }
}
