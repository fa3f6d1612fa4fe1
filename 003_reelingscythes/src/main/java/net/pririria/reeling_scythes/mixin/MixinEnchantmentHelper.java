/*
 * Replaces the enchantment-target check inside class_1890.getPossibleEntries, so the
 * state-dependent rule also applies when candidate enchantments are gathered for an item.
 */
package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1890;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1890.class)
public class MixinEnchantmentHelper {

    /**
     * Mixin passes the redirected call's target and item first, then the enclosing method's level
     * and stack arguments. The stack is needed here because it holds the CurrentState flag.
     */
    @Redirect(method = "getPossibleEntries", at = @At(value = "INVOKE", target = "Lnet/minecraft/enchantment/EnchantmentTarget;isAcceptableItem(Lnet/minecraft/item/Item;)Z"))
    private static boolean isAcceptableItem(class_1886 enchantmentTarget, class_1792 item, int level, class_1799 stack) {
        // Items are matched by identity against the two registered instances, not by class, so
        // only these two axes take the special branches.
        if (item == ModItems.DIAMONDDUBBLEAXE) {
            class_2487 nbt = stack.method_7948();
            // A false CurrentState is state one and allows only field_9069, CLIMB's target, while
            // the other state allows only field_9074, THROW's target.
            boolean isStateOne = !nbt.method_10577("CurrentState");

            if (isStateOne) {
                return enchantmentTarget == class_1886.field_9069;
            } else {
                return enchantmentTarget == class_1886.field_9074;
            }
        }
        else if (item == ModItems.NETHERITEDUBBLEAXE) {
            class_2487 nbt = stack.method_7948();
            boolean isStateOne = !nbt.method_10577("CurrentState");

            if (isStateOne) {
                return enchantmentTarget == class_1886.field_9069;
            } else {
                return enchantmentTarget == class_1886.field_9074;
            }
        }
        else {
            // Every other item keeps the original check, called with the same target and item.
            return enchantmentTarget.method_8177(item);
        }
    }
}
