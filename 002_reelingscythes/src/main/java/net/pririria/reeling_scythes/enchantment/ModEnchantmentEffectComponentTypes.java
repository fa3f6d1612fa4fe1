/*
 * Builds and registers the boomerang and climb component types, each serialised with its effect
 * record's codec, in static fields so registration runs when the class loads.
 */
package net.pririria.reeling_scythes.enchantment;

import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModEnchantmentEffectComponentTypes {
    public static class_9331<BoomerangEnchantmentEffect> BOOMERANG = register("boomerang", (boomerangEnchantmentEffectBuilder -> boomerangEnchantmentEffectBuilder.method_57881(BoomerangEnchantmentEffect.CODEC.codec())));
    /**
     * Reuses the boomerang lambda parameter name, but this builder is given
     * ClimbEnchantmentEffect's codec.
     */
    public static class_9331<ClimbEnchantmentEffect> CLIMB = register("climb", (boomerangEnchantmentEffectBuilder -> boomerangEnchantmentEffectBuilder.method_57881(ClimbEnchantmentEffect.CODEC.codec())));

    /**
     * Makes a fresh builder, lets the caller set its codec, builds it and registers it under the
     * mod namespace, returning the same object for the field.
     */
    private static <T> class_9331<T> register(String id, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
        return class_2378.method_10230(class_7923.field_51832, class_2960.method_60655("reeling_scythes", id), (builderOperator.apply(class_9331.method_57873())).method_57880());
    }

    public static void registerModEnchantmentEffectComponentTypes() {
        // Called to load this class so its static fields get registered.
    }
}
