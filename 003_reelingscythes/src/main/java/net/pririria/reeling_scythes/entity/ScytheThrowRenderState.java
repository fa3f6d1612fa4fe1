/*
 * Holds per-frame data for the scythe renderer: the resolved item layers, the stack they were
 * built from, and the entity's yaw and pitch.
 */
package net.pririria.reeling_scythes.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemStack;

public class ScytheThrowRenderState extends EntityRenderState {
    public ItemStackRenderState itemRenderState = new ItemStackRenderState();
    public float yaw = 0f;
    public float pitch = 0f;
    /**
     * Starts empty, so the first non-empty pickup stack triggers a layer build.
     */
    public ItemStack lastStack = ItemStack.EMPTY;
}
