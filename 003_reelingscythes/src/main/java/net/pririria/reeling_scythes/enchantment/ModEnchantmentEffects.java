/*
 * Declares the keys for the boomerang and climb enchantments and registers the codecs for their
 * entity effect types. Static fields initialize in text order, so each registration runs when the
 * class first loads. The startup code triggers that load through the empty method at the end.
 */
package net.pririria.reeling_scythes.enchantment;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public class ModEnchantmentEffects {
    /**
     * A key only names the enchantment reeling_scythes:boomerang, and resolving it requires that
     * enchantment to exist in the enchantment registry.
     */
    public static final ResourceKey<Enchantment> BOOMERANG = of("boomerang");
    public static MapCodec<? extends EnchantmentEntityEffect> BOOMERANG_EFFECT = registerEntityEffect(
            "boomerang_effect", BoomerangEnchantmentEffect.CODEC
    );

    public static final ResourceKey<Enchantment> CLIMB = of("climb");
    public static MapCodec<? extends EnchantmentEntityEffect> CLIMB_EFFECT = registerEntityEffect(
            "climb_effect", ClimbEnchantmentEffect.CODEC
    );

    /**
     * Builds an enchantment key in this namespace; for example, of("climb") gives
     * reeling_scythes:climb.
     */
    private static ResourceKey<Enchantment> of(final String path) {
        final Identifier id = Identifier.fromNamespaceAndPath("reeling_scythes", path);
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }

    /**
     * Returns the same codec it was given once it is stored, so the field holds the registered
     * codec under ids such as reeling_scythes:boomerang_effect.
     */
    private static MapCodec<? extends EnchantmentEntityEffect> registerEntityEffect(
            String name, MapCodec<? extends EnchantmentEntityEffect> codec
    ) {
        return Registry.register(
                BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE, Identifier.fromNamespaceAndPath("reeling_scythes", name), codec
        );
    }

    /**
     * Calling this method loads the class, which runs the key creation and both
     * registerEntityEffect calls.
     */
    public static void registerModEnchantmentEffects() {}
}
