package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.neoforge1211.receive.KubeJSReceiveContext;
import com.mojang.logging.LogUtils;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records sent commands in {@link KubeJSReceiveContext} and logs the detected family when it is
 * not {@code NONE}.
 */
@Mixin(targets = "net.minecraft.client.multiplayer.ClientPacketListener", remap = false)
public abstract class KubeJSCommandContextMixin {
    private static final Logger LOGGER = LogUtils.getLogger();

    private void ralvelia$captureKubeJSCommand(String command, CallbackInfo ci) {
        // Every command is noted, even those of family NONE; only the others are logged.
        KubeJSReceiveContext.Family fam = KubeJSReceiveContext.noteCommand(command);
        if (fam != KubeJSReceiveContext.Family.NONE) {
            LOGGER.info("[RalveLia h017k ctx] family=" + fam.name());
        }
    }
}
