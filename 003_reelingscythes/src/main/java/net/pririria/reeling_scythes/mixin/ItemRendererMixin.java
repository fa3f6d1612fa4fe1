/*
 * Hooks class_918 to swap baked models at draw time. Injections at the head and return of the
 * entity-aware renderItem overload store and then clear the living entity in a @Unique field, so
 * that the model-taking overload, which has no entity parameter, can read it. That overload's
 * model argument is then replaced. In field_4317 or field_4318 mode, a matching GUI_MODELS entry
 * supplies its own model. Otherwise, when the stored entity is a class_742, the two claw items get
 * a slim or a regular variant.
 */
package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.ReelingScythesClient;
import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3545;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_763;
import net.minecraft.class_811;
import net.minecraft.class_8685;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_918.class)
public abstract class ItemRendererMixin {

    /**
     * Non-null only between the HEAD and RETURN injections of the entity overload.
     */
    @Unique
    private class_1309 entity;

    @Shadow public abstract class_763 method_4012();

    @Shadow @Final
    private class_310 field_42073;

    /**
     * Stored before the overload body runs, so model swaps made during that call can see the
     * entity.
     */
    @Inject(method = "renderItem(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/render/model/json/ModelTransformationMode;ZLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;Lnet/minecraft/world/World;III)V",at = @At("HEAD"))
    public void getEntity(class_1309 entity, class_1799 item, class_811 renderMode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed, CallbackInfo ci){
        this.entity = entity;
    }

    @Inject(method = "renderItem(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/render/model/json/ModelTransformationMode;ZLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;Lnet/minecraft/world/World;III)V",at = @At("RETURN"))
    public void clearEntity(class_1309 entity, class_1799 item, class_811 renderMode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed, CallbackInfo ci){
        // Cleared on return so that a later draw without an entity doesn't reuse a stale one.
        this.entity = null;
    }

    /**
     * With argsOnly, index 8 counts this as 0, then the stack, mode, boolean, matrices, consumers,
     * light and overlay, which lands on the class_1087 argument. The value returned replaces it
     * before the body runs.
     */
    @ModifyVariable(method = "renderItem(Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/render/model/json/ModelTransformationMode;ZLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;IILnet/minecraft/client/render/model/BakedModel;)V", at = @At("HEAD"), index = 8, argsOnly = true)
    public class_1087 renderGuiModel(class_1087 original, class_1799 stack, class_811 renderMode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        if (renderMode == class_811.field_4317 || renderMode == class_811.field_4318) {
            // The first matching pair wins, so the list order decides the model for an item listed
            // twice.
            for (class_3545<class_1792, class_1091> pair : ReelingScythesClient.GUI_MODELS) {
                class_1792 item = pair.method_15442();
                class_1091 model = pair.method_15441();

                if (stack.method_31574(item)) {
                    class_1087 bakedModel = this.method_4012().method_3303().method_4742(model);
                    // Both branches yield field_1687, so clientWorld is null whenever field_1687
                    // is.
                    class_638 clientWorld = this.field_42073.field_1687 != null ? this.field_42073.field_1687 : null;
                    // When no entity is stored, field_1724 is passed to method_3495 instead.
                    bakedModel = bakedModel.method_4710().method_3495(bakedModel, stack, clientWorld, this.entity == null ? this.field_42073.field_1724 : this.entity, 0);

                    return bakedModel;
                }
            }
        }
        // Reached in any mode when no GUI pair matched. Only a class_742 entity triggers the claw
        // swaps, so a claw drawn with no stored entity keeps its original model.
        if (this.entity instanceof class_742 clientPlayer){
            class_8685.class_7920 model = clientPlayer.method_52814().comp_1629();

            if (stack.method_31574(ModItems.DIAMONDCLAW)){
                // field_41122 selects diamond_claw_slim; any other model type gives diamond_claw.
                String variant = model.equals(class_8685.class_7920.field_41122) ? "diamond_claw_slim" : "diamond_claw";
                return this.method_4012().method_3303().method_4742(
                        class_1091.method_61078(class_2960.method_60655("reeling_scythes",variant)));
            }
            if (stack.method_31574(ModItems.NETHERITECLAW)){
                // This uses the same rule as the diamond claw, with the netherite_claw names.
                String variant = model.equals(class_8685.class_7920.field_41122) ? "netherite_claw_slim" : "netherite_claw";
                return this.method_4012().method_3303().method_4742(
                        class_1091.method_61078(class_2960.method_60655("reeling_scythes",variant)));
            }
        }

        // Every case not matched above keeps the model that was passed in.
        return original;
    }
}
