// Stand-in for Fabric API's FabricItemGroupEntries: a creative tab's stacks, in order.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FabricItemGroupEntries {
    private final List<ItemStack> displayStacks = new ArrayList<>();

    public FabricItemGroupEntries(Item... items) {
        for (Item item : items) {
            displayStacks.add(new ItemStack(item));
        }
    }

    /** Inserts the items after the last stack of the given item, or at the end when there is none. */
    public void addAfter(Item after, Item... newEntries) {
        int index = displayStacks.size();
        for (int i = 0; i < displayStacks.size(); i++) {
            if (displayStacks.get(i).is(after)) {
                index = i + 1;
            }
        }
        for (Item item : newEntries) {
            displayStacks.add(index++, new ItemStack(item));
        }
    }

    public List<ItemStack> getDisplayStacks() {
        return displayStacks;
    }
}
