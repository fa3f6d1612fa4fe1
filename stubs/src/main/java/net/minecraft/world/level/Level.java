// Stand-in for Minecraft's Level: blocks by position (each a full cube), entities, a block raycast, entity queries,
// a tick loop, and the sounds played, recorded in order.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> blocks;
    private final List<Entity> entities;
    public final List<PlayedSound> sounds;

    protected Level(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
        this.blocks = new HashMap<>();
        this.entities = new ArrayList<>();
        this.sounds = new ArrayList<>();
    }

    /** Another view of the same world. */
    protected Level(Level world) {
        this.registryAccess = world.registryAccess;
        this.blocks = world.blocks;
        this.entities = world.entities;
        this.sounds = world.sounds;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public boolean isClientSide() {
        // Always false in this stub, so every caller takes the server path, whereas Minecraft's
        // client levels return true.
        return false;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        BlockHitResult nearest = null;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            // Ignores the context's block and fluid modes, unlike Minecraft, which uses them to
            // choose each block's shape and whether fluids count.
            BlockHitResult hit = block.getValue().is(Blocks.AIR) ? null : new AABB(block.getKey()).clip(from, to, block.getKey());
            if (hit != null && (nearest == null || from.distanceToSqr(hit.getLocation()) < from.distanceToSqr(nearest.getLocation()))) {
                nearest = hit;
            }
        }
        return nearest != null ? nearest : BlockHitResult.miss(to, null, BlockPos.containing(to.x, to.y, to.z));
    }

    public boolean addFreshEntity(Entity entity) {
        // Adds the entity even if it is already present, whereas Minecraft's server level refuses
        // an entity whose UUID is already loaded.
        return entities.add(entity);
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    protected <T extends Player> List<T> players(Class<T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativePlayers) {
        Vec3 at = new Vec3(x, y, z);
        Player nearest = null;
        for (Player player : players(Player.class, p -> !p.isSpectator() && !(creativePlayers && p.isCreative()))) {
            double distance = player.position().distanceToSqr(at);
            if ((maxDistance < 0 || distance < maxDistance * maxDistance) && (nearest == null || distance < nearest.position().distanceToSqr(at))) {
                nearest = player;
            }
        }
        return nearest;
    }

    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // Only recorded here, with the category, volume, pitch and source dropped, whereas
        // Minecraft sends the sound to nearby clients.
        sounds.add(new PlayedSound(sound, new Vec3(x, y, z)));
    }

    public void playSound(Player source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public record PlayedSound(SoundEvent sound, Vec3 position) {
    }
}
