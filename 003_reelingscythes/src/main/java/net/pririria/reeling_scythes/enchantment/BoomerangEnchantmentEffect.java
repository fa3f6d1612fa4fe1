/*
 * A record holding one value effect named amount, with a map codec that reads and writes it under
 * the "amount" key. ModEnchantmentEffects registers the codec as an entity effect type, and
 * ModEnchantmentEffectComponentTypes uses it to persist a component. apply has an empty body, so
 * running the effect changes nothing in the world; the record only carries its amount.
 */
package net.pririria.reeling_scythes.enchantment;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;
import net.minecraft.world.phys.Vec3;

public record BoomerangEnchantmentEffect(EnchantmentValueEffect amount) implements EnchantmentEntityEffect {
    /**
     * The codec has a single required field, so data that lacks "amount" fails to decode.
     */
    public static final MapCodec<BoomerangEnchantmentEffect> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            EnchantmentValueEffect.CODEC.fieldOf("amount").forGetter(BoomerangEnchantmentEffect::amount)
                    )
                    .apply(instance, BoomerangEnchantmentEffect::new)
    );

    /**
     * The body is empty, so the level, the entity and the position passed in are all ignored.
     */
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 position) {
    }

    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
