package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.minecraft.class_11566;
import net.minecraft.class_1799;
import net.minecraft.class_1800;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record GetSkinProperty() implements class_1800 {
    public static final MapCodec<GetSkinProperty> CODEC = MapCodec.unit(new GetSkinProperty());

    @Override
    public float method_65644(class_1799 stack, @Nullable class_638 world, @Nullable class_11566 context, int seed) {
        if(stack.method_58694(ModItemComponents.SKIN) == null) return 0.0f;
        return stack.method_58694(ModItemComponents.SKIN);
    }

    @Override
    public MapCodec<GetSkinProperty> method_65643() {
        return CODEC;
    }
}
