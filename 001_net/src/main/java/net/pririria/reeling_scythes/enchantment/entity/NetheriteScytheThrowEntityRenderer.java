/*
 * Draws the thrown scythe as its item model rather than an entity texture. The model is spun about
 * one axis by the interpolated yaw plus a spin of 40 degrees per tick, turned by fixed 90- and
 * 45-degree rotations and scaled by 1.6. A push and pop keep these transforms local. A stack named
 * exactly "Cake Scythe" is drawn from a fresh stack with that name. Any other stack is drawn from
 * `getTridentStack`, which supplies the synced name when the local stack lacks one.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class NetheriteScytheThrowEntityRenderer extends EntityRenderer<NetheriteScytheThrowEntity> {
    /**
     * Returned by `m_5478_`; the drawing itself uses the item model, not this texture.
     */
    private static final ResourceLocation CUSTOM_TRIDENT_TEXTURE = new ResourceLocation("sea_weapons", "textures/entity/custom_trident.png");
    private final ItemRenderer itemRenderer;

    @Override
    public ResourceLocation m_5478_(NetheriteScytheThrowEntity entity) {
        return CUSTOM_TRIDENT_TEXTURE;
    }

    public NetheriteScytheThrowEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(NetheriteScytheThrowEntity entity, float entityYaw, float partialTick, PoseStack matrixStack, MultiBufferSource vertexConsumerProvider, int packedLight) {
        // Paired with the pop before the inherited render call, so the spin and scale do not
        // affect it.
        matrixStack.m_85836_();

        // Example: at tick 10 with `partialTick` 0.5, the spin is 10.5 × 40 = 420 degrees.
        float spinAngle = (entity.f_19797_ + partialTick) * 40.0F;
        // Interpolates between `f_19859_` and the current yaw by `partialTick` before adding the
        // spin.
        matrixStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) + spinAngle));

        matrixStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(45.0F));

        matrixStack.m_252880_(0.0F, 0.0F, 0.0F);
        matrixStack.m_85841_(1.6F, 1.6F, 1.6F);

        ItemStack stack = entity.getTridentStack();
        // Unnamed stacks yield "", so only a stack named exactly "Cake Scythe" takes the second
        // branch.
        String name = stack.m_41788_() ? stack.m_41786_().getString() : "";
        if (!name.equals("Cake Scythe")) {
            BakedModel model = itemRenderer.m_115103_().m_109406_(stack);
            this.itemRenderer.m_115143_(stack, ItemDisplayContext.FIXED, false, matrixStack, vertexConsumerProvider, packedLight, OverlayTexture.f_118083_, model);
        } else {
            // The fresh stack carries only the name, so the model is chosen without any other data
            // from the thrown stack.
            ItemStack cakeScytheStack = new ItemStack(ModItems.NETHERITESCYTHE);
            cakeScytheStack.m_41714_(Component.m_130674_("Cake Scythe"));
            BakedModel model = itemRenderer.m_115103_().m_109406_(cakeScytheStack);
            this.itemRenderer.m_115143_(cakeScytheStack, ItemDisplayContext.FIXED, false, matrixStack, vertexConsumerProvider, packedLight, OverlayTexture.f_118083_, model);
        }

        matrixStack.m_85849_();

        // Called after the pop, so it sees the transform as it was on entry.
        super.m_7392_(entity, entityYaw, partialTick, matrixStack, vertexConsumerProvider, packedLight);
    }
}
