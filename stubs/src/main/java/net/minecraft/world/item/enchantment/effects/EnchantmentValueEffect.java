// Stand-in for Minecraft's EnchantmentValueEffect.
package net.minecraft.world.item.enchantment.effects;

import com.mojang.serialization.Codec;

public interface EnchantmentValueEffect {
    Codec<EnchantmentValueEffect> CODEC = new Codec<>() {};
}
