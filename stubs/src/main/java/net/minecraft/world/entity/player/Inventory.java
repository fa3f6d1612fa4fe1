// Stand-in for Minecraft's Inventory: slots 0-35 main (0-8 the hotbar), 40 the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    private static final int MAIN_SIZE = 36;
    private final ItemStack[] items = new ItemStack[SLOT_OFFHAND + 1];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public int getFreeSlot() {
        for (int slot = 0; slot < MAIN_SIZE; slot++) {
            if (items[slot].isEmpty()) {
                return slot;
            }
        }
        return -1;
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int slot = 0; slot < MAIN_SIZE; slot++) {
            if (!items[slot].isEmpty() && ItemStack.isSameItemSameComponents(stack, items[slot])) {
                return slot;
            }
        }
        return -1;
    }

    public boolean add(ItemStack stack) {
        return add(-1, stack);
    }

    /** Puts the stack into the slot (a free one for -1) when that slot is empty; the stack given is emptied. */
    public boolean add(int slot, ItemStack stack) {
        // This stub never merges into a matching stack and never adds part of a stack, unlike
        // Minecraft, which does both.
        int target = slot == -1 ? getFreeSlot() : slot;
        if (stack.isEmpty() || target < 0 || !items[target].isEmpty()) {
            return false;
        }
        items[target] = stack.copy();
        stack.setCount(0);
        return true;
    }
}
