package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2394;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @ModifyArg(
            method = "method_7263()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3218;method_65096(Lnet/minecraft/class_2394;DDDIDDDD)I"
            ),
            index = 0
    )
    private class_2394 injectSpawnSweepAttackParticles(class_2394 original) {

        class_1657 player = (class_1657) (Object) this;
        class_2394 replacement = original;
        class_1799 itemStack = player.method_6047();
        if (itemStack.method_31574(ModItems.DIAMONDSCYTHE)) replacement = ReelingScythes.DIAMOND_SWEEP;

        else if (itemStack.method_31574(ModItems.NETHERITESCYTHE) && itemStack.method_58694(ModItemComponents.SKIN) != null) {
            if ((itemStack.method_58694(ModItemComponents.SKIN)) == 0) {
                replacement = ReelingScythes.NETHERITE_SWEEP;
            } else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 1) {
                replacement = ReelingScythes.CAKE_SWEEP;
            } else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 2) {
                replacement = ReelingScythes.CAKE_SWEEP;
            }else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 3) {
                replacement = ReelingScythes.WOODEN_SWEEP;
            }else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 4) {
                replacement = ReelingScythes.COPPER_SWEEP;
            }else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 5) {
                replacement = ReelingScythes.CARROT_SWEEP;
            }else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 6) {
                replacement = ReelingScythes.RAINBOW_SWEEP;
            }else if ((itemStack.method_58694(ModItemComponents.SKIN)) == 7) {
                replacement = ReelingScythes.NETHERITE_SWEEP;
            }
        }

        if (replacement != null) return (class_2394) replacement;
        return original;
    }
}
