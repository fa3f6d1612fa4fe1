/*
 * Registers two enchantment effect component types, boomerang and climb, in the reeling_scythes
 * namespace while the class's static fields initialize. Each type persists its effect record using
 * the record's own codec. The empty public method exists so that the startup code can force the
 * class to load.
 */
package net.pririria.reeling_scythes.enchantment;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ModEnchantmentEffectComponentTypes {
    /**
     * persistent needs a Codec, so the record's MapCodec is turned into one with codec(), which
     * lets the component be read from and written to enchantment data.
     */
    public static DataComponentType<BoomerangEnchantmentEffect> BOOMERANG = register(
            "boomerang", boomerangEnchantmentEffectBuilder -> boomerangEnchantmentEffectBuilder
                    .persistent(BoomerangEnchantmentEffect.CODEC.codec())
    );

    public static DataComponentType<ClimbEnchantmentEffect> CLIMB = register(
            "climb", climbEnchantmentEffectBuilder -> climbEnchantmentEffectBuilder
                    .persistent(ClimbEnchantmentEffect.CODEC.codec())
    );

    /**
     * The operator customizes a fresh builder before build, and the result is stored in the
     * registry and also returned so that it can be kept in a field.
     */
    private static <T> DataComponentType<T> register(String id, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return Registry.register(
                BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE,
                Identifier.fromNamespaceAndPath("reeling_scythes", id),
                builderOperator.apply(DataComponentType.builder()).build()
        );
    }

    /**
     * Calling this method loads the class, and that runs the two registrations above.
     */
    public static void registerModEnchantmentEffectComponentTypes() {}
}
