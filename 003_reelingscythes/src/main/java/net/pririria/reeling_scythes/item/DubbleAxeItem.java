/*
 * Gives an item two enchantment sets, one in the stack's standard enchantments component and one
 * in the mod's SAVED_ENCHANTMENTS component, plus a SMALL_SIDE flag marking which side is active.
 * Using the item while method_5715 is true swaps the two sets and flips the flag. The tooltip
 * shows the flag, and enchantability checks read it too, so the three methods share state only
 * through the stack's components.
 */
package net.pririria.reeling_scythes.item;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3489;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class DubbleAxeItem extends class_1792 {
    public DubbleAxeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if(player.method_5715()) {
            // Applies a cooldown of 10 to this item through method_7357, then goes on to swap in
            // the same call.
            player.method_7357().method_62835(this.method_7854(), 10);
            // A stack that has never swapped has no flag, so it counts as the large side, and the
            // first swap writes true.
            boolean smallSide = stack.method_58695(ModItemComponents.SMALL_SIDE,false);
            // Swap the active enchantments with the ones stored for the other side
            class_9304 savedEnchantments = stack.method_58695(ModItemComponents.SAVED_ENCHANTMENTS, class_9304.field_49385);
            class_9304 enchantmentsComponent = stack.method_58657();
            // Both sets are read before either is written, so the exchange loses neither. On a
            // first swap the saved value is the default field_49385.
            stack.method_57379(ModItemComponents.SAVED_ENCHANTMENTS, enchantmentsComponent);
            stack.method_57379(class_9334.field_49633, savedEnchantments);
            stack.method_57379(ModItemComponents.SMALL_SIDE, !smallSide);

            return class_1269.field_5812;
        }
        // When method_5715 is false nothing changes and field_5811 is returned, while a swap
        // returns field_5812.
        return class_1269.field_5811;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> adder, class_1836 type) {
        boolean smallSide = stack.method_58695(ModItemComponents.SMALL_SIDE,false);
        // The side line is added before the superclass lines, so it is listed first.
        adder.accept(class_2561.method_43470("Curent side: " + (!smallSide ? "Large Side" : "Small Side")));
        super.method_67187(stack, context, tooltipDisplay, adder, type);
    }

    @Override
    public boolean canBeEnchantedWith(final class_1799 stack, final class_6880<class_1887> enchantment, final EnchantingContext context) {
        // On the small side, an enchantment whose method_45925 holds a key is allowed only if that
        // key equals one of the four listed tags. One with no key falls through to the superclass
        // check.
        if (stack.method_58695(ModItemComponents.SMALL_SIDE,false) && enchantment.comp_349().method_56109().method_45925().isPresent()) {
            return enchantment.comp_349().method_56109().method_45925().get().equals(class_3489.field_63258)
                || enchantment.comp_349().method_56109().method_45925().get().equals(class_3489.field_50107)
                || enchantment.comp_349().method_56109().method_45925().get().equals(class_3489.field_63259)
                || enchantment.comp_349().method_56109().method_45925().get().equals(class_3489.field_50108);
        }
        else {
            return super.canBeEnchantedWith(stack, enchantment, context);
        }

    }
}
