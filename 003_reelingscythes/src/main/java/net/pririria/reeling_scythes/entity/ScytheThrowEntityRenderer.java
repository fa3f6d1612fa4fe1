/*
 * Draws the thrown scythe as its pickup item, spinning around the vertical axis.
 * extractRenderState copies the entity's rotation and rebuilds the item model layers only when the
 * pickup stack changes. submit then applies spin, orientation, offset and scale inside its own
 * pose before the base renderer runs.
 */
package net.pririria.reeling_scythes.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ScytheThrowEntityRenderer extends EntityRenderer<ScytheThrowEntity, ScytheThrowRenderState> {

    /**
     * Turns an item stack into the model layers kept in the render state.
     */
    private final ItemModelResolver itemModelManager;

    public ScytheThrowEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.itemModelManager = ctx.getItemModelResolver();
    }

    @Override
    public ScytheThrowRenderState createRenderState() {
        return new ScytheThrowRenderState();
    }

    @Override
    public void submit(ScytheThrowRenderState state, PoseStack matrices, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
        matrices.pushPose();

        // 40 degrees per tick of age, so one full turn every 9 ticks.
        float spinAngle = state.ageInTicks * 40f;

        matrices.mulPose(Axis.YP.rotationDegrees(spinAngle));
        // Each rotation, the offset and the scale multiply onto the pose in turn, so they act in
        // the already spun frame.
        matrices.mulPose(Axis.XP.rotationDegrees(180));
        matrices.mulPose(Axis.ZP.rotationDegrees(90));
        matrices.translate(-0.15,0,0);
        matrices.scale(1.1f,1.1f,1.1f);
        state.itemRenderState.submit(matrices, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);

        // Popping before the base call keeps these transforms off anything super draws.
        matrices.popPose();
        super.submit( state, matrices, submitNodeCollector, cameraRenderState);
    }

    @Override
    public void extractRenderState(ScytheThrowEntity entity, ScytheThrowRenderState state, float partialTick) {
        state.yaw = entity.getYRot(partialTick);
        state.pitch = entity.getXRot(partialTick);
        ItemStack currentStack = entity.getPickupItem();

        // Layers are rebuilt only when the item or its components change, not every frame. A copy
        // is stored, so later changes to the entity's stack still count as different.
        if (!ItemStack.matches(state.lastStack, currentStack)) {
            state.itemRenderState.clear();
            // Uses the third-person right-hand display transforms.
            this.itemModelManager.appendItemLayers(state.itemRenderState, currentStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, null, null, 0);
            state.lastStack = currentStack.copy();
        }

        super.extractRenderState(entity,state,partialTick);
    }
}
