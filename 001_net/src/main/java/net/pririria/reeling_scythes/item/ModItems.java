/*
 * Creates the six weapon items under the reeling_scythes namespace and registers each one in its
 * static field initialiser, so registration happens when the class is first loaded. It also adds
 * them to one creative tab through a Fabric item-group event. The other item classes compare
 * stacks and items against these fields to choose per-material damage, reach and effects.
 */
package net.pririria.reeling_scythes.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.ItemLike;

public class ModItems {
	/**
	 * Each netherite variant differs from its diamond twin only in tier and the fireproof setting.
	 * The claws take 0.5 damage and -2.2 speed, while the scythes and axes take 4 and -3.0.
	 */
	public static final Item DIAMONDSCYTHE = registerItem("diamond_scythe", new ScytheItem(Tiers.DIAMOND, 4, -3.0F, new FabricItemSettings()));
	public static final Item DIAMONDDUBBLEAXE = registerItem("diamond_double_axe", new DubbleAxeItem(Tiers.DIAMOND, 4, -3.0F, new FabricItemSettings()));
	public static final Item DIAMONDCLAW = registerItem("diamond_claw", new ClawItem(Tiers.DIAMOND, 0.5F, -2.2F, new FabricItemSettings()));
	public static final Item NETHERITESCYTHE = registerItem("netherite_scythe", new ScytheItem(Tiers.NETHERITE, 4, -3.0F, new FabricItemSettings().fireproof()));
	public static final Item NETHERITEDUBBLEAXE = registerItem("netherite_double_axe", new DubbleAxeItem(Tiers.NETHERITE, 4, -3.0F, new FabricItemSettings().fireproof()));
	public static final Item NETHERITECLAW = registerItem("netherite_claw", new ClawItem(Tiers.NETHERITE, 0.5F, -2.2F, new FabricItemSettings().fireproof()));


	private static void addItemsToCombatTabItemGroup(FabricItemGroupEntries entries) {
		// The six items are inserted after Items.f_42396_ in the order listed.
		entries.addAfter(Items.f_42396_, new ItemLike[] {
				DIAMONDSCYTHE, NETHERITESCYTHE, DIAMONDDUBBLEAXE, NETHERITEDUBBLEAXE, DIAMONDCLAW, NETHERITECLAW
		});
	}
	/**
	 * Returns the value handed back by the registry call, so each field holds the instance that
	 * was registered.
	 */
	private static Item registerItem(String name, Item item) {
		return (Item)Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("reeling_scythes", name), item);
	}
	/**
	 * Only hooks the tab listing; the items are already registered by the static initialisers once
	 * this class has loaded.
	 */
	public static void registerModItems() {
		ItemGroupEvents.modifyEntriesEvent(CreativeModeTabs.f_256797_)
				.register((ItemGroupEvents.ModifyEntries)ModItems::addItemsToCombatTabItemGroup);
	}
}
