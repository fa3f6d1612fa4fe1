// Stand-in for Fabric API's FabricItem, which Fabric adds to every Item: by default an item takes the enchantments
// that support it.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public interface FabricItem {
    default boolean canBeEnchantedWith(ItemStack stack, Holder<Enchantment> enchantment, EnchantingContext context) {
        return enchantment.value().isSupportedItem(stack);
    }
}
