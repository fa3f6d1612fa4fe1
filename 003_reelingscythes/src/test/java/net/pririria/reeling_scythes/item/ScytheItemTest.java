/*
 * Checks the scythe items against a server world built by Game: sweeping on use, throwing with the
 * boomerang enchantment, cycling skins on a smithing table, tooltips, the reel-in on hit, mining
 * speeds and the skin item property. Each test starts from a fresh Game.level(). The helpers at
 * the end put a player at block centre (0.5, 64, 0.5) holding a stack, stand zombies at height 64,
 * and set a skin number on a netherite scythe. Results are read back from what the stub world
 * records: its particles and sounds lists, each player's sentPayloads, hurtMarked, and the
 * cooldown Game reports.
 */
package net.pririria.reeling_scythes.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.pririria.reeling_scythes.Game;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.pririria.reeling_scythes.item.properties.GetSkinProperty;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.ModItems;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.pririria.reeling_scythes.ReelingScythes.*;
import static net.pririria.reeling_scythes.registry.ModItemComponents.SKIN;

class ScytheItemTest {
    /**
     * Reading Game.REGISTRIES here makes Game initialize as soon as this test class does.
     */
    private static final RegistryAccess REGISTRIES = Game.REGISTRIES;

    @Test
    void sweepHurtsWhatIsAroundTheBlockTheLookRayEndsIn() {
        ServerLevel level = Game.level();
        ServerPlayer player = holding(level, diamond());
        // The zombies stand along +z from the player, the way the sweep reaches. A zombie is 0.6
        // wide, so edge spans z 5.45 to 6.05 and near spans z 3.2 to 3.8. Since only near is hit,
        // the far side of the sweep box lies between z 3.2 and 5.45.
        Zombie near = zombie(level, 0.5, 3.5), far = zombie(level, 0.5, 8.5), edge = zombie(level, 0.5, 5.75);
        // An empty item entity in the same area must not be marked as pushed, so only living
        // entities are swept.
        ItemEntity item = new ItemEntity(level, 0.5, 64, 3.5, ItemStack.EMPTY);
        level.addFreshEntity(item);
        player.getMainHandItem().use(level, player, MAIN_HAND);

        // A zombie's full health is 20, as assertUntouched expects, so the sweep deals 10.
        assertEquals(10.0F, near.getHealth());
        assertTrue(near.getLastDamageSource().is(SWEEP_DAMAGE) && near.hurtMarked);
        assertSame(player, near.getLastDamageSource().getEntity());
        Stream.of(far, edge).forEach(ScytheItemTest::assertUntouched);
        assertFalse(item.hurtMarked);
        // There is exactly one particle, of the diamond type with count 1, and it sits 0.8 above
        // the player's feet rather than at the block the ray ends in.
        assertEquals(List.of(1, STATIC_DIAMOND_SWEEP, 1), List.of(level.particles.size(), level.particles.get(0).type(), level.particles.get(0).count()));
        assertVec(new Vec3(0.5, 64.8, 0.5), level.particles.get(0).position());
        assertEquals(List.of(1, SoundEvents.PLAYER_ATTACK_SWEEP), List.of(level.sounds.size(), level.sounds.get(0).sound()));
        // The sweep sound plays half a block above the player's feet.
        assertVec(new Vec3(0.5, 64.5, 0.5), level.sounds.get(0).position());
        assertEquals(MAIN_HAND, player.swinging ? player.swingingArm : null);
        // The use leaves a 30-tick cooldown on the held item.
        assertEquals(30, Game.cooldown(player, player.getMainHandItem()));

        // a block in the way at (0, 65, 1): the box now holds the player and z -0.5, no longer z 4.5
        ServerLevel blocked = Game.level();
        blocked.setBlockAndUpdate(new BlockPos(0, 65, 1), Blocks.STONE.defaultBlockState());
        ServerPlayer user = holding(blocked, diamond());
        Zombie behind = zombie(blocked, 0.5, -0.5), beyond = zombie(blocked, 0.5, 4.5);
        user.getMainHandItem().use(blocked, user, MAIN_HAND);
        assertEquals(10.0F, behind.getHealth());
        // The box now holds the user, yet the sweeper itself takes no damage.
        Stream.of(beyond, user).forEach(ScytheItemTest::assertUntouched);
    }

