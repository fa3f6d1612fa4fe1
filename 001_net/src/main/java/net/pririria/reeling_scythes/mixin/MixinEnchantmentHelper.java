/*
 * Changes which enchantments m_44817_ accepts for the two dubble axes by replacing its call to
 * Enchantment.canApplyAtEnchantingTable. For those items the CurrentState boolean in the stack's
 * tag chooses between digging and weapon enchantments; every other item still gets the original
 * answer.
 */
package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EnchantmentHelper.class)
public class MixinEnchantmentHelper {
    /**
     * The redirect replaces the call outright, so for a dubble axe the enchantment's own
     * canApplyAtEnchantingTable is never consulted; only its f_44672_ category counts.
     */
    @Redirect(
            method = "m_44817_",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment;canApplyAtEnchantingTable(Lnet/minecraft/world/item/ItemStack;)Z"))
    private static boolean isAcceptableItem(Enchantment enchantment, ItemStack stack) {
        EnchantmentCategory enchantmentTarget = enchantment.f_44672_;
        Item item = stack.m_41720_();
        if (item == ModItems.DIAMONDDUBBLEAXE) {
            CompoundTag nbt = stack.m_41784_();
            // False means state one, which allows only DIGGER; true allows only WEAPON, so no
            // other category passes in either state.
            boolean isStateOne = !nbt.m_128471_("CurrentState");
            if (isStateOne) {
                return enchantmentTarget == EnchantmentCategory.DIGGER;
            } else {
                return enchantmentTarget == EnchantmentCategory.WEAPON;
            }

        } else if (item == ModItems.NETHERITEDUBBLEAXE) {
            CompoundTag nbt = stack.m_41784_();
            boolean isStateOne = !nbt.m_128471_("CurrentState");
            if (isStateOne) {
            return enchantmentTarget == EnchantmentCategory.DIGGER;
            } else {
            return enchantmentTarget == EnchantmentCategory.WEAPON;
            }
        } else {
            return enchantment.canApplyAtEnchantingTable(stack);
        }

    }
}
