// Stand-in launcher: NeoForge's part of starting the mod (construct the @Mod class with its mod bus, post events), and no more.
package launcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * {@code neoforge <minecraft version> [loaded mod ids...]}: constructs the mod with its mod bus, posts a
 * client-resources AddPackFindersEvent and prints each pack it registered, then posts one ItemTooltipEvent
 * with English lines (client language ja_jp) and prints the lines that come back.
 */
public final class NeoforgeStart {
    private NeoforgeStart() {}

    public static void run(String[] args) throws Exception {
        IEventBus modBus = construct(args.length > 0 ? args[0] : "1.21.1", Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        AddPackFindersEvent event = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        modBus.post(event);
        for (Pack pack : ForgeStart.packs(event.sources())) System.out.println(ForgeStart.describe(pack));
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        Minecraft.getInstance().options.languageCode = "ja_jp";
        ItemTooltipEvent tooltip = tooltip("create_deep_dark:echo_sword",
                "-Royal Gnomes do not take up any Summon Slots", "With full set on:", "Strength II", "On hit, inflicts to target:");
        NeoForge.EVENT_BUS.post(tooltip);
        for (Component line : tooltip.getToolTip()) System.out.println("  " + line.getString());
    }

    /** Sets the game version and the loaded mods, then constructs the mod of neoforge.mods.toml with a new mod bus. */
    public static IEventBus construct(String minecraftVersion, String... loadedMods) throws Exception {
        FMLLoader.setCurrent(new FMLLoader(minecraftVersion));
        ModList.get().loadedIds().addAll(Arrays.asList(loadedMods));
        Path root = ForgeStart.modRoot("META-INF/neoforge.mods.toml");
        String modId = ForgeStart.modId(root.resolve("META-INF/neoforge.mods.toml"));
        ModList.get().loadedIds().add(modId);
        ModList.get().addModFile(modId, root);
        IEventBus modBus = new EventBus();
        // Only a constructor taking just the mod bus is found here; NeoForge also accepts
        // constructors taking the ModContainer, the Dist, or nothing.
        Class.forName(ForgeStart.modClass(root, "Lnet/neoforged/fml/common/Mod;", modId))
                .getConstructor(IEventBus.class).newInstance(modBus);
        return modBus;
    }

    /** A tooltip event for a stack of the item registered under the given id. */
    public static ItemTooltipEvent tooltip(String itemId, String... lines) {
        String[] id = itemId.split(":");
        Item item = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath(id[0], id[1]), new Item());
        List<Component> toolTip = new ArrayList<>();
        for (String line : lines) toolTip.add(Component.literal(line));
        return new ItemTooltipEvent(new ItemStack(item), toolTip);
    }
}
