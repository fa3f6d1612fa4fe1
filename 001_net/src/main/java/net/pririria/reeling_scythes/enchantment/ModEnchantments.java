/*
 * Registers the boomerang enchantment (ThrowEnchantment, WEAPON) and the climb enchantment
 * (ClimbEnchantment, DIGGER) under the mod namespace. Both are static fields, so registration
 * happens once, when the class is first initialized.
 */
package net.pririria.reeling_scythes.enchantment;

import net.pririria.reeling_scythes.ReelingScythes;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ModEnchantments {
    public static Enchantment THROW = register("boomerang",
            new ThrowEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON));
    public static Enchantment CLIMB = register("climb",
            new ClimbEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.DIGGER));

    private static Enchantment register(String name, Enchantment enchantment) {
        return Registry.m_122965_(BuiltInRegistries.f_256876_, new ResourceLocation(ReelingScythes.MOD_ID, name), enchantment);
    }

    /**
     * The body is empty: calling it only forces the static fields above to register.
     */
    public static void registerModEnchantments() {
    }
}
