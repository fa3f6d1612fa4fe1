/*
 * A client-only property that answers true exactly when ReelingScythes.isCakeScythe accepts the
 * stack. Because the record holds no state, a unit codec describes it fully.
 */
package net.pririria.reeling_scythes.item.properties;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.pririria.reeling_scythes.ReelingScythes;
import net.minecraft.class_10460;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record IsCakeProperty() implements class_10460 {
    public static final MapCodec<IsCakeProperty> CODEC;

    public IsCakeProperty() {
    }

    /**
     * The result depends on the stack alone; the nullable world and entity, the seed and the
     * display context play no part.
     */
    public boolean method_65638(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 entity, int seed, class_811 displayContext) {
        return ReelingScythes.isCakeScythe(stack);
    }

    public MapCodec<IsCakeProperty> method_65637() {
        return CODEC;
    }

    static {
        // Decoding reads nothing and always returns this one instance.
        CODEC = MapCodec.unit(new IsCakeProperty());
    }
}
