/*
 * Checks what RalveLiaNeoForge does under a NeoForge 1.21.1 start: which resource packs it offers
 * to an AddPackFindersEvent, how it falls back when the host refuses its repository source, and
 * how tooltip, screen-label and quest texts come out in Japanese. start() builds the mod once for
 * the whole class through NeoforgeStart.construct and selects ja_jp before any test runs. Each
 * test then posts events either to that mod bus or to NeoForge.EVENT_BUS. Tests that change shared
 * state, such as the loaded mod ids or the current FMLLoader, restore it in a finally block so the
 * other tests still see the same start.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.datafixers.util.Either;
import com.ralvelia.universal.RalveLiaNeoForge;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.translation.TranslationManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import launcher.ForgeStart;
import launcher.NeoforgeStart;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** NeoForge 1.21.1 start: RalveLiaNeoForge built with its mod bus, then the events NeoForge posts. */
public class NeoForgeStartTest {
    /**
     * Bus returned by construct; the pack tests post to it so they reach the listeners
     * RalveLiaNeoForge registered while it was being built.
     */
    private static IEventBus modBus;

    @BeforeAll
    static void start() throws Exception {
        // The pack tests rely on this mod list: without idas only the heap pack is expected, and
        // its namespaces include create.
        modBus = NeoforgeStart.construct("1.21.1", "create", "aoc", "ftbquests");
        // The language manager and the options code are both set to ja_jp, since the tooltip,
        // label and quest assertions all expect Japanese text.
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        Minecraft.getInstance().options.languageCode = "ja_jp";
    }

    /**
     * Posting lets the bus's listeners add their repository sources; the pack ids are then read in
     * source order, which is the order the index of namespaces refers to.
     */
    private static List<String> ids(IEventBus bus, AddPackFindersEvent event) {
        bus.post(event);
        return ForgeStart.packs(event.sources()).stream().map(Pack::getId).toList();
    }

    /**
     * Opens the pack at the given position and lists its client-resource namespaces; only
     * meaningful after ids has posted this same event.
     */
    private static Set<String> namespaces(AddPackFindersEvent event, int index) {
        return ForgeStart.packs(event.sources()).get(index).open().getNamespaces(PackType.CLIENT_RESOURCES);
    }

    @Test
    void registersTheHeapPackAndAConditionalPackOnlyWithItsMods() throws Exception {
        AddPackFindersEvent event = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        // With idas not loaded, the heap pack is the one pack, and it holds just create and
        // minecraft.
        assertEquals(List.of("builtin/ralvelia_1211"), ids(modBus, event));
        assertEquals(Set.of("create", "minecraft"), namespaces(event, 0));
        // Adding idas to the live mod list makes the conditional pack appear on the next post; the
        // finally removes it so the other tests are unaffected.
        ModList.get().loadedIds().add("idas");
        try {
            // A new event is needed because the first one already holds the sources from the
            // earlier post.
            AddPackFindersEvent withIdas = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
            assertEquals(List.of("builtin/ralvelia_1211", "ralvelia:resourcepacks/ralvelia_1211_cond_idas"), ids(modBus, withIdas));
            // describe joins the pack id, title, position and one sample entry with " | "; here
            // the sample pins an idas item key to its Japanese value.
            assertEquals("ralvelia:resourcepacks/ralvelia_1211_cond_idas | RalveLia IDAS raw-key translations | TOP"
                    + " | idas item.idas.tinkers_wrench = 職人のレンチ", ForgeStart.describe(ForgeStart.packs(withIdas.sources()).get(1)));
        } finally {
            ModList.get().loadedIds().remove("idas");
        }
    }

    /** A host that refuses the heap pack's repository source. */
    public static class RefusingEvent extends AddPackFindersEvent {
        public RefusingEvent() {
            super(PackType.CLIENT_RESOURCES);
        }

        @Override
        public void addRepositorySource(RepositorySource source) {
            // Throwing stands for a host that rejects the heap source; the next test expects the
            // mod to register the full pack instead.
            throw new IllegalStateException("refused");
        }
    }

    @Test
    void aFailedHeapPackFallsBackToTheFullPack() {
        AddPackFindersEvent event = new RefusingEvent();
        // The fallback is the full resourcepacks copy, which carries farmersdelight as well,
        // unlike the heap pack.
        assertEquals(List.of("ralvelia:resourcepacks/ralvelia_1211"), ids(modBus, event));
        assertEquals(Set.of("create", "farmersdelight", "minecraft"), namespaces(event, 0));
    }