    @Test
    void sweepParticleFollowsTheSkin() {
        ServerLevel level = Game.level();
        ServerPlayer player = holding(level, ItemStack.EMPTY);
        var expected = List.of(STATIC_NETHERITE_SWEEP, STATIC_CAKE_SWEEP, STATIC_BONE_SWEEP, STATIC_WOODEN_SWEEP,
                STATIC_COPPER_SWEEP, STATIC_CARROT_SWEEP, STATIC_RAINBOW_SWEEP, STATIC_NETHERITE_SWEEP);
        // Each use adds exactly one particle, so particles.get(skin) is the one from that pass.
        // The cooldown left by the pass before does not stop the direct use call. Skin 7 falls
        // back to the netherite particle.
        for (int skin = 0; skin < expected.size(); skin++) {
            player.setItemInHand(MAIN_HAND, skinned(skin));
            player.getMainHandItem().use(level, player, MAIN_HAND);
            assertEquals(expected.get(skin), level.particles.get(skin).type(), "skin " + skin);
        }
    }

    @Test
    void boomerangThrowsTheScytheAndTellsPlayersWithin60Blocks() {
        ServerLevel level = Game.level();
        // before keeps an unchanged copy to compare against, because the thrown stack leaves the
        // hand.
        ItemStack stack = Game.enchanted(ModItems.DIAMONDSCYTHE, ModEnchantmentEffects.BOOMERANG, 1), before = stack.copy();
        // edge stands exactly 60 blocks away along x and beyond stands 60.1 away along z, so the
        // payload range includes 60 and stops short of 60.1.
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5), edge = Game.player(level, 60.5, 64, 0.5), beyond = Game.player(level, 0.5, 64, 60.6);
        // Yaw 90 and pitch -30 tilt the view upward, so the velocity check covers a climbing
        // throw.
        player.snapTo(0.5, 64, 0.5, 90.0F, -30.0F);
        player.getInventory().setSelectedSlot(3);
        player.setItemInHand(MAIN_HAND, stack);
        stack.use(level, player, MAIN_HAND);

        assertEquals(1, thrown(level).size());
        ScytheThrowEntity scythe = thrown(level).get(0);
        assertSame(player, scythe.getOwner());
        // Pickup stays ALLOWED, and savedSlot holds hotbar slot 3, the one selected before the
        // throw.
        assertEquals(List.of(AbstractArrow.Pickup.ALLOWED, 3), List.of(scythe.pickup, scythe.savedSlot));
        assertTrue(ItemStack.matches(before, scythe.getPickupItem()));
        assertVec(player.getViewVector(1.0F).scale(1.5), scythe.getDeltaMovement());
        // The thrower and the player at exactly 60 blocks each get one payload, which names the
        // scythe's entity id and carries the unchanged stack.
        for (ServerPlayer near : List.of(player, edge)) {
            ScytheThrowEntityPayload payload = (ScytheThrowEntityPayload) near.sentPayloads.get(0);
            assertEquals(List.of(1, scythe.getId()), List.of(near.sentPayloads.size(), payload.entityId()));
            assertTrue(ItemStack.matches(before, payload.stack()));
        }
        // In survival the stack leaves the hand and the item goes on a 30-tick cooldown.
        assertTrue(beyond.sentPayloads.isEmpty() && player.getMainHandItem().isEmpty());
        assertEquals(30, Game.cooldown(player, before));
        // Sending a payload with a skin-4 stack runs the client receiver through the stub
        // networking. That receiver works on a ClientLevel over this same world, so it rewrites
        // the pickup item of the scythe the server spawned.
        ServerPlayNetworking.send(edge, new ScytheThrowEntityPayload(scythe.getId(), skinned(4)));
        assertTrue(ItemStack.matches(skinned(4), scythe.getPickupItem()));

