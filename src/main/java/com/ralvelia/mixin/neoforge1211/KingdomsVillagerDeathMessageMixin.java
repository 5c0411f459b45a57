/*
 * Adds a hook to the result of the villager death message factory. For villagers without a custom
 * name, it checks whether the first argument of a translatable message is a name that
 * KingdomsDisplayNames.preset changes. If so, it rebuilds the message with that argument as a
 * translatable name keyed by the original name.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Rebuilds the villager death message with its first argument, the villager name, replaced by a
 * translatable name component, so each client localizes the name in its own language.
 */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.event.VillagerDeathMessageFactory",
        remap = false)
public abstract class KingdomsVillagerDeathMessageMixin {
    /**
     * Because of require = 0, the hook is skipped if create is absent. The villager and damage
     * source come from the original call.
     */
    @Inject(
            method = "create(Lnet/minecraft/world/entity/npc/Villager;Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/network/chat/Component;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r331DeathName(
            Villager villager,
            DamageSource source,
            CallbackInfoReturnable<Component> cir) {
        // Custom names are left as they are.
        if (villager == null || villager.hasCustomName()) {
            return;
        }
        Component message = cir.getReturnValue();
        // Only translatable messages have arguments to rewrite, so any other content is returned
        // untouched.
        if (message == null || !(message.getContents() instanceof TranslatableContents contents)) {
            return;
        }
        Object[] args = contents.getArgs();
        // No arguments, or a first argument that is not a Component, means there is no name to
        // swap.
        if (args.length == 0 || !(args[0] instanceof Component nameComponent)) {
            return;
        }
        String name = nameComponent.getString();
        // If preset returns the name unchanged, it is treated as having no translation, and the
        // original message stands.
        if (name.equals(KingdomsDisplayNames.preset(name, false, true))) {
            return;
        }
        // The argument array is cloned so the original contents keep their arguments.
        Object[] replacementArgs = args.clone();
        // The key is the fixed prefix plus the literal name, with the name itself as fallback. For
        // example, "Bob" becomes key ralvelia.kingdoms.name.Bob, and clients without that key
        // still show "Bob". The original name style is kept.
        replacementArgs[0] = Component.translatableWithFallback(
                        "ralvelia.kingdoms.name." + name,
                        name)
                .withStyle(nameComponent.getStyle());

        // The message keeps its key, fallback and top-level style, so only the name argument
        // differs.
        MutableComponent replacement = Component.translatableWithFallback(
                contents.getKey(),
                contents.getFallback(),
                replacementArgs).withStyle(message.getStyle());
        // Sibling components are copied over so any text appended to the original message is not
        // lost.
        for (Component sibling : message.getSiblings()) {
            replacement.append(sibling.copy());
        }
        cir.setReturnValue(replacement);
    }
}
