// Stand-in for Minecraft's SubmitNodeCollector: records what is submitted for drawing, with its pose; nothing draws.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public class SubmitNodeCollector {
    public final List<SubmittedItem> items = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemStackRenderState item, int lightCoords, int overlayCoords) {
        items.add(new SubmittedItem(new Matrix4f(poseStack.last().pose()), item, lightCoords, overlayCoords));
    }

    public record SubmittedItem(Matrix4f pose, ItemStackRenderState item, int lightCoords, int overlayCoords) {
    }
}
