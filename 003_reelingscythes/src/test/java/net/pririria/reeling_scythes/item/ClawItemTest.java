/*
 * Tests claw items against a server level. The cases cover a use in the air, an entity strike with
 * its damage, sound and 20-tick cooldown, the Climb enchantment's pull toward the target, and wall
 * climbing with its cooldown rhythm kept per player. They also cover which enchantments the claw
 * accepts and the is_slim model property. The helper zombie stands 2 blocks ahead of a player at
 * (0.5, 64, 0.5) facing +Z, and click aims at block (0, 65, 2).
 */
package net.pririria.reeling_scythes.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.pririria.reeling_scythes.Game;
import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.item.properties.IsSlimProperty;
import net.pririria.reeling_scythes.registry.ModItems;

class ClawItemTest {
    private static final RegistryAccess REGISTRIES = Game.REGISTRIES;

    @Test
    void useInTheAirSwingsAndPasses() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        ItemStack stack = ModItems.DIAMONDCLAW.getDefaultInstance();
        player.setItemInHand(InteractionHand.OFF_HAND, stack);

        // A use in the air returns PASS but still swings the arm of the hand used.
        assertEquals(InteractionResult.PASS, stack.use(level, player, InteractionHand.OFF_HAND));
        assertTrue(player.swinging);
        assertEquals(InteractionHand.OFF_HAND, player.swingingArm);
    }

    @Test
    void strikeDealsClawDamageThenWaitsForTheCooldown() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        ItemStack stack = ModItems.DIAMONDCLAW.getDefaultInstance();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Zombie zombie = zombie(level);

        // A diamond claw strike takes 4.5 health, 20 to 15.5, as the mod's claw damage with the
        // player as attacker. The single strong attack sound plays at the zombie's position raised
        // by 0.5. Without Climb the player's motion stays zero.
        assertEquals(InteractionResult.CONSUME, player.interactOn(zombie, InteractionHand.MAIN_HAND));
        assertEquals(15.5F, zombie.getHealth());
        assertTrue(zombie.getLastDamageSource().is(ReelingScythes.CLAW_DAMAGE));
        assertEquals(player, zombie.getLastDamageSource().getEntity());
        assertEquals(List.of(SoundEvents.PLAYER_ATTACK_STRONG), level.sounds.stream().map(Level.PlayedSound::sound).toList());
        assertVector(0.5, 64.5, 2.5, level.sounds.get(0).position());
        assertTrue(player.swinging);
        assertVector(0, 0, 0, player.getDeltaMovement());

        // swinging is cleared so the assertion can show that the blocked strike did not swing
        // again.
        player.swinging = false;
        assertEquals(InteractionResult.PASS, player.interactOn(zombie, InteractionHand.MAIN_HAND));
        assertEquals(15.5F, zombie.getHealth());
        assertFalse(player.swinging);
        // No ticks have passed since the strike, so all 20 cooldown ticks remain.
        assertEquals(20, Game.cooldown(player, stack));

        player.setItemInHand(InteractionHand.MAIN_HAND, ModItems.NETHERITECLAW.getDefaultInstance());
        assertEquals(InteractionResult.CONSUME, player.interactOn(zombie, InteractionHand.MAIN_HAND));
        // The netherite claw takes 5 more, from 15.5 to 10.5.
        assertEquals(10.5F, zombie.getHealth());
    }

    @Test
    void climbStrikePullsThePlayerTowardTheEntity() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        ItemStack stack = Game.enchanted(ModItems.DIAMONDCLAW, ModEnchantmentEffects.CLIMB, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);

        assertEquals(InteractionResult.CONSUME, player.interactOn(zombie(level), InteractionHand.MAIN_HAND));
        // With Climb the strike sets the player's motion toward the zombie, up 0.537 and forward
        // 0.716. It also sets hurtMarked and costs one durability.
        assertVector(0, 0.537, 0.716, player.getDeltaMovement());
        assertTrue(player.hurtMarked);
        assertEquals(1, stack.getDamageValue());
    }

    @Test
    void wallClimbPushesThePlayerUpWithTheUseRhythm() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        ItemStack plain = ModItems.DIAMONDCLAW.getDefaultInstance();
        player.setItemInHand(InteractionHand.MAIN_HAND, plain);
        // Without Climb, using the claw on a wall face does nothing: PASS, no motion, no swing and
        // no cooldown.
        assertEquals(InteractionResult.PASS, plain.useOn(click(player, Direction.NORTH, 65.5, 2.0)));
        assertVector(0, 0, 0, player.getDeltaMovement());
        assertFalse(player.swinging);
        assertFalse(player.getCooldowns().isOnCooldown(plain));

        ItemStack stack = Game.enchanted(ModItems.DIAMONDCLAW, ModEnchantmentEffects.CLIMB, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // With Climb the use pushes the player up 0.291 and toward the wall 0.291, and sets
        // fallDistance to 0.1. It also costs one durability, swings the arm, and starts a 2-tick
        // cooldown.
        assertEquals(InteractionResult.SUCCESS, stack.useOn(click(player, Direction.NORTH, 65.5, 2.0)));
        assertVector(0, 0.291, 0.291, player.getDeltaMovement());
        assertTrue(player.hurtMarked);
        assertEquals(0.1, player.fallDistance, 1e-6);
        assertEquals(1, stack.getDamageValue());
        assertTrue(player.swinging);
        assertEquals(2, Game.cooldown(player, stack));

        // Uses two to six are on the top face with fallDistance preset to 3, and the fall distance
        // stays at 3. Durability goes up by one per use. The fifth use in the run gets a 40-tick
        // cooldown, and the sixth is back to 2.
        int[] cooldowns = {2, 2, 2, 40, 2};
        for (int use = 2; use <= 6; use++) {
            player.fallDistance = 3;
            assertEquals(InteractionResult.SUCCESS, stack.useOn(click(player, Direction.UP, 66.0, 2.5)));
            assertEquals(3, player.fallDistance, "use " + use);
            assertEquals(use, stack.getDamageValue());
            assertEquals(cooldowns[use - 2], Game.cooldown(player, stack), "use " + use);
        }
    }

    @Test
    void eachPlayerKeepsItsOwnWallClimbRhythm() {
        ServerLevel level = Game.level();
        ServerPlayer first = Game.player(level, 0.5, 64, 0.5);
        ServerPlayer second = Game.player(level, 0.5, 64, 0.5);
        for (ServerPlayer player : List.of(first, second)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, Game.enchanted(ModItems.DIAMONDCLAW, ModEnchantmentEffects.CLIMB, 1));
        }
        // The first player makes four uses and the second one. The second gets 2 ticks, so its
        // count is separate, and the first player's fifth use still hits the 40-tick step.
        for (ServerPlayer player : List.of(first, first, first, first, second)) {
            player.getMainHandItem().useOn(click(player, Direction.UP, 66.0, 2.5));
        }
        assertEquals(2, Game.cooldown(second, second.getMainHandItem()));
        first.getMainHandItem().useOn(click(first, Direction.UP, 66.0, 2.5));
        assertEquals(40, Game.cooldown(first, first.getMainHandItem()));
    }

    @Test
    void takesDamageEnchantmentsRefusesBurrowingElseTheDefaultRule() {
        ItemStack stack = ModItems.DIAMONDCLAW.getDefaultInstance();
        // Sharpness, Bane of Arthropods, Smite and Climb are accepted. Burrowing and Knockback are
        // refused.
        assertTrue(Game.accepts(stack, Enchantments.SHARPNESS));
        assertTrue(Game.accepts(stack, Enchantments.BANE_OF_ARTHROPODS));
        assertTrue(Game.accepts(stack, Enchantments.SMITE));
        assertFalse(Game.accepts(stack, Game.BURROWING));
        assertTrue(Game.accepts(stack, ModEnchantmentEffects.CLIMB));
        assertFalse(Game.accepts(stack, Enchantments.KNOCKBACK));
    }

    @Test
    void isSlimPropertyOnlyForAClientPlayerWithASlimSkin() {
        ServerLevel level = Game.level();
        ClientLevel client = new ClientLevel(level);
        // Only a LocalPlayer with a slim skin gives true. A wide skin, a zombie and a null entity
        // all give false.
        assertTrue(slim(client, new LocalPlayer(client, new PlayerSkin(PlayerModelType.SLIM))));
        assertFalse(slim(client, new LocalPlayer(client, new PlayerSkin(PlayerModelType.WIDE))));
        assertFalse(slim(client, zombie(level)));
        assertFalse(slim(client, null));
    }

    private static Zombie zombie(ServerLevel level) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.snapTo(0.5, 64, 2.5, 0.0F, 0.0F);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private static UseOnContext click(ServerPlayer player, Direction face, double y, double z) {
        // The hit point is x 0.5 with the given y and z on block (0, 65, 2), on the given face, in
        // the main hand.
        return new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, y, z), face, new BlockPos(0, 65, 2), false));
    }

    private static boolean slim(ClientLevel client, LivingEntity entity) {
        return new IsSlimProperty().get(ModItems.DIAMONDCLAW.getDefaultInstance(), client, entity, 0, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
    }

    private static void assertVector(double x, double y, double z, Vec3 vector) {
        // Each axis is checked on its own with a tolerance of 1e-3.
        assertEquals(x, vector.x, 1e-3);
        assertEquals(y, vector.y, 1e-3);
        assertEquals(z, vector.z, 1e-3);
    }
}
