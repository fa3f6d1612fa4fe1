/*
 * Client-only numeric item-model property that reports a stack's SKIN component as a float, so a
 * range-select item model can choose a variant by skin number. The unit codec returned by type()
 * carries no fields, so the property takes no parameters.
 */
package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.client.multiplayer.ClientLevel;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record GetSkinProperty() implements RangeSelectItemModelProperty {
    public static final MapCodec<GetSkinProperty> CODEC = MapCodec.unit(new GetSkinProperty());

    @Override
    public float get(ItemStack stack, @Nullable ClientLevel world, @Nullable ItemOwner context, int seed) {
        // An absent SKIN component reads as 0, the same value the netherite scythe is given by
        // default.
        if(stack.get(ModItemComponents.SKIN) == null) return 0.0f;
        // The integer skin widens to float, so a skin of 2 gives 2.0f for the model's threshold
        // compare.
        return stack.get(ModItemComponents.SKIN);
    }

    @Override
    public MapCodec<GetSkinProperty> type() {
        return CODEC;
    }
}
