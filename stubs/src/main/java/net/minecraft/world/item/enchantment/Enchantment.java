// Stand-in for Minecraft's Enchantment, as read from a data pack: here only the items it supports.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Enchantment {
    private final HolderSet<Item> supportedItems;

    public Enchantment(HolderSet<Item> supportedItems) {
        this.supportedItems = supportedItems;
    }

    public HolderSet<Item> getSupportedItems() {
        return supportedItems;
    }

    public boolean isSupportedItem(ItemStack stack) {
        return supportedItems.contains(stack.getItemHolder());
    }
}
