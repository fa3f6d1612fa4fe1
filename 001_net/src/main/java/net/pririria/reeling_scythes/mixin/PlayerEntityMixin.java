/*
 * Replaces the sweep-attack particles for players whose m_21205_ stack is one of this mod's
 * scythes: diamond gives DIAMOND_SWEEP, netherite gives NETHERITE_SWEEP, or CAKE_SWEEP when it is
 * named exactly "Cake Scythe". Particles are sent only from a ServerLevel, and any other item
 * leaves the vanilla spawnSweepAttackParticles body to run.
 */
package net.pririria.reeling_scythes.mixin;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEntityMixin {
    @Inject(at = @At("HEAD"), method = "spawnSweepAttackParticles", cancellable = true)
    private void injectSpawnSweepAttackParticles(CallbackInfo info) {
        Player player = ((Player) (Object) this);
        if (player.m_21205_().m_150930_(ModItems.DIAMONDSCYTHE)){
            // d and e come from m_146908_() scaled by 0.017453292F; they offset the x and z
            // position and are passed again as later arguments, with the middle one fixed at zero.
            double d = (double)(-Mth.m_14031_(player.m_146908_() * 0.017453292F));
            double e = (double)Mth.m_14089_(player.m_146908_() * 0.017453292F);

            if (player.m_9236_() instanceof ServerLevel) {
                ((ServerLevel)player.m_9236_()).m_8767_(ReelingScythes.DIAMOND_SWEEP,
                        player.m_20185_() + d,
                        player.m_20227_(0.5D), player.m_20189_() + e, 0, d, 0.0D + (double)0, e, 0.0D);
            }
            // Cancels even when the level is not a ServerLevel, so there nothing is spawned and
            // the vanilla particles are skipped too.
            info.cancel();
        }
        else if (player.m_21205_().m_150930_(ModItems.NETHERITESCYTHE) && !player.m_21205_().m_41786_().m_240452_(Component.m_130674_("Cake Scythe"))){
            double d = (double)(-Mth.m_14031_(player.m_146908_() * 0.017453292F));
            double e = (double)Mth.m_14089_(player.m_146908_() * 0.017453292F);

            if (player.m_9236_() instanceof ServerLevel) {
                ((ServerLevel)player.m_9236_()).m_8767_(ReelingScythes.NETHERITE_SWEEP,
                        player.m_20185_() + d,
                        player.m_20227_(0.5D), player.m_20189_() + e, 0, d, 0.0D + (double)0, e, 0.0D);
            }
            info.cancel();
        }
        else if (player.m_21205_().m_150930_(ModItems.NETHERITESCYTHE)){
            double d = (double)(-Mth.m_14031_(player.m_146908_() * 0.017453292F));
            double e = (double)Mth.m_14089_(player.m_146908_() * 0.017453292F);

            if (player.m_9236_() instanceof ServerLevel) {
                ((ServerLevel)player.m_9236_()).m_8767_(ReelingScythes.CAKE_SWEEP,
                        player.m_20185_() + d,
                        player.m_20227_(0.5D), player.m_20189_() + e, 0, d, 0.0D + (double)0, e, 0.0D);
            }
            info.cancel();
        }
    }
}
