/*
 * An enchantment whose m_6081_ check passes only for stacks holding a ClawItem, whatever category
 * the constructor was given (ModEnchantments passes DIGGER). m_6586_ always returns 1 and m_6592_
 * always returns true.
 */
package net.pririria.reeling_scythes.enchantment;

import net.pririria.reeling_scythes.item.ClawItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ClimbEnchantment extends Enchantment {
    public ClimbEnchantment(Rarity weight, EnchantmentCategory target, EquipmentSlot... slotTypes) {
        super(weight, target, slotTypes);
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof ClawItem;
    }

    @Override
    public boolean m_6592_() {
        return true;
    }
}
