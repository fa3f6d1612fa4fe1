// Stand-in for Minecraft's ItemModelResolver: appends a stack's model layer, for a display context, to a render state.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    public void appendItemLayers(ItemStackRenderState output, ItemStack stack, ItemDisplayContext displayContext, Level level, ItemOwner owner, int seed) {
        output.displayContext = displayContext;
        output.layers.add(stack.getItem());
    }
}
