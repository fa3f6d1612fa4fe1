/*
 * Client-only boolean item-model property that is true only when a living entity is rendering the
 * stack and its SMALL_SIDE component is true. A conditional item model can use it to switch the
 * double axe's look, and type() returns a unit codec because the property has no parameters.
 */
package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemDisplayContext;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record IsSmallSideProperty() implements ConditionalItemModelProperty {
    public static final MapCodec<IsSmallSideProperty> CODEC = MapCodec.unit(new IsSmallSideProperty());

    @Override
    public boolean get(ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed, ItemDisplayContext modelTransformationMode) {
        // With no entity supplied, the result is false even when the stack has SMALL_SIDE set to
        // true.
        if (entity == null) {
            return false;
        }
        // Comparing against Boolean.TRUE makes an absent component count as false rather than
        // failing on unboxing null.
        return Boolean.TRUE.equals(stack.get(ModItemComponents.SMALL_SIDE));
    }

    @Override
    public MapCodec<IsSmallSideProperty> type() {
        return CODEC;
    }
}
