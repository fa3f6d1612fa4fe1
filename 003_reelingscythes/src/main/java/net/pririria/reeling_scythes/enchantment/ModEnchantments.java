/*
 * Creates two enchantments in static fields and registers each in a game registry under the
 * reeling_scythes namespace, as "boomerang" and "climb".
 */
package net.pririria.reeling_scythes.enchantment;

import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEnchantments {

    /**
     * THROW is built with target field_9074 and CLIMB with field_9069, the same two targets the
     * dubble axe mixins switch between.
     */
    public static class_1887 THROW = register("boomerang",
            new ThrowEnchantment(class_1887.class_1888.field_9090, class_1886.field_9074));
    public static class_1887 CLIMB = register("climb",
            new ClimbEnchantment(class_1887.class_1888.field_9090, class_1886.field_9069));

    private static class_1887 register(String name, class_1887 e) {
        return class_2378.method_10230(class_7923.field_41176, new class_2960("reeling_scythes", name), e);
    }

    /**
     * Empty on purpose: calling it loads the class, which runs the static initializers that do the
     * registering.
     */
    public static void registerModEnchantments() {
    }
}
