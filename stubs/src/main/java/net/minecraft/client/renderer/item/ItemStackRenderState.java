// Stand-in for Minecraft's ItemStackRenderState: the model layers of an item to draw, submitted as one item.
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemStackRenderState {
    public ItemDisplayContext displayContext;
    public final List<Item> layers = new ArrayList<>();

    public void clear() {
        displayContext = null;
        layers.clear();
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        // Ignores outlineColor, which Minecraft passes to layers.
        collector.submitItem(poseStack, this, lightCoords, overlayCoords);
    }
}
