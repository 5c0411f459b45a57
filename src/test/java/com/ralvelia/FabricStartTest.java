/*
 * Starts the Fabric client once for 1.21.1, with ja_jp selected and three mods passed, then checks
 * the built-in packs that start registered and calls each Fabric mixin handler directly by
 * reflection. Scoped rules are tested twice: once with a bare handler call, and once inside
 * AotScreen.show or ClanScreen.show, so that a class of that mod is on the stack. The
 * language-stack filter gets a fake resource list whose top entry is either the heap pack's
 * minecraft language file or its create one. Every test shares the started loader and the
 * registered pack list, so any test that changes the loader must restore it.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ralvelia.fabric.UniversalHeapFabricClient;
import com.ralvelia.mixin.fabric.DannysAotDrawContextMixin;
import com.ralvelia.mixin.fabric.DannysAotItemStackTooltipMixin;
import com.ralvelia.mixin.fabric.DannysAotOverlayMixin;
import com.ralvelia.mixin.fabric.DannysAotPlayerManagerMixin;
import com.ralvelia.mixin.fabric.SengokuDrawContextMixin;
import com.ralvelia.mixin.fabric.SengokuMinecraftLanguageStackMixin;
import daot.client.AotScreen;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import launcher.FabricStart;
import launcher.Woven;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper.BuiltinPack;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import sengoku.client.gui.ClanScreen;

/** Fabric 1.21.1 start: the main then client entry points of fabric.mod.json, then the Fabric mixin handlers as their woven targets call them. */
class FabricStartTest {
    @BeforeAll
    static void start() throws Exception {
        // Every expected text below is Japanese, so the selected language must be ja_jp.
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        // This single start serves every test in the class; the version given with the last mod
        // matches the daot_243 pack id checked below.
        FabricStart.start("1.21.1", "create", "sengoku", "dannys-aot@2.4.3");
    }

    /**
     * Callers pass an instance of an anonymous subclass, so getSuperclass is needed to reach the
     * mixin class that declares the private handler. Only handlers with exactly one parameter of
     * the given type are found.
     */
    private static Object handler(Object mixin, String name, Class<?> type, Object argument) throws Exception {
        Method method = mixin.getClass().getSuperclass().getDeclaredMethod(name, type);
        method.setAccessible(true);
        return method.invoke(mixin, argument);
    }

    /**
     * Casts to the Fabric text component; a handler that returns a plain String must not be passed
     * here.
     */
    private static String text(Object text) {
        return ((class_2561) text).getString();
    }

    @Test
    void registersTheAdvancementPackThenTheInstalledModsHeapPack() throws Exception {
        // The order is fixed: index 0 is the advancement data pack and index 1 the heap pack, and
        // later tests read the heap pack's files by that index.
        List<BuiltinPack> packs = ResourceManagerHelper.builtinPacks();
        List<String> described = new ArrayList<>();
        for (BuiltinPack pack : packs) described.add(FabricStart.describe(pack));
        // Each described line holds the pack id, its activation and one sample file with an entry
        // read from that file.
        assertEquals(List.of("ralvelia:daot_243 | ALWAYS_ENABLED | data/dannys-aot/advancement/root.json title = 壁の中の人類",
                "ralvelia:ralvelia_heap_1211 | ALWAYS_ENABLED | assets/create/lang/ja_jp.json item.create.wrench = レンチ"), described);
        // Of the three mods passed to the start, only create gets an assets namespace here, beside
        // minecraft.
        try (Stream<Path> namespaces = Files.list(packs.get(1).root().resolve("assets"))) {
            assertEquals(Set.of("create", "minecraft"), namespaces.map(p -> p.getFileName().toString()).collect(Collectors.toSet()));
        }
    }

    @Test
    void otherVersionsRegisterNothing() {
        // addMod replaces the minecraft entry, so the client entry point sees 1.20.2. The finally
        // block puts 1.21.1 back because the loader is shared with the other tests.
        FabricLoader.getInstance().addMod("minecraft", "1.20.2", List.of());
        try {
            int before = ResourceManagerHelper.builtinPacks().size();
            // Calling the entry point directly measures only its own effect on the pack list: the
            // size must not change.
            new UniversalHeapFabricClient().onInitializeClient();
            assertEquals(before, ResourceManagerHelper.builtinPacks().size());
        } finally {
            FabricLoader.getInstance().addMod("minecraft", "1.21.1", List.of());
        }
    }

    @Test
    void aotTextIsJapaneseOnlyWithADaotClassOnTheStack() throws Exception {
        Object draw = new DannysAotDrawContextMixin() {};
        class_2561 nape = class_2561.method_43470("Use a blade to cut the nape!");
        // Without a daot class on the stack, the handler returns the same component object, not a
        // rebuilt copy.
        assertSame(nape, handler(draw, "ralvelia$rewriteAotDrawText", class_2561.class, nape));
        assertEquals("うなじを斬るには刃を使え！", text(AotScreen.show(() -> handler(draw, "ralvelia$rewriteAotDrawText", class_2561.class, nape))));
        // The string handler keeps the number from the English input: the 12 appears unchanged in
        // the Japanese result.
        assertEquals("会心の一撃！ +12 ダメージ", AotScreen.show(() -> handler(draw, "ralvelia$rewriteAotDrawString", String.class, "Critical hit! +12 damage")));
        Object players = new DannysAotPlayerManagerMixin() {};
        class_2561 slice = class_2561.method_43470("Not a deep enough slice!");
        // A broadcast made outside any daot class also passes through untouched.
        assertSame(slice, handler(players, "ralvelia$rewriteAotBroadcast", class_2561.class, slice));
        assertEquals("斬り込みが浅い！", text(AotScreen.show(() -> handler(players, "ralvelia$rewriteAotBroadcast", class_2561.class, slice))));
    }

