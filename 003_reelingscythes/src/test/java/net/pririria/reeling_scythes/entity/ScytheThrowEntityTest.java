/*
 * Drives a thrown scythe entity tick by tick, each scenario in a fresh ServerLevel. It asserts on
 * area damage, the turn back toward the owner, pickup into the inventory, drops, block bounces,
 * shields, save data, the network payload and rendering. Each scenario starts with thrown, which
 * puts a level-1 Boomerang diamond scythe in a hand, uses it, and picks up the spawned entity near
 * the player. home ticks the level until the entity is removed. caught and dropped wrap home for
 * inventory and drop checks. count reads the sounds the level records.
 */
package net.pririria.reeling_scythes.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow.Pickup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pririria.reeling_scythes.Game;
import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.EntityRegistry;
import net.pririria.reeling_scythes.registry.ModItems;

class ScytheThrowEntityTest {
    private static final RegistryAccess REGISTRIES = Game.REGISTRIES;
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    @Test
    void hitsLivingEntitiesAroundItEachTick() {
        ServerLevel level = Game.level();
        ServerPlayer owner = player(level);
        ServerPlayer creative = Game.player(level, 1.5, 64, 0);
        creative.setGameMode(GameType.CREATIVE);
        // first tick's box: x -0.7..1.7, y 65.32..65.92; zombies are 0.6 x 1.95
        List<Zombie> zombies = List.of(zombie(level, 1.5, 63.45, 0), zombie(level, 1.5, 63.3, 0), zombie(level, 1.5, 65.85, 0),
                zombie(level, 1.5, 66, 0), zombie(level, 1.95, 64, 0), zombie(level, 2.05, 64, 0));
        Zombie near = zombie(level, 1.5, 64, 1.5);
        thrown(level, owner, MAIN);
        level.tick();
        // A zombie hit goes from 20 to 11 health. In each pair the first zombie overlaps the box
        // and the second does not. At y 63.45 the top is 65.40, above the box floor of 65.32. At y
        // 63.3 the top is 65.25, below the floor. At y 65.85 the feet are under the box top of
        // 65.92; at y 66 they are above it. At x 1.95 the left edge is 1.65, inside 1.7; at x 2.05
        // it is 1.75, outside.
        assertEquals(List.of(11f, 20f, 11f, 20f, 11f, 20f), zombies.stream().map(Zombie::getHealth).toList());
        // The hit uses the mod's sweep damage type, and the owner is the attacker.
        assertTrue(near.getLastDamageSource().is(ReelingScythes.SWEEP_DAMAGE));
        assertSame(owner, near.getLastDamageSource().getEntity());
        assertEquals(List.of(20f, 20f), List.of(owner.getHealth(), creative.getHealth()));
        ticks(level, 2);
        // The zombie 1.5 blocks ahead has lost 18 health after three ticks, so it keeps being hit
        // as the scythe passes.
        assertEquals(2f, near.getHealth());
    }

    @Test
    void turnsFromTick40ToTheOwnersEyesAndOnlyTheOwnerTakesIt() {
        ServerLevel level = Game.level();
        ServerPlayer stranger = player(level);
        ServerPlayer owner = player(level);
        ScytheThrowEntity scythe = thrown(level, owner, MAIN);
        // Through tick 40 the entity still uses physics. The turn back only starts on the next
        // tick.
        ticks(level, 40);
        assertFalse(scythe.isNoPhysics());
        // Expected tick-41 motion is the old motion scaled by 0.95, plus a unit vector toward the
        // owner's eyes scaled by 0.225.
        Vec3 motion = scythe.getDeltaMovement().scale(0.95).add(owner.getEyePosition().subtract(scythe.position()).normalize().scale(0.225));
        level.tick();
        assertTrue(scythe.isNoPhysics());
        assertClose(motion, scythe.getDeltaMovement());
        home(level, scythe);
        // Being caught plays the netherite block place sound exactly once.
        assertEquals(1, count(level, SoundEvents.NETHERITE_BLOCK_PLACE));
        assertTrue(ItemStack.matches(boomerang(ModItems.DIAMONDSCYTHE), owner.getInventory().getItem(0)));
        // The stranger stands where the owner stands, yet its slot 0 is still free, so it did not
        // take the scythe.
        assertEquals(0, stranger.getInventory().getFreeSlot());

        ServerLevel other = Game.level();
        scythe = thrown(other, player(other), MAIN);
        ServerPlayer anyone = Game.player(other, 40, 64, 0.5);
        ticks(other, 41);
        // Once the owner is cleared after the turn, a player the scythe touches takes it. Here the
        // scythe is snapped one block above the player at x 40 and caught on the next tick.
        scythe.setOwner(null);
        scythe.snapTo(40, 65, 0.5, 0, 0);
        other.tick();
        assertTrue(ItemStack.matches(boomerang(ModItems.DIAMONDSCYTHE), anyone.getInventory().getItem(0)));
    }

