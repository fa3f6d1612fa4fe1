/*
 * Replaces the particle that a player's sweep attack sends out with one that matches the scythe in
 * the main hand. The injection rewrites only the first argument of the server's particle send call
 * inside the sweep method, so position, count and spread stay as they were. A diamond scythe gets
 * its own sweep, a netherite scythe picks one from its skin component, and any other item keeps
 * the vanilla particle.
 */
package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Player.class)
public abstract class PlayerEntityMixin {

    @ModifyArg(
            method = "sweepAttack()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;sendParticles(Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDD)I"
            ),
            index = 0
    )
    private ParticleOptions injectSpawnSweepAttackParticles(ParticleOptions original) {

        Player player = (Player) (Object) this;
        ParticleOptions replacement = original;
        ItemStack itemStack = player.getMainHandItem();
        // Only the main hand is checked, so a scythe held in the off hand leaves the sweep
        // unchanged.
        if (itemStack.is(ModItems.DIAMONDSCYTHE)) replacement = ReelingScythes.DIAMOND_SWEEP;

        else if (itemStack.is(ModItems.NETHERITESCYTHE) && itemStack.get(ModItemComponents.SKIN) != null) {
            // Skin values 0 and 7 map to the netherite sweep, 1 and 2 to cake, 3 to wooden, 4 to
            // copper, 5 to carrot and 6 to rainbow; any other value keeps the original particle.
            if ((itemStack.get(ModItemComponents.SKIN)) == 0) {
                replacement = ReelingScythes.NETHERITE_SWEEP;
            } else if ((itemStack.get(ModItemComponents.SKIN)) == 1) {
                replacement = ReelingScythes.CAKE_SWEEP;
            } else if ((itemStack.get(ModItemComponents.SKIN)) == 2) {
                replacement = ReelingScythes.CAKE_SWEEP;
            }else if ((itemStack.get(ModItemComponents.SKIN)) == 3) {
                replacement = ReelingScythes.WOODEN_SWEEP;
            }else if ((itemStack.get(ModItemComponents.SKIN)) == 4) {
                replacement = ReelingScythes.COPPER_SWEEP;
            }else if ((itemStack.get(ModItemComponents.SKIN)) == 5) {
                replacement = ReelingScythes.CARROT_SWEEP;
            }else if ((itemStack.get(ModItemComponents.SKIN)) == 6) {
                replacement = ReelingScythes.RAINBOW_SWEEP;
            }else if ((itemStack.get(ModItemComponents.SKIN)) == 7) {
                replacement = ReelingScythes.NETHERITE_SWEEP;
            }
        }

        // If the chosen particle field is null, the method falls back to the original, so the send
        // call never gets a null particle from here.
        if (replacement != null) return replacement;
        return original;
    }
}
