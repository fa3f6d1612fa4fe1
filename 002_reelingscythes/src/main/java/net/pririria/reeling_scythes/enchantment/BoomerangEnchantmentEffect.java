/*
 * Enchantment effect record holding one class_9723 value, amount, stored under the key "amount" by
 * its map codec; CODEC is what method_60219 reports and what ModEnchantmentEffects registers as
 * boomerang_effect.
 */
package net.pririria.reeling_scythes.enchantment;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9699;
import net.minecraft.class_9721;
import net.minecraft.class_9723;

public record BoomerangEnchantmentEffect(class_9723 amount) implements class_9721 {
    public static final MapCodec<BoomerangEnchantmentEffect> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(class_9723.field_51709.fieldOf("amount").forGetter(BoomerangEnchantmentEffect::amount)).apply(instance, BoomerangEnchantmentEffect::new);
    });

    @Override
    public void method_60220(class_3218 world, int level, class_9699 context, class_1297 user, class_243 pos) {
    }

    @Override
    public MapCodec<? extends class_9721> method_60219() {
        return CODEC;
    }
}
