package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.minecraft.class_10460;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record IsSmallSideProperty() implements class_10460 {
    public static final MapCodec<IsSmallSideProperty> CODEC = MapCodec.unit(new IsSmallSideProperty());

    @Override
    public boolean method_65638(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 entity, int seed, class_811 modelTransformationMode) {
        if (entity == null) {
            return false;
        }
        return Boolean.TRUE.equals(stack.method_58694(ModItemComponents.SMALL_SIDE));
    }

    @Override
    public MapCodec<IsSmallSideProperty> method_65637() {
        return CODEC;
    }
}
