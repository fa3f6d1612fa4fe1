/*
 * Names the boomerang and climb enchantments by key and registers their effect codecs as
 * boomerang_effect and climb_effect; all four fields initialise when the class first loads, which
 * registerModEnchantmentEffects forces.
 */
package net.pririria.reeling_scythes.enchantment;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9721;

public class ModEnchantmentEffects {
    public static final class_5321<class_1887> BOOMERANG = of("boomerang");
    public static MapCodec<? extends class_9721> BOOMERANG_EFFECT = registerEntityEffect("boomerang_effect", BoomerangEnchantmentEffect.CODEC);
    public static final class_5321<class_1887> CLIMB = of("climb");
    public static MapCodec<? extends class_9721> CLIMB_EFFECT = registerEntityEffect("climb_effect", ClimbEnchantmentEffect.CODEC);

    /**
     * Builds a key from an id in the mod namespace without registering anything under it.
     */
    private static class_5321<class_1887> of(String path) {
        class_2960 id = class_2960.method_60655("reeling_scythes", path);
        return class_5321.method_29179(class_7924.field_41265, id);
    }

    /**
     * Registers the codec in class_7923.field_51834 and returns it; this is a different registry
     * from the one ModEnchantmentEffectComponentTypes uses, so "boomerang" there and
     * "boomerang_effect" here are separate entries.
     */
    private static MapCodec<? extends class_9721> registerEntityEffect(String name, MapCodec<? extends class_9721> codec) {
        return class_2378.method_10230(class_7923.field_51834, class_2960.method_60655("reeling_scythes", name), codec);
    }

    public static void registerModEnchantmentEffects() {
        // Called to load this class so its static fields get registered.
    }
}