        ServerLevel other = Game.level();
        ServerPlayer creative = holding(other, ItemStack.EMPTY);
        // In creative, an off-hand throw records slot 41, leaves a full copy in the hand and sets
        // no cooldown.
        creative.setGameMode(GameType.CREATIVE);
        creative.setItemInHand(OFF_HAND, before.copy());
        creative.getOffhandItem().use(other, creative, OFF_HAND);
        assertEquals(41, thrown(other).get(0).savedSlot);
        assertTrue(ItemStack.matches(before, creative.getOffhandItem()));
        assertEquals(0, Game.cooldown(creative, before));
    }

    @Test
    void sneakingOnASmithingTableCyclesTheNetheriteSkin() {
        ServerLevel level = Game.level();
        ItemStack stack = skinned(0);
        ServerPlayer player = holding(level, stack);
        // The stone block next to the table shows that cycling needs a smithing table.
        BlockPos table = new BlockPos(0, 64, 2), stone = new BlockPos(0, 64, 3);
        level.setBlockAndUpdate(table, Blocks.SMITHING_TABLE.defaultBlockState());
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        player.setShiftKeyDown(true);
        // Sneaking clicks with the main hand step skin 0 through 1 to 6 and then wrap to 0: seven
        // clicks in all, each returning SUCCESS.
        for (int skin : new int[] {1, 2, 3, 4, 5, 6, 0}) {
            assertEquals(InteractionResult.SUCCESS, stack.useOn(click(player, MAIN_HAND, table)));
            assertEquals(skin, stack.get(SKIN));
        }
        // In the off hand, skin 6 steps to 7 before wrapping, unlike the main hand, where 6 went
        // straight to 0.
        player.setItemInHand(OFF_HAND, skinned(6));
        for (int skin : new int[] {7, 0}) {
            player.getOffhandItem().useOn(click(player, OFF_HAND, table));
            assertEquals(skin, player.getOffhandItem().get(SKIN));
        }
        // Seven main-hand clicks plus two off-hand clicks give nine sounds. The last plays at the
        // table's centre even though click reports the hit at Vec3.ZERO.
        assertEquals(List.of(9, SoundEvents.SMITHING_TABLE_USE), List.of(level.sounds.size(), level.sounds.get(8).sound()));
        assertVec(new Vec3(0.5, 64.5, 2.5), level.sounds.get(8).position());

        // Clicking stone, clicking without sneaking and clicking with a diamond scythe each PASS
        // without changing a skin or playing a sound. The diamond stack also gains no SKIN
        // component.
        assertEquals(InteractionResult.PASS, stack.useOn(click(player, MAIN_HAND, stone)));
        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.PASS, stack.useOn(click(player, MAIN_HAND, table)));
        player.setShiftKeyDown(true);
        player.setItemInHand(MAIN_HAND, diamond());
        assertEquals(InteractionResult.PASS, player.getMainHandItem().useOn(click(player, MAIN_HAND, table)));
        assertEquals(List.of(0, 9), List.of(stack.get(SKIN), level.sounds.size()));
        assertFalse(player.getMainHandItem().has(SKIN));
    }

    @Test
    void tooltipNamesTheSkin() {
        // Skin 7 is named Power even though its sweep particle is netherite's.
        List<String> names = List.of("Netherite", "Cake", "Bone", "Wooden", "Copper", "Carrot", "Rainbow", "Power");
        for (int skin = 0; skin < names.size(); skin++) {
            assertEquals(names.get(skin), tooltip(skinned(skin)).getString());
        }
        // colours lists the line's own colour and then each sibling's, so its size is the number
        // of coloured parts in the name: one for netherite and cake, two for carrot, six distinct
        // for rainbow and four for Power.
        assertEquals(List.of(0x48393B), colours(skinned(0)));
        assertEquals(List.of(0xA74B24), colours(skinned(1)));
        assertEquals(List.of(0xFF8E09, 0x1F9A1C), colours(skinned(5)));
        assertEquals(6, colours(skinned(6)).stream().distinct().count());
        assertEquals(4, colours(skinned(7)).size());
        assertEquals("Diamond", tooltip(diamond()).getString());
        assertEquals(List.of(0x2BC7AC), colours(diamond()));
    }

    @Test
    void hitReelsTheTargetInByKnockbackLevel() {
        // The zombie at (3.5, 64, 4.5) sits (3, 0, 4) from the player, a distance of 5, so the
        // pull runs along (-0.6, 0, -0.8) toward the player. Strength rises by 0.3 a level from
        // 0.8 and stays at 1.4 for levels 2 and 3. Level 1 gives (-0.66, 0, -0.88).
        double[] strengths = {0.8, 1.1, 1.4, 1.4};
        for (int knockback = 0; knockback < strengths.length; knockback++) {
            ServerLevel level = Game.level();
            Zombie target = zombie(level, 3.5, 4.5);
            // Level 0 is the plain diamond scythe, because Game.enchanted is used only for levels
            // 1 to 3.
            ItemStack stack = knockback == 0 ? diamond() : Game.enchanted(ModItems.DIAMONDSCYTHE, Enchantments.KNOCKBACK, knockback);
            stack.postHurtEnemy(target, holding(level, stack));
            assertVec(new Vec3(-0.6, 0, -0.8).scale(strengths[knockback]), target.getDeltaMovement());
            assertTrue(target.hurtMarked);
        }
    }

    @Test
    void miningSpeedByBlock() {
        ItemStack stack = diamond();
        assertEquals(List.of(15.0F, 6.5F, 1.5F, 1.0F), Stream.of(Blocks.COBWEB, Blocks.HAY_BLOCK, Blocks.PUMPKIN, Blocks.STONE)
                .map(block -> stack.getItem().getDestroySpeed(stack, block.defaultBlockState())).toList());
    }

    @Test
    void skinPropertyReadsTheSkin() {
        GetSkinProperty skin = new GetSkinProperty();
        // A stack with SKIN 5 reads as 5.0 and a stack without SKIN reads as 0.0; the null
        // arguments are accepted.
        assertEquals(List.of(5.0F, 0.0F), List.of(skin.get(skinned(5), null, null, 0), skin.get(diamond(), null, null, 0)));
    }

    private static ServerPlayer holding(ServerLevel level, ItemStack stack) {
        // Every holding player stands on the same block centre, so the tests place zombies and
        // blocks relative to (0.5, 64, 0.5).
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        player.setItemInHand(MAIN_HAND, stack);
        return player;
    }

    private static Zombie zombie(ServerLevel level, double x, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // Yaw and pitch are 0, and every zombie stands at the player's foot height.
        zombie.snapTo(x, 64, z, 0.0F, 0.0F);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private static void assertUntouched(LivingEntity entity) {
        // 20 is a zombie's full health, and a false hurtMarked means no velocity was pushed onto
        // it.
        assertEquals(20.0F, entity.getHealth());
        assertFalse(entity.hurtMarked);
    }

    private static void assertVec(Vec3 expected, Vec3 actual) {
        // The vectors are compared by distance within 1e-6, so small floating-point differences in
        // computed values still pass.
        assertTrue(expected.distanceTo(actual) < 1e-6, expected + " != " + actual);
    }

    private static List<ScytheThrowEntity> thrown(ServerLevel level) {
        // The box spans x and z from -9 to 9 and y from 50 to 80 around the shared player spot,
        // which is enough to find a scythe right after it is thrown.
        return level.getEntitiesOfClass(ScytheThrowEntity.class, new AABB(-9, 50, -9, 9, 80, 9), entity -> true);
    }

    private static UseOnContext click(ServerPlayer player, InteractionHand hand, BlockPos pos) {
        // The hit point is Vec3.ZERO on the top face; only the block position matters to these
        // tests.
        return new UseOnContext(player, hand, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    private static ItemStack diamond() {
        return ModItems.DIAMONDSCYTHE.getDefaultInstance();
    }

    private static ItemStack skinned(int skin) {
        // Any number can be set, including 7, which the main hand never reaches by cycling.
        ItemStack stack = ModItems.NETHERITESCYTHE.getDefaultInstance();
        stack.set(SKIN, skin);
        return stack;
    }

    private static Component tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        // Exactly one tooltip line is allowed, so the skin name is the whole tooltip.
        assertEquals(1, lines.size());
        return lines.get(0);
    }

    private static List<Integer> colours(ItemStack stack) {
        Component line = tooltip(stack);
        // The line itself comes first, then its siblings in order.
        return Stream.concat(Stream.of(line), line.getSiblings().stream()).map(part -> part.getStyle().color()).toList();
    }
}
