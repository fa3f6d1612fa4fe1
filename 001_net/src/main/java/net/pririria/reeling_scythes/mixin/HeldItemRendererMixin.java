/*
 * Adds an extra first-person draw for claws: before the vanilla renderFirstPersonItem body runs, a
 * ClawItem stack gets the shadowed m_109346_ drawn for the arm holding it. The injection never
 * cancels, so the vanilla code still runs afterwards with the same matrices, buffers and light,
 * and any other held item passes through untouched.
 */
package net.pririria.reeling_scythes.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pririria.reeling_scythes.item.ClawItem;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class HeldItemRendererMixin {
    @Shadow protected abstract void m_109346_(PoseStack matrices, MultiBufferSource vertexConsumers, int light, float equipProgress, float swingProgress, HumanoidArm arm);
    @Inject(method = "renderFirstPersonItem", at = @At("HEAD"))
    public void renderFirstPersonItem(AbstractClientPlayer player, float tickDelta, float pitch, InteractionHand hand, float swingProgress, ItemStack itemStack, float equipProgress, PoseStack matrices, MultiBufferSource vertexConsumers, int light, CallbackInfo ci)
    {
        if(itemStack.m_41720_() instanceof ClawItem)
        {
            boolean isMainHand = hand == InteractionHand.MAIN_HAND;
            // The main hand takes player.m_5737_() as is, while the off hand takes m_20828_() of
            // that same value, so both hands derive their arm from one player call.
            HumanoidArm arm = isMainHand ? player.m_5737_() : player.m_5737_().m_20828_();
            matrices.m_85836_();
            // Equip and swing progress are passed through unchanged, so this draw follows the same
            // timing as the vanilla item drawn after it.
            this.m_109346_(matrices, vertexConsumers, light, equipProgress, swingProgress, arm);
            matrices.m_85849_();
        }
    }
}
