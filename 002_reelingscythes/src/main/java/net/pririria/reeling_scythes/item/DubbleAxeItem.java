/*
 * Implements a two-sided item whose SMALL_SIDE flag, flipped by method_7836 while method_5715 is
 * true, decides which enchantment set is active and which enchantments it accepts. On each flip,
 * the component read by method_58657 moves into SAVED_ENCHANTMENTS and the previously saved set is
 * written to field_49633, so each side keeps its own set. The tooltip names the current side, and
 * canBeEnchantedWith narrows the small side to enchantments whose method_56109().method_45925()
 * key equals class_3489.field_48304.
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
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class DubbleAxeItem extends class_1792 {

    public DubbleAxeItem(class_1792.class_1793 settings) {
        super(settings);

    }


    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_5715()) {

            // The 10 passed to method_62835 is set on every flip, before the enchantment swap.
            user.method_7357().method_62835(this.method_7854(), 10);


            boolean smallSide = stack.method_58695(ModItemComponents.SMALL_SIDE, false);

            // With nothing saved yet, the default class_9304.field_49385 is what the first flip
            // writes into field_49633.
            class_9304 savedEnchantments = stack.method_58695(ModItemComponents.SAVED_ENCHANTMENTS, class_9304.field_49385);

            class_9304 enchantmentsComponent = stack.method_58657();

            // Both old values are read into locals before either component is written; writing
            // first would make one set overwrite the other.
            stack.method_57379(ModItemComponents.SAVED_ENCHANTMENTS, enchantmentsComponent);

            stack.method_57379(class_9334.field_49633, savedEnchantments);
            // Use inverted SMALL_SIDE as a shorthand to update stack sides
            stack.method_57379(ModItemComponents.SMALL_SIDE, !smallSide);
            return class_1269.field_5812;
        }


        // Without method_5715 the item returns field_5811 and neither the flag nor the
        // enchantments change.
        return class_1269.field_5811;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // A stack without SMALL_SIDE reads false and is shown as the large side.
        boolean smallSide = stack.method_58695(ModItemComponents.SMALL_SIDE, false);

        textConsumer.accept(class_2561.method_43470("Curent side: " + (!smallSide ? "Large Side" : "Small Side")));

        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }

    @Override
    public boolean canBeEnchantedWith(class_1799 stack, class_6880<class_1887> registryEntry, EnchantingContext context) {
        if (stack.method_58695(ModItemComponents.SMALL_SIDE, false)) {
            // On the small side, an enchantment with a key passes only if that key equals
            // class_3489.field_48304. One without a key falls back to super, as every large-side
            // check does.
            if (registryEntry.comp_349().method_56109().method_45925().isPresent()) {

                final class_6862<class_1792> key = registryEntry.comp_349().method_56109().method_45925().get();

                return key.equals(class_3489.field_48304);
            }
        } else return super.canBeEnchantedWith(stack, registryEntry, context);

        return super.canBeEnchantedWith(stack, registryEntry, context);
    }
}
