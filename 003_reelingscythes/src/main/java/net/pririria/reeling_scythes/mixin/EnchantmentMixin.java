/*
 * Takes over the enchantment's item-acceptance check for DubbleAxeItem stacks, so which
 * enchantments fit depends on the stack's CurrentState flag. The injection runs at the method's
 * head, and setting a return value cancels the original check. Stacks of any other item get no
 * value and fall through to the unmodified logic.
 */
package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.item.DubbleAxeItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1887.class)
public class EnchantmentMixin {

    @Inject(method = "isAcceptableItem", at = @At("HEAD"), cancellable = true)
    private void isAcceptableItem(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        class_1792 item = stack.method_7909();
        // The cast through Object gives typed access to this enchantment's fields, because at
        // runtime the mixin code runs inside a class_1887 instance.
        class_1887 enchantment = (class_1887)(Object)this;

        if (item instanceof DubbleAxeItem) {
            class_2487 nbt = stack.method_7948();
            // A false CurrentState is state one, and a true value selects the second state.
            boolean isStateOne = !nbt.method_10577("CurrentState");

            // The accepted enchantment target depends on the axe's current state
            if (isStateOne) {
                // State one accepts only enchantments with target field_9069, the target CLIMB
                // uses, and rejects every other enchantment, including those the original check
                // would allow.
                if (enchantment.field_9083 == class_1886.field_9069) {
                    cir.setReturnValue(true);
                } else {
                    cir.setReturnValue(false);
                }
            } else {
                // The second state accepts only target field_9074, the target THROW is built with.
                if (enchantment.field_9083 == class_1886.field_9074) {
                    cir.setReturnValue(true);
                } else {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
