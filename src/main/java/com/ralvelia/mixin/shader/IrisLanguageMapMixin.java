/*
 * Hooks the end of the shaderpack language map's Path constructor, under either listed class name,
 * and hands its translationMaps field to ShaderLangInjector.inject. Being @Pseudo with remap off,
 * the targets are matched by literal name and need not exist at build time.
 */
package com.ralvelia.mixin.shader;

import com.ralvelia.shader.ShaderLangInjector;

import java.nio.file.Path;
import java.util.Map;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {
        "net.irisshaders.iris.shaderpack.LanguageMap",
        "net.coderbot.iris.shaderpack.LanguageMap"}, remap = false)
public abstract class IrisLanguageMapMixin {

    // Static and volatile so one flag is shared by every instance; only the first caught failure
    // is printed, and later ones are swallowed silently.
    private static volatile boolean ralvelia$reportedFailure;

    @Shadow(remap = false) @Final private Map<String, Map<String, String>> translationMaps;

    /**
     * Runs once Iris has built its translation maps for the shaderpack and adds
     * the Japanese entries. Failures are reported once and otherwise ignored.
     */
    @Inject(method = "<init>(Ljava/nio/file/Path;)V", at = @At("RETURN"), remap = false)
    private void ralvelia$injectJapanese(Path shaderPackPath, CallbackInfo ci) {
        try {
            ShaderLangInjector.inject(this.translationMaps);
        } catch (RuntimeException | LinkageError exception) {
            if (!ralvelia$reportedFailure) {
                ralvelia$reportedFailure = true;
                System.err.println("[RalveLia shader] Translation injection failed: " + exception);
            }
        }
    }
}
