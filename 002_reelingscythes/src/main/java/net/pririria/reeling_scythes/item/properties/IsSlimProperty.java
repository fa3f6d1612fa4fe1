package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10460;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7920;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record IsSlimProperty() implements class_10460 {
    public static final MapCodec<IsSlimProperty> CODEC = MapCodec.unit(new IsSlimProperty());

    @Override
    public boolean method_65638(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 entity, int seed, class_811 modelTransformationMode) {
        if (entity == null) {
            return false;
        }
        return entity instanceof class_746 clientPlayerEntity && clientPlayerEntity.method_52814().comp_1629() == class_7920.field_41122;
    }

    @Override
    public MapCodec<IsSlimProperty> method_65637() {
        return CODEC;
    }
}
