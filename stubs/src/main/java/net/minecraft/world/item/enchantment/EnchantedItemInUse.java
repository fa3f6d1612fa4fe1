// Stand-in for Minecraft's EnchantedItemInUse.
package net.minecraft.world.item.enchantment;

public class EnchantedItemInUse {
}