    @Test
    void ownerTakesItIntoSavedSlotOffHandFreeSlotOrCreative() {
        ItemStack scythe = boomerang(ModItems.DIAMONDSCYTHE);
        // Main hand left empty: back into slot 0. Off hand left empty: back into the off-hand
        // slot. Off hand refilled with a shield: into slot 0, the first free slot. Main hand
        // refilled with a sword in slot 0: into slot 1.
        assertTrue(ItemStack.matches(scythe, caught(MAIN, ItemStack.EMPTY, false).getItem(0)));
        assertTrue(ItemStack.matches(scythe, caught(InteractionHand.OFF_HAND, ItemStack.EMPTY, false).getItem(Inventory.SLOT_OFFHAND)));
        assertTrue(ItemStack.matches(scythe, caught(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD), false).getItem(0)));
        assertTrue(ItemStack.matches(scythe, caught(MAIN, new ItemStack(Items.NETHERITE_SWORD), false).getItem(1)));
        // Passing null leaves the hand as the throw left it. In creative, slot 0 holds the scythe
        // and slot 1 is still free, so catching adds no second copy.
        Inventory creative = caught(MAIN, null, true);
        assertTrue(ItemStack.matches(scythe, creative.getItem(0)));
        assertEquals(1, creative.getFreeSlot());
    }

    @Test
    void savedSlotHoldingTheSameScytheStillTakesItBack() {
        ItemStack scythe = boomerang(ModItems.DIAMONDSCYTHE);
        // The saved slot already holds an equal scythe, and the caught one must still end up in
        // the inventory, here in slot 1.
        Inventory inventory = caught(MAIN, scythe.copy(), false);
        assertTrue(ItemStack.matches(scythe, inventory.getItem(0)) && ItemStack.matches(scythe, inventory.getItem(1)));
    }

    @Test
    void dropsItsStackWhenItsOwnerIsDeadOrSpectating() {
        // A dead owner and a spectating owner both make the scythe drop its stack when pickup is
        // allowed. With DISALLOWED, nothing drops, although dropped still requires the entity to
        // be removed.
        assertTrue(ItemStack.matches(boomerang(ModItems.DIAMONDSCYTHE), dropped(false, Pickup.ALLOWED).get(0)));
        assertTrue(ItemStack.matches(boomerang(ModItems.DIAMONDSCYTHE), dropped(true, Pickup.ALLOWED).get(0)));
        assertEquals(List.of(), dropped(false, Pickup.DISALLOWED));
    }

    @Test
    void bouncesOffNorthAndTopFacesAndTurnsOnBlockHitsFromTick20() {
        ServerLevel level = Game.level();
        // The stone at z 3..4 stands in the throw's path along +Z.
        level.setBlockAndUpdate(new BlockPos(0, 65, 3), Blocks.STONE.defaultBlockState());
        ScytheThrowEntity scythe = thrown(level, player(level), MAIN);
        level.tick();
        Vec3 m = scythe.getDeltaMovement();
        level.tick();
        // The scythe stops at z 2.9, 0.1 short of the north face at z 3. Only z reverses; every
        // axis is scaled by 0.99, and y also loses 0.05.
        assertEquals(2.9, scythe.getZ(), 1e-9);
        assertClose(new Vec3(m.x * 0.99, m.y * 0.99 - 0.05, -m.z * 0.99), scythe.getDeltaMovement());

        ServerLevel floor = Game.level();
        floor.setBlockAndUpdate(new BlockPos(0, 63, 3), Blocks.STONE.defaultBlockState());
        ServerPlayer owner = player(floor);
        // Pitch 30 aims the throw down at a stone block whose top face is at y 64.
        owner.snapTo(0.5, 64, 0.5, 0, 30);
        scythe = thrown(floor, owner, MAIN);
        floor.tick();
        m = scythe.getDeltaMovement();
        floor.tick();
        // The scythe rests 0.1 above the top face. Vertical motion is reversed and halved before
        // the 0.99 scale and the 0.05 drop.
        assertEquals(64.1, scythe.getY(), 1e-9);
        assertClose(new Vec3(m.x * 0.99, -m.y * 0.5 * 0.99 - 0.05, m.z * 0.99), scythe.getDeltaMovement());

        // The block is placed where the next step lands, so the hit happens on tick 19 and then on
        // tick 20. Both hits play one strong attack sound, but only the tick-20 hit turns the
        // scythe back.
        for (int tick = 19; tick <= 20; tick++) {
            ServerLevel hit = Game.level();
            scythe = thrown(hit, player(hit), MAIN);
            ticks(hit, tick - 1);
            Vec3 next = scythe.position().add(scythe.getDeltaMovement());
            hit.setBlockAndUpdate(BlockPos.containing(next.x, next.y, next.z), Blocks.STONE.defaultBlockState());
            hit.tick();
            assertEquals(1, count(hit, SoundEvents.PLAYER_ATTACK_STRONG));
            hit.tick();
            assertEquals(tick == 20, scythe.isNoPhysics());
        }
    }

    @Test
    void aShieldInUseSendsItBackAtOnce() {
        // The zombie stands 3 blocks ahead with a shield. Only while it is using the shield has
        // the scythe turned back, with noPhysics on, within three ticks.
        for (boolean blocking : new boolean[] {true, false}) {
            ServerLevel level = Game.level();
            Zombie zombie = zombie(level, 0.5, 64, 3.5);
            zombie.setItemInHand(MAIN, new ItemStack(Items.SHIELD));
            if (blocking) {
                zombie.startUsingItem(MAIN);
            }
            ScytheThrowEntity scythe = thrown(level, player(level), MAIN);
            ticks(level, 3);
            assertEquals(blocking, scythe.isNoPhysics());
        }
    }

    @Test
    void savedSlotGoesThroughSaveData() {
        ServerLevel level = Game.level();
        ServerPlayer owner = player(level);
        // The selected slot is the saved slot. It is written under the key "slot" and restored
        // into savedSlot on load; the -1 default makes a missing key fail the check.
        owner.getInventory().setSelectedSlot(3);
        ValueOutput saved = new ValueOutput();
        thrown(level, owner, MAIN).saveWithoutId(saved);
        assertEquals(3, new ValueInput(saved).getIntOr("slot", -1));
        ScytheThrowEntity loaded = EntityRegistry.SCYTHE_THROW_ENTITY.create(level);
        loaded.load(new ValueInput(saved));
        assertEquals(3, loaded.savedSlot);
    }

    @Test
    void payloadGivesTheEntityTheSentStackOrADiamondScythe() {
        ServerLevel level = Game.level();
        ServerPlayer owner = player(level);
        ScytheThrowEntity scythe = thrown(level, owner, MAIN);
        // The first payload sets the pickup stack to the sent netherite scythe. The second names
        // the owner's id, which is not a scythe, and leaves the stack unchanged. An empty stack
        // makes the pickup item a default diamond scythe.
        ServerPlayNetworking.send(owner, new ScytheThrowEntityPayload(scythe.getId(), boomerang(ModItems.NETHERITESCYTHE)));
        ServerPlayNetworking.send(owner, new ScytheThrowEntityPayload(owner.getId(), ItemStack.EMPTY));
        assertTrue(ItemStack.matches(boomerang(ModItems.NETHERITESCYTHE), scythe.getPickupItem()));
        ServerPlayNetworking.send(owner, new ScytheThrowEntityPayload(scythe.getId(), ItemStack.EMPTY));
        assertTrue(ItemStack.matches(ModItems.DIAMONDSCYTHE.getDefaultInstance(), scythe.getPickupItem()));
    }

    @Test
    void rendererExtractsAndSubmitsTheSpinningItem() {
        ServerLevel level = Game.level();
        ScytheThrowEntity scythe = thrown(level, player(level), MAIN);
        ticks(level, 3);
        // snapTo sets yaw 30 and pitch 10, then setYRot and setXRot move the current rotation to
        // 50 and 20. At partial tick 0.5 the state holds the midpoints: (30+50)/2 = 40 and
        // (10+20)/2 = 15.
        scythe.snapTo(scythe.getX(), scythe.getY(), scythe.getZ(), 30, 10);
        scythe.setYRot(50);
        scythe.setXRot(20);
        ScytheThrowEntityRenderer renderer = (ScytheThrowEntityRenderer) EntityRendererRegistry.get(EntityRegistry.SCYTHE_THROW_ENTITY)
                .create(new EntityRendererProvider.Context(new ItemModelResolver()));
        ScytheThrowRenderState state = renderer.createRenderState();
        renderer.extractRenderState(scythe, state, 0.5f);
        // Extracting twice into the same state gives the same values, so extraction overwrites the
        // state rather than adding to it.
        renderer.extractRenderState(scythe, state, 0.5f);
        assertEquals(List.of(40f, 15f), List.of(state.yaw, state.pitch));
        assertEquals(List.of(ModItems.DIAMONDSCYTHE), state.itemRenderState.layers);
        assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, state.itemRenderState.displayContext);
        // The item layer follows the current pickup stack on the next extraction.
        scythe.setPickupItemStack(ModItems.NETHERITESCYTHE.getDefaultInstance());
        renderer.extractRenderState(scythe, state, 0.5f);
        assertEquals(List.of(ModItems.NETHERITESCYTHE), state.itemRenderState.layers);

        state.lightCoords = 0xF000F0;
        PoseStack poses = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, poses, collector, new CameraRenderState());
        // The expected pose rotates Y by 3.5 × 40 = 140 degrees, flips X by π, turns Z a quarter
        // turn, shifts -0.15 on x and scales by 1.1.
        Matrix4f pose = new Matrix4f().rotateY((float) Math.toRadians(3.5 * 40)).rotateX((float) Math.PI).rotateZ((float) Math.PI / 2)
                .translate(-0.15f, 0, 0).scale(1.1f);
        assertEquals(1, collector.items.size());
        SubmitNodeCollector.SubmittedItem item = collector.items.get(0);
        assertTrue(pose.equals(item.pose(), 1e-5f), item.pose().toString());
        // The light value set on the state is passed through unchanged, with no overlay.
        assertEquals(List.of(state.itemRenderState, 0xF000F0, OverlayTexture.NO_OVERLAY), List.of(item.item(), item.lightCoords(), item.overlayCoords()));
        // The pose stack is back at identity, so submit pops every pose it pushes.
        assertEquals(new Matrix4f(), poses.last().pose());
    }

    /**
     * The thrown stack is built this way, so the stacks compared after a catch or a drop must be
     * built the same way.
     */
    private static ItemStack boomerang(Item item) {
        return Game.enchanted(item, ModEnchantmentEffects.BOOMERANG, 1);
    }

    private static ServerPlayer player(ServerLevel level) {
        return Game.player(level, 0.5, 64, 0.5);
    }

    /**
     * A new diamond scythe goes into the given hand and is used. The entity is the first
     * ScytheThrowEntity within 3 blocks of the player's box, and get(0) throws if none spawned.
     */
    private static ScytheThrowEntity thrown(ServerLevel level, ServerPlayer player, InteractionHand hand) {
        ItemStack stack = boomerang(ModItems.DIAMONDSCYTHE);
        player.setItemInHand(hand, stack);
        stack.use(level, player, hand);
        return level.getEntitiesOfClass(ScytheThrowEntity.class, player.getBoundingBox().inflate(3), e -> true).get(0);
    }

    // the owner's inventory once the scythe is back, the hand it left holding putBack (unless null)
    private static Inventory caught(InteractionHand hand, ItemStack putBack, boolean creative) {
        ServerLevel level = Game.level();
        ServerPlayer owner = player(level);
        owner.setGameMode(creative ? GameType.CREATIVE : GameType.SURVIVAL);
        ScytheThrowEntity scythe = thrown(level, owner, hand);
        // The hand is refilled after the throw and before the scythe returns.
        if (putBack != null) {
            owner.setItemInHand(hand, putBack);
        }
        home(level, scythe);
        return owner.getInventory();
    }

    private static List<ItemStack> dropped(boolean spectating, Pickup pickup) {
        ServerLevel level = Game.level();
        ServerPlayer owner = player(level);
        ScytheThrowEntity scythe = thrown(level, owner, MAIN);
        if (spectating) {
            owner.setGameMode(GameType.SPECTATOR);
        } else {
            owner.setHealth(0);
        }
        // After 40 ticks the scythe is about to turn. pickup is set only now, so it covers the
        // tick on which the scythe drops.
        ticks(level, 40);
        scythe.pickup = pickup;
        Vec3 at = scythe.position();
        level.tick();
        assertTrue(scythe.isRemoved());
        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(at, at).inflate(5), e -> true);
        // Each dropped item entity sits 0.1 above where the scythe was before the final tick.
        items.forEach(item -> assertClose(at.add(0, 0.1, 0), item.position()));
        return items.stream().map(ItemEntity::getItem).toList();
    }

    private static Zombie zombie(ServerLevel level, double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private static void home(ServerLevel level, ScytheThrowEntity scythe) {
        // The cap of 200 ticks makes a scythe that never returns fail with "not taken back"
        // instead of looping forever.
        for (int i = 0; i < 200 && !scythe.isRemoved(); i++) {
            level.tick();
        }
        assertTrue(scythe.isRemoved(), "not taken back");
    }

    private static void ticks(ServerLevel level, int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
        }
    }

    private static long count(ServerLevel level, SoundEvent sound) {
        // Sounds are matched by identity against the list of sounds the level has played.
        return level.sounds.stream().filter(played -> played.sound() == sound).count();
    }

    private static void assertClose(Vec3 expected, Vec3 actual) {
        // The vectors match when their straight-line distance is under 1e-6.
        assertTrue(expected.distanceTo(actual) < 1e-6, expected + " != " + actual);
    }
}
