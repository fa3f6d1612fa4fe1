// Stand-in for Minecraft's AbstractArrow: each tick it moves by its motion (with drag and gravity unless it has no
// physics), meeting entities (as canHitEntity allows) and block faces on the way; it knows its owner, what it is picked
// up as and by whom, and is picked up by a player touching it once it is in the ground or has no physics.
package net.minecraft.world.entity.projectile.arrow;

import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public Pickup pickup = Pickup.DISALLOWED;
    protected int inGroundTime;
    private boolean inGround;
    private boolean noPhysics;
    private Entity owner;
    private ItemStack pickupItemStack;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        this.pickupItemStack = getDefaultPickupItem();
    }

    /**
     * firedFromWeapon is ignored in this stub, whereas Minecraft keeps the weapon for its
     * enchantment effects such as piercing.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
        setPickupItemStack(pickupItemStack.copy());
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
        if (owner instanceof Player) {
            pickup = Pickup.ALLOWED;
        }
    }

    public boolean ownedBy(Entity entity) {
        return owner != null && owner == entity;
    }

    public boolean isNoPhysics() {
        return noPhysics;
    }

    public void setNoPhysics(boolean noPhysics) {
        this.noPhysics = noPhysics;
    }

    public ItemStack getPickupItem() {
        return pickupItemStack.copy();
    }

    public void setPickupItemStack(ItemStack stack) {
        pickupItemStack = stack.isEmpty() ? getDefaultPickupItem() : stack;
    }

    protected abstract ItemStack getDefaultPickupItem();

    /**
     * The shooter's own motion, zRot and inaccuracy are ignored in this stub, unlike Minecraft,
     * which adds random spread and the shooter's movement.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float speed, float inaccuracy) {
        setDeltaMovement(Vec3.directionFromRotation(xRot, yRot).scale(speed));
        setYRot(yRot);
        setXRot(xRot);
    }

    @Override
    public void tick() {
        super.tick();
        if (inGround) {
            inGroundTime++;
            return;
        }
        inGroundTime = 0;
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        if (noPhysics) {
            setPos(to.x, to.y, to.z);
            return;
        }
        BlockHitResult block = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        EntityHitResult entity = findHitEntity(from, block.getLocation());
        Vec3 at = (entity != null ? entity : block).getLocation();
        setPos(at.x, at.y, at.z);
        if (entity != null) {
            onHitEntity(entity);
        } else if (block.getType() == HitResult.Type.BLOCK) {
            onHitBlock(block);
        }
        // Drag is always 0.99 here, while Minecraft uses a lower factor in water.
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -0.05, 0));
    }

    private EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        EntityHitResult nearest = null;
        for (Entity entity : level().getEntitiesOfClass(Entity.class, new AABB(from, to).inflate(1.0), entity -> entity != this && canHitEntity(entity))) {
            Optional<Vec3> at = entity.getBoundingBox().inflate(0.3).clip(from, to);
            if (at.isPresent() && (nearest == null || from.distanceToSqr(at.get()) < from.distanceToSqr(nearest.getLocation()))) {
                nearest = new EntityHitResult(entity, at.get());
            }
        }
        return nearest;
    }

    protected boolean canHitEntity(Entity entity) {
        return entity.isAlive() && !entity.isSpectator();
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
        inGround = true;
        setDeltaMovement(Vec3.ZERO);
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.ARROW_HIT;
    }

    /**
     * Always the default sound in this stub, unlike Minecraft, where a sound that has been set
     * replaces it.
     */
    protected final SoundEvent getHitGroundSoundEvent() {
        return getDefaultHitGroundSoundEvent();
    }

    @Override
    public void playerTouch(Player player) {
        if ((inGround || noPhysics) && tryPickup(player)) {
            discard();
        }
    }

    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.isCreative();
            case DISALLOWED -> false;
        };
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
