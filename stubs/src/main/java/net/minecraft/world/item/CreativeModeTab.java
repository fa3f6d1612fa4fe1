// Stand-in for Minecraft's CreativeModeTab: a tab's contents are its vanilla items, then what Fabric's entry event adds.
package net.minecraft.world.item;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    public static List<ItemStack> buildContents(ResourceKey<CreativeModeTab> tab, Item... vanillaItems) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(vanillaItems);
        ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }
}