    @Test
    void aotOverlayAndItemTooltipLinesComeBackJapanese() throws Exception {
        // The overlay handler is called with no screen wrapper, yet its line still comes back
        // translated.
        assertEquals("うなじを斬るには刃を使え！", text(handler(new DannysAotOverlayMixin() {}, "ralvelia$rewriteDannysAotOverlay",
                class_2561.class, class_2561.method_43470("Use a blade to cut the nape!"))));
        // Woven.of gives class_1799 with the tooltip mixin woven in, built from an item key
        // string.
        Class<?> stack = Woven.of(DannysAotItemStackTooltipMixin.class, class_1799.class);
        // Only the first @Inject handler at RETURN is checked; the return after the checks stops
        // the loop, and reaching the throw means no such handler exists.
        for (Method method : DannysAotItemStackTooltipMixin.class.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null || !inject.at()[0].value().equals("RETURN")) continue;
            // The list is mutable because the handler rewrites lines in place. The gas percentage
            // line has no rule and stays in English.
            List<Object> lines = new ArrayList<>(List.of(class_2561.method_43470("Right-click to refill gas"), class_2561.method_43470("Gas: 80%")));
            // The list goes in as the callback's return value, the way the woven tooltip method
            // would hand it over.
            Woven.call(stack.getConstructor(String.class).newInstance("item.dannys-aot.odm_gear"), method.getName(),
                    new CallbackInfoReturnable<>(method.getName(), inject.cancellable(), lines));
            assertEquals(List.of("右クリックでガスを補充", "Gas: 80%"), lines.stream().map(FabricStartTest::text).toList());
            List<Object> other = new ArrayList<>(List.of(class_2561.method_43470("Right-click to refill gas")));
            // The same English line on an item outside the mod stays untranslated, so the rewrite
            // depends on the stack's item key.
            Woven.call(stack.getConstructor(String.class).newInstance("item.minecraft.bucket"), method.getName(),
                    new CallbackInfoReturnable<>(method.getName(), inject.cancellable(), other));
            assertEquals("Right-click to refill gas", text(other.get(0)));
            return;
        }
        throw new AssertionError("no @Inject at RETURN on the tooltip handler");
    }

    @Test
    void sengokuTextIsJapaneseGloballyAndInItsScreens() throws Exception {
        Object draw = new SengokuDrawContextMixin() {};
        String name = "ralvelia$translateSengokuRawString";
        // "Declare War" is translated with no screen on the stack, while "Recruit" is translated
        // only inside ClanScreen.show. The Koku row carries its 1200 through unchanged.
        assertEquals("宣戦布告", handler(draw, name, String.class, "Declare War"));
        assertEquals("Recruit", handler(draw, name, String.class, "Recruit"));
        assertEquals("召し抱える", ClanScreen.show(() -> handler(draw, name, String.class, "Recruit")));
        assertEquals("石高: 1200", ClanScreen.show(() -> handler(draw, name, String.class, "Koku: 1200")));
    }

    /**
     * Builds three resources for minecraft/lang/ja_jp.json: an empty vanilla one, a sengoku one
     * whose JSON stops mid-key, and the heap pack's entry with the given bytes. The lambda
     * resource manager returns this list for any location, and the static filter returns what it
     * keeps.
     */
    private static List<class_3298> languageStack(byte[] ralvelia) throws Exception {
        List<class_3298> stack = List.of(new class_3298("vanilla", new byte[0]), new class_3298("sengoku", "{\"item.minecraft.".getBytes()),
                new class_3298("ralvelia:ralvelia_heap_1211", ralvelia));
        Method filter = SengokuMinecraftLanguageStackMixin.class.getDeclaredMethod("ralvelia$filterMalformedSengokuMinecraftJa",
                net.minecraft.class_3300.class, class_2960.class);
        filter.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<class_3298> kept = (List<class_3298>) filter.invoke(null, (net.minecraft.class_3300) location -> stack,
                new class_2960("minecraft", "lang/ja_jp.json"));
        return kept;
    }

    @Test
    void sengokusMinecraftLanguageGivesWayToTheHeapPacksSentinel() throws Exception {
        // The heap pack's own minecraft language file is the top entry, so the sengoku entry is
        // dropped and the other two stay.
        byte[] heap = Files.readAllBytes(ResourceManagerHelper.builtinPacks().get(1).root().resolve("assets/minecraft/lang/ja_jp.json"));
        assertEquals(List.of("vanilla", "ralvelia:ralvelia_heap_1211"), languageStack(heap).stream().map(class_3298::method_14480).toList());
    }

    @Test
    void sengokusMinecraftLanguageStaysWithoutTheSentinel() throws Exception {
        // The heap pack's create language file is on top instead; it lacks the sentinel, so all
        // three entries stay.
        byte[] create = Files.readAllBytes(ResourceManagerHelper.builtinPacks().get(1).root().resolve("assets/create/lang/ja_jp.json"));
        assertEquals(List.of("vanilla", "sengoku", "ralvelia:ralvelia_heap_1211"), languageStack(create).stream().map(class_3298::method_14480).toList());
    }
}
