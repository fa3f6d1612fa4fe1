/*
 * Draws a ScytheThrowEntity as its carried item stack, spun in proportion to the entity's age and
 * scaled by 1.1. The model is looked up from the stack and refined through method_4710 with the
 * entity's world, and then method_23179 renders it in field_4320 mode with the field_21444
 * overlay.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

public class ScytheThrowEntityRenderer extends class_897<ScytheThrowEntity> {

    private static final class_2960 CUSTOM_TRIDENT_TEXTURE = class_2960.method_60655("sea_weapons", "textures/entity/custom_trident.png");
    private final class_918 itemRenderer;

    @Override
    public class_2960 method_3931(ScytheThrowEntity entity) {
        return CUSTOM_TRIDENT_TEXTURE;
    }

    public ScytheThrowEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.itemRenderer = context.method_32168();
    }

    @Override
    public void method_3936(ScytheThrowEntity entity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        // The push and the pop at the end bracket these transforms so that they don't leak into
        // super.method_3936 or into other renders.
        matrixStack.method_22903();

        // Adjust rotation
        float spinAngle = (entity.field_6012 + tickDelta) * 40.0F;
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(spinAngle));
        matrixStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
        matrixStack.method_22907(class_7833.field_40718.rotationDegrees(90.0F));

        // Position adjustment
        matrixStack.method_46416(0.0F, 0.0F, 0.0F);
        // The 1.1 scale is applied after the rotations, so it acts in the rotated frame.
        matrixStack.method_22905(1.1F, 1.1F, 1.1F); // Slightly larger

        // Render the item
        class_1799 stack = entity.method_54759();
        class_1087 model = itemRenderer.method_4012().method_3308(stack);
        // method_37908 must return a class_638 here, or the cast throws ClassCastException.
        model = model.method_4710().method_3495(model, stack, (class_638) entity.method_37908(), null, 0);
        itemRenderer.method_23179(
                stack,
                class_811.field_4320,
                false,
                matrixStack,
                vertexConsumerProvider,
                light,
                class_4608.field_21444,
                model
        );

        matrixStack.method_22909();
        // super runs after the pop, with the original matrix state.
        super.method_3936(entity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
    }

}
