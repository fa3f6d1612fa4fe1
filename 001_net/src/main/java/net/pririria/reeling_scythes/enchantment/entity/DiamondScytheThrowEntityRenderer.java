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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the DIAMONDSCYTHE item model directly, spinning. This method never uses the texture
 * returned by m_5478_.
 */
public class DiamondScytheThrowEntityRenderer extends EntityRenderer<DiamondScytheThrowEntity> {
    private static final ResourceLocation CUSTOM_TRIDENT_TEXTURE = new ResourceLocation("sea_weapons", "textures/entity/custom_trident.png");
    private final ItemRenderer itemRenderer;

    @Override
    public ResourceLocation m_5478_(DiamondScytheThrowEntity entity) {
        // Return the texture of the thrown scythe entity
        return CUSTOM_TRIDENT_TEXTURE;
    }

    public DiamondScytheThrowEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(DiamondScytheThrowEntity entity, float yaw, float partialTicks, PoseStack matrixStack, MultiBufferSource vertexConsumerProvider, int light) {
        // Must stay paired with the pop below, so these transforms do not leak into the super call
        // or later entities.
        matrixStack.m_85836_();

        // Calculate the spin angle based on the entity's age
        float spinAngle = (entity.f_19797_ + partialTicks) * 40.0F; // Multiplier sets the rotation speed

        // Update the rotation to include the spin angle
        matrixStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) + spinAngle));
        // Fixed tilts applied after the spin. At 40 degrees per tick, one full turn takes 9 ticks.
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(45.0F));

        // Set other rendering adjustments (translation, scale)
        matrixStack.m_252880_(0.0F, 0.0F, 0.0F); // Position
        matrixStack.m_85841_(1.6F, 1.6F, 1.6F);  // Scale

        // Create an ItemStack of the scythe item
        ItemStack tridentStack = new ItemStack(ModItems.DIAMONDSCYTHE);

        // Get the baked model for the scythe item
        BakedModel model = itemRenderer.m_115103_().m_109406_(tridentStack);

        // Render the scythe item within the rotated coordinate system
        itemRenderer.m_115143_(
                tridentStack,
                ItemDisplayContext.FIXED,
                false,
                matrixStack,
                vertexConsumerProvider,
                light,
                OverlayTexture.f_118083_,
                model
        );

        matrixStack.m_85849_();

        // Called after the pop, so it works with the untransformed stack.
        super.m_7392_(entity, yaw, partialTicks, matrixStack, vertexConsumerProvider, light);
    }

}
