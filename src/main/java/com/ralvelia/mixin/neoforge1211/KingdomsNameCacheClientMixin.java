/*
 * Adds a return-time hook to the client name cache lookup for a villager id.
 * KingdomsDisplayNames.componentForEntity receives the cached Optional and decides whether a
 * different name component should be returned.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;

import java.util.Optional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the villager name component read from the Kingdoms client name cache with its display
 * form for the entity.
 */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.client.villager.VillagerNameClientCache",
        remap = false)
public abstract class KingdomsNameCacheClientMixin {
    /**
     * The return type is Optional<?> in the hook, and the unchecked cast below treats it as
     * Optional<Component>. Because of require = 0, the hook is skipped if name(I) is absent.
     */
    @Inject(
            method = "name(I)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$kanaName(
            int villagerId,
            CallbackInfoReturnable<Optional<?>> cir) {
        @SuppressWarnings("unchecked")
        Optional<net.minecraft.network.chat.Component> source =
                (Optional<net.minecraft.network.chat.Component>) cir.getReturnValue();
        Optional<?> translated =
                KingdomsDisplayNames.componentForEntity(villagerId, source);
        // This is a reference comparison: the result is replaced only when the helper returned a
        // different Optional object, even if that object holds an equal value.
        if (translated != source) {
            cir.setReturnValue(translated);
        }
    }
}
