/*
 * Adds return-time hooks to seven villager dialogue lookups, and each hook hands the returned text
 * to one shared helper. The helper gives KingdomsTextBridge.server the locale, the message key,
 * and the produced text. Only message, professionMessage and globalMessage have a key to pass; the
 * rest pass null. Locales come from the DialogueContext, or are null when the context is null,
 * except in globalMessage, which passes its own locale argument. @Pseudo and require = 0 let the
 * mixin load when the target class or a method is absent.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsTextBridge;
import com.jvn.villagerretaliation.combat.PacifyPaymentOffer;
import com.jvn.villagerretaliation.combat.VillagerPacificationResult;
import com.jvn.villagerretaliation.dialogue.DialogueContext;
import com.jvn.villagerretaliation.dialogue.normal.DialogueDisposition;
import com.jvn.villagerretaliation.dialogue.normal.GiftAdviceKind;

import java.util.Map;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Kingdoms dialogue/gift message hooks: the produced message is kept verbatim unless the server
 * text bridge yields a different translation for it.
 */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.dialogue.resources.VillagerDialogueResources",
        remap = false)
public abstract class KingdomsDialogueBridgeMixin {
    /**
     * Generic keyed lookup: the key goes to the bridge with the result, and the fallback hints are
     * not used.
     */
    @Inject(
            method = "message(Lcom/jvn/villagerretaliation/dialogue/DialogueContext;Ljava/lang/String;Ljava/util/Map;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186Message(
            DialogueContext context,
            String fullMessageKey,
            Map<String, String> fallbackContextHints,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(context == null ? null : context.locale(), fullMessageKey, cir);
    }

    /**
     * Same handling as message, for profession-specific lookups.
     */
    @Inject(
            method = "professionMessage(Lcom/jvn/villagerretaliation/dialogue/DialogueContext;Ljava/lang/String;Ljava/util/Map;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186ProfessionMessage(
            DialogueContext context,
            String fullMessageKey,
            Map<String, String> fallbackContextHints,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(context == null ? null : context.locale(), fullMessageKey, cir);
    }

    /**
     * Has no DialogueContext, so the locale comes from the method's own argument; the server and
     * random source are not used.
     */
    @Inject(
            method = "globalMessage(Lnet/minecraft/server/MinecraftServer;Lnet/minecraft/util/RandomSource;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186GlobalMessage(
            MinecraftServer server,
            RandomSource random,
            String fullMessageKey,
            String locale,
            Map<String, String> fallbackContextHints,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(locale, fullMessageKey, cir);
    }

    /**
     * Keyless lookups such as this one pass null as the key, so the bridge has only the locale and
     * the produced text to go on.
     */
    @Inject(
            method = "opening(Lcom/jvn/villagerretaliation/dialogue/DialogueContext;Lcom/jvn/villagerretaliation/dialogue/normal/DialogueDisposition;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186Opening(
            DialogueContext context,
            DialogueDisposition disposition,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(context == null ? null : context.locale(), null, cir);
    }

    /**
     * Same keyless handling as opening; the disposition is not consulted.
     */
    @Inject(
            method = "closing(Lcom/jvn/villagerretaliation/dialogue/DialogueContext;Lcom/jvn/villagerretaliation/dialogue/normal/DialogueDisposition;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186Closing(
            DialogueContext context,
            DialogueDisposition disposition,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(context == null ? null : context.locale(), null, cir);
    }

    /**
     * The pacification result and payment offer do not affect translation; only the locale and the
     * returned text reach the bridge.
     */
    @Inject(
            method = "pacify(Lcom/jvn/villagerretaliation/dialogue/DialogueContext;Lcom/jvn/villagerretaliation/combat/VillagerPacificationResult;Lcom/jvn/villagerretaliation/combat/PacifyPaymentOffer;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186Pacify(
            DialogueContext context,
            VillagerPacificationResult result,
            PacifyPaymentOffer offer,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(context == null ? null : context.locale(), null, cir);
    }

    /**
     * The advice kind and item ids are ignored; the returned advice text alone is translated.
     */
    @Inject(
            method = "giftAdvice(Lcom/jvn/villagerretaliation/dialogue/DialogueContext;Lcom/jvn/villagerretaliation/dialogue/normal/GiftAdviceKind;Ljava/lang/String;Ljava/lang/String;)Ljava/util/Optional;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private static void ralvelia$r186GiftAdvice(
            DialogueContext context,
            GiftAdviceKind kind,
            String requestedItemId,
            String liked,
            CallbackInfoReturnable<Optional<String>> cir) {
        ralvelia$r186Apply(context == null ? null : context.locale(), null, cir);
    }

    /**
     * Shared by every hook, so a change here affects all seven dialogue methods at once.
     */
    private static void ralvelia$r186Apply(
            String locale,
            String fullMessageKey,
            CallbackInfoReturnable<Optional<String>> cir) {
        Optional<String> current = cir.getReturnValue();
        // A null or empty Optional means no message was produced, so there is nothing to translate
        // and the result stays as it is.
        if (current == null || current.isEmpty()) {
            return;
        }
        String original = current.get();
        String translated = KingdomsTextBridge.server(locale, fullMessageKey, original);
        // The return value is replaced only when the bridge gives back non-null text that differs
        // from the original. For example, for an original "Hello", a null result or "Hello" keeps
        // the original Optional, while "Bonjour" gives Optional.of("Bonjour").
        if (translated != null && !translated.equals(original)) {
            cir.setReturnValue(Optional.of(translated));
        }
    }
}
