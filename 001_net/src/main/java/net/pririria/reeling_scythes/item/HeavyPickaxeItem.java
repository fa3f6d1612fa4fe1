/*
 * A pickaxe with no behaviour of its own; it passes tier, damage, speed and properties straight to
 * PickaxeItem.
 */
package net.pririria.reeling_scythes.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

public class HeavyPickaxeItem extends PickaxeItem {

	public HeavyPickaxeItem(Tier material, int attackDamage, float attackSpeed, Item.Properties settings) {
		super(material, attackDamage, attackSpeed, settings);
	}
}
