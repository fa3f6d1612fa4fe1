/*
 * Supplies a client-side item model condition that is true only when a client player whose skin
 * uses the slim arm model holds or renders the item, so item models can choose a variant by arm
 * width.
 */
package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.ItemDisplayContext;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record IsSlimProperty() implements ConditionalItemModelProperty {
    /**
     * The record has no fields, so this codec reads and writes no data and always yields the same
     * instance.
     */
    public static final MapCodec<IsSlimProperty> CODEC = MapCodec.unit(new IsSlimProperty());

    @Override
    public boolean get(ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed, ItemDisplayContext modelTransformationMode) {
        if (entity == null) {
            return false;
        }
        return entity instanceof AbstractClientPlayer clientPlayerEntity && clientPlayerEntity.getSkin().model() == PlayerModelType.SLIM;
    }

    @Override
    public MapCodec<IsSlimProperty> type() {
        return CODEC;
    }
}