    @Test
    void otherVersionsRegisterNothing() {
        // A RalveLiaNeoForge built while the current loader reports 1.20.1 adds no pack sources;
        // the finally puts 1.21.1 back for the other tests.
        FMLLoader.setCurrent(new FMLLoader("1.20.1"));
        try {
            // A separate bus keeps this extra instance's listeners off modBus.
            IEventBus bus = new EventBus();
            new RalveLiaNeoForge(bus);
            assertEquals(List.of(), ids(bus, new AddPackFindersEvent(PackType.CLIENT_RESOURCES)));
        } finally {
            FMLLoader.setCurrent(new FMLLoader("1.21.1"));
        }
    }

    @Test
    void tooltipLinesComeBackInJapanese() {
        // The third line has no translation and must come back exactly as given.
        ItemTooltipEvent event = NeoforgeStart.tooltip("create_deep_dark:echo_sword",
                "-Royal Gnomes do not take up any Summon Slots", "With full set on:", "Not in any table");
        NeoForge.EVENT_BUS.post(event);
        assertEquals(List.of("-ロイヤルノームはサモンスロットを消費しない", "フルセット装備時:", "Not in any table"),
                event.getToolTip().stream().map(Component::getString).toList());
    }

    @Test
    void lateDeepDarkTooltipElementsAreRewritten() {
        // A mutable list, because the listener rewrites its elements in place rather than
        // returning new ones.
        List<Either<FormattedText, Object>> elements = new ArrayList<>(List.of(Either.left(Component.literal("- Weakness II (5 sec.)"))));
        RenderTooltipEvent.GatherComponents event = new RenderTooltipEvent.GatherComponents(
                NeoforgeStart.tooltip("create_deep_dark:warden_chestplate").getItemStack(), elements);
        NeoForge.EVENT_BUS.post(event);
        // The expected text uses full-width parentheses and keeps the numbers from the English
        // line.
        assertEquals("- 弱体化II （5秒）", ((Component) elements.get(0).left().orElseThrow()).getString());
    }

    @Test
    void screenLabelsGoThroughTheScopedHardcodedRules() {
        List<AbstractWidget> widgets = new ArrayList<>();
        // The widgets list keeps a reference to each widget that init adds, so their messages can
        // be read after the label rules have run.
        Screen screen = new Screen(Component.literal("Options")) {
            @Override
            protected void init() {
                for (String label : List.of("Reset to Default", "Page 2 of 5", "Custom")) {
                    widgets.add(addRenderableWidget(new AbstractWidget(0, 0, 0, 0, Component.literal(label)) {}));
                }
            }
        };
        // init is the point where the screen's widgets are created and their labels rewritten;
        // "Custom" has no rule and stays English.
        screen.init(Minecraft.getInstance(), 320, 240);
        // "Page 2 of 5" becoming "2 / 5 ページ" shows a rule that carries both numbers into the
        // Japanese word order.
        assertEquals(List.of("デフォルトに戻す", "2 / 5 ページ", "Custom"),
                widgets.stream().map(w -> w.getMessage().getString()).toList());
    }

    @Test
    void questScreenGetsTheQuestTexts() {
        // Initialising a QuestScreen is what fills the client quest file's translation manager
        // checked below.
        QuestScreen screen = new QuestScreen();
        screen.init(Minecraft.getInstance(), 320, 240);
        TranslationManager manager = ClientQuestFile.getInstance().getTranslationManager();
        assertEquals("はじめての歯車", manager.getTranslation("ja_jp", "quest.5A1C0E7B2D9F4A31.title"));
        assertEquals(List.of("歯車をひとつ作りましょう。", "シャフトとつなげると回転を伝えられます。"),
                manager.getTranslation("ja_jp", "quest.5A1C0E7B2D9F4A31.quest_desc"));
        // A row without its value column is skipped, as the reader says.
        assertNull(manager.getTranslation("ja_jp", "quest.7C3E9A1B5D2F8064.title"));
        // The screen is expected to have refreshed exactly once after the quest texts were loaded.
        assertEquals(1, screen.refreshes());
    }
}
