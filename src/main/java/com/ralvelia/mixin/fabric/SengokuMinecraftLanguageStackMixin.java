package com.ralvelia.mixin.fabric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Removes the {@code sengoku} pack's {@code minecraft:lang/ja_jp.json} from the language stack
 * when the RalveLia P1 pack is present and carries its sentinel entry.
 */
@Mixin(targets = "net.minecraft.class_1078", remap = false)
public abstract class SengokuMinecraftLanguageStackMixin {
    /**
     * Only this exact resource location is filtered; every other lookup is passed through
     * unchanged.
     */
    private static final String TARGET = "minecraft:lang/ja_jp.json";
    private static final String SENGOKU_PACK = "sengoku";
    private static final String RALVELIA_PACK = "ralvelia:ralvelia_heap_1211";
    /**
     * Quotes are part of the key, so a match needs the JSON key form, not just the bare word.
     */
    private static final String P1_SENTINEL_KEY = "\"item.minecraft.amethyst_shard\"";
    private static final String P1_SENTINEL_VALUE = "水晶の欠片";
    private static volatile boolean ralvelia$loggedSkip;

    @Redirect(
            method = "method_4675(Lnet/minecraft/class_3300;Ljava/util/List;Z)Lnet/minecraft/class_1078;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3300;method_14489(Lnet/minecraft/class_2960;)Ljava/util/List;"
            ),
            remap = false,
            require = 0
    )
    private static List<class_3298> ralvelia$filterMalformedSengokuMinecraftJa(class_3300 resourceManager,
                                                                            class_2960 packLocation) {
        List<class_3298> packs = resourceManager.method_14489(packLocation);
        // String.valueOf makes a null location compare as "null", which never equals TARGET.
        if (!TARGET.equals(String.valueOf(packLocation))) {
            return packs;
        }
        if (!FabricLoader.getInstance().isModLoaded(SENGOKU_PACK)) {
            return packs;
        }
        // The Sengoku entry is removed only when the RalveLia pack actually carries the sentinel, so
        // it is never dropped without a replacement.
        if (!ralvelia$hasP1Resource(packs)) {
            // No P1 sentinel: leave the Sengoku pack intact.
            return packs;
        }
        // Drop every Sengoku entry from the ja_jp stack.
        ArrayList<class_3298> kept = new ArrayList<>(packs.size());
        boolean removedSengoku = false;
        for (class_3298 pack : packs) {
            // Filters by pack id, so every resource from the sengoku pack is removed, however many
            // there are.
            if (SENGOKU_PACK.equals(pack.method_14480())) {
                removedSengoku = true;
                continue;
            }
            kept.add(pack);
        }
        if (!removedSengoku) {
            // Returns the original list when nothing was removed, so callers see an unchanged
            // identity.
            return packs;
        }
        if (!ralvelia$loggedSkip) {
            ralvelia$loggedSkip = true;
            System.out.println("[RalveLia/Sengoku] Filtered malformed " + SENGOKU_PACK
                    + " " + TARGET + "; P1 stack continues.");
        }
        return kept;
    }

    /**
     * Reads the whole resource into memory. Only RalveLia-pack entries are checked, and both key and
     * value must appear.
     */
    private static boolean ralvelia$hasP1Resource(List<class_3298> packs) {
        for (class_3298 pack : packs) {
            if (!RALVELIA_PACK.equals(pack.method_14480())) {
                continue;
            }
            try (InputStream in = pack.method_14482()) {
                String content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (content.contains(P1_SENTINEL_KEY) && content.contains(P1_SENTINEL_VALUE)) {
                    return true;
                }
            } catch (Throwable ignored) {
                // A read failure on any RalveLia entry ends the search with false, leaving the stack
                // unfiltered.
                return false;
            }
        }
        return false;
    }
}
