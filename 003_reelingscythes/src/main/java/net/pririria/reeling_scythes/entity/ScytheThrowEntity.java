/*
 * Drives a thrown scythe projectile that damages nearby living entities every tick, bounces off
 * block sides and flies back to its thrower. Each tick first checks whether the return phase has
 * begun. Triggers are a stay in the ground past one tick, 40 ticks of flight, a shield block, a
 * hit on a block's underside, or a block hit from tick 20 on. The tick then either drops the item
 * when the owner is gone or steers the projectile toward the owner's eyes with physics off, and
 * damages everything in a box around it before the base arrow tick runs. On pickup the scythe goes
 * back to the slot in savedSlot when possible, and that slot is kept through save and load.
 */
package net.pririria.reeling_scythes.entity;

import java.util.List;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.registry.EntityRegistry;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ScytheThrowEntity extends AbstractArrow{
	/**
	 * Set only when the scythe strikes a downward-facing block face; with dealtDamage and
	 * no-physics it keeps the return steering active.
	 */
	private boolean returning;
	/**
	 * Holds the same stack object passed to the throwing constructor, while the pickup item gets a
	 * copy of it.
	 */
	public ItemStack keptStack;
	/**
	 * Once true it stays true, and it turns each later tick into a return tick.
	 */
	private boolean dealtDamage;
	/**
	 * Counts return ticks; the return sound plays only while it is still zero.
	 */
	public int returnTimer;
	/**
	 * Inventory slot the scythe goes back to on pickup; 41 selects the off hand and -1 means no
	 * saved slot. It is stored under "slot".
	 */
	public int savedSlot;


	public ScytheThrowEntity(Level world, LivingEntity owner, ItemStack stack) {
		super(EntityRegistry.SCYTHE_THROW_ENTITY, owner, world, stack,null);
		this.keptStack = stack;
		this.setPickupItemStack(stack.copy());
	}
    /**
     * Takes only a type and a level, so the stacks and the saved slot keep their default values.
     */
    public ScytheThrowEntity(EntityType<ScytheThrowEntity> scytheThrowEntityEntityType, Level level) {
		super(scytheThrowEntityEntityType,level);
    }
	public ItemStack getPickupItem(){
		return super.getPickupItem();
	}

	public void tick()
	{
		// A stay in the ground longer than one tick starts the return, and so does the value 2
		// forced by a shield hit.
		if(this.inGroundTime > 1)
			dealtDamage = true;
		
		// Caps the outward flight at 40 ticks, two seconds at 20 ticks per second.
		if(this.tickCount >= 40)
			dealtDamage = true;

		
		Entity entity = this.getOwner();
		if((this.dealtDamage || this.returning || this.isNoPhysics()) && entity != null)
		{
			// With the owner dead, removed or a spectating server player, the scythe stops. On the
			// server it drops its pickup item only when pickup is allowed, and it discards itself
			// either way.
			if(!this.isOwnerAlive())
			{
				Level currentLevel = this.level();

				if (currentLevel instanceof ServerLevel serverLevel) {
					if (this.pickup == AbstractArrow.Pickup.ALLOWED) {
						this.spawnAtLocation(serverLevel, this.getPickupItem(), 0.1F);
					}
				}

				this.discard();
			}
			else
			{
				// A non-player owner can't collect the scythe, so it vanishes once it comes within
				// the owner's width plus one block of their eyes. Players collect it through
				// touching instead.
				if (!(entity instanceof Player) && this.position().distanceTo(entity.getEyePosition()) < entity.getBbWidth() + 1)
				{
					this.discard();
					return;
				}
				
				// With physics off the scythe passes through blocks on its way back, and the
				// return branch stays active on later ticks.
				this.setNoPhysics(true);
				Vec3 toOwner = entity.getEyePosition().subtract(this.position());
				double returnSpeed = 0.22499999999999998D;
				// Keeps 95% of the current velocity and adds 0.225 toward the owner each tick, so
				// the path curves back. Example: moving at (1,0,0) with the owner straight behind
				// on -x gives (0.95,0,0) + (-0.225,0,0) = (0.725,0,0), and the motion reverses
				// within a few ticks.
				this.setDeltaMovement(this.getDeltaMovement().scale(0.95D).add(toOwner.normalize().scale(returnSpeed)));
				if(returnTimer == 0) {
					this.playSound(SoundEvents.NETHERITE_BLOCK_PLACE,1,1);
				}
				returnTimer++;
			}
		}
		//For hitting the entities.
		AABB box = new AABB(this.position().add(-1.2, -0.2, -1.2), this.position().add(1.2, 0.4, 1.2));
		List<Entity> nearbyEntities = this.level().getEntitiesOfClass(Entity.class,box, EntitySelector.LIVING_ENTITY_STILL_ALIVE.and(EntitySelector.NO_CREATIVE_OR_SPECTATOR));
		for(Entity nearbyEntity : nearbyEntities) {
			if(this.level() instanceof ServerLevel serverWorld) {
				if(nearbyEntity instanceof LivingEntity) {
					// Everyone in the box except the owner takes 9 sweep damage on every server
					// tick, outward and on the way back; with no owner nothing is hurt.
					if(nearbyEntity != this.getOwner() && this.getOwner() != null){
							nearbyEntity.hurtServer(serverWorld,ReelingScythes.createSweepDamage(this.getOwner()), 9.0f);

					}
				}
			}
		}
		// The base tick runs last, so it moves the entity with the velocity set above.
		super.tick();
	}

    /**
     * Fallback pickup item for the base arrow when no stack has been set.
     */
    protected ItemStack getDefaultPickupItem() {
		return ModItems.DIAMONDSCYTHE.getDefaultInstance();
	}

	public void setPickupItemStack(ItemStack itemStack) {
		super.setPickupItemStack(itemStack);
	}

	/**
	 * True only for a living owner that is not a spectating server player; a null or dead owner
	 * gives false.
	 */
	private boolean isOwnerAlive() {
		Entity entity = this.getOwner();
		return entity != null && entity.isAlive()
				? !(entity instanceof ServerPlayer) || !entity.isSpectator()
				: false;
	}

	/**
	 * Replaces the base arrow's entity-hit handling, since damage comes from the tick sweep. An
	 * entity raising a shield sends the scythe straight back: both return triggers are set, so the
	 * next tick starts the return.
	 */
	protected void onHitEntity(EntityHitResult entityHitResult) 
	{
		if(entityHitResult.getEntity() instanceof LivingEntity livingEntity) {
			if(livingEntity.getActiveItem().is(Items.SHIELD)) {
				this.dealtDamage = true;
				this.inGroundTime = 2;
			}
		}
	}

	protected SoundEvent getDefaultHitGroundSoundEvent()
	{
		return SoundEvents.PLAYER_ATTACK_STRONG;
	}
	
	/**
	 * Only the owner can collect the scythe by touching it, or anyone when there is no owner.
	 */
	public void playerTouch(Player player)
    {
        if (this.ownedBy(player) || this.getOwner() == null)
        	super.playerTouch(player);
    }

	/**
	 * The owner is never a hit target, so the returning scythe passes through them.
	 */
	protected boolean canHitEntity(Entity entity) {
		return entity != this.getOwner();
	}
	
	/**
	 * Bounces off block sides instead of sticking. The position moves 0.1 out of the struck face
	 * and the velocity along that face's axis is reversed.
	 */
	protected void onHitBlock(BlockHitResult blockHitResult) 
	{
		if(blockHitResult.getDirection() == Direction.NORTH)
		{
			this.setPos(this.getX(), this.getY(), this.getZ() - 0.1);
			this.setDeltaMovement(this.getDeltaMovement().x, this.getDeltaMovement().y, -this.getDeltaMovement().z);
		}
		else if(blockHitResult.getDirection() == Direction.SOUTH)
		{
			this.setPos(this.getX(), this.getY(), this.getZ() + 0.1);
			this.setDeltaMovement(this.getDeltaMovement().x, this.getDeltaMovement().y, -this.getDeltaMovement().z);
		}
		else if(blockHitResult.getDirection() == Direction.EAST)
		{
			this.setPos(this.getX() + 0.1, this.getY(), this.getZ());
			this.setDeltaMovement(-this.getDeltaMovement().x, this.getDeltaMovement().y, this.getDeltaMovement().z);
		}
		else if(blockHitResult.getDirection() == Direction.WEST)
		{
			this.setPos(this.getX() - 0.1, this.getY(), this.getZ());
			this.setDeltaMovement(-this.getDeltaMovement().x, this.getDeltaMovement().y, this.getDeltaMovement().z);
		}
		else if(blockHitResult.getDirection() == Direction.UP)
		{
			this.setPos(this.getX(), this.getY() + 0.1, this.getZ());
			// Landing on top reverses the vertical speed and halves it; falling at -0.6 becomes
			// 0.3 upward.
			this.setDeltaMovement(this.getDeltaMovement().x, -this.getDeltaMovement().y * 0.5, this.getDeltaMovement().z);
		}
		else if(blockHitResult.getDirection().getAxis() == Direction.Axis.Y)
		{
			this.returning = true;
			this.playSound(SoundEvents.NETHERITE_BLOCK_PLACE,4,1);
		}
		
		// Any block hit from tick 20 on also ends the outward flight.
		if(this.tickCount >= 20)
			this.dealtDamage = true;
		
		this.playSound(this.getHitGroundSoundEvent(), 1.0F,1.0F);
	}

	/**
	 * Keeps 99% of the velocity per tick in water, so water barely slows the throw.
	 */
	protected float getWaterInertia() {
		return 0.99F;
	}
	/**
	 * Drawn whatever the camera distance.
	 */
	public boolean shouldRender(double cameraX, double cameraY, double cameraZ) {
		return true;
	}
	@Override
	protected boolean tryPickup(Player player) {
		if(player.isCreative()){
			return true;
		}
		else if(savedSlot != -1 &&  savedSlot != 41 && (player.getInventory().getItem(savedSlot).isEmpty() || ItemStack.isSameItemSameComponents(player.getInventory().getItem(savedSlot),this.getPickupItem()))) {
			if(player.getInventory().add(savedSlot, this.getPickupItem())) return true;
		}
		else if(player.getOffhandItem().isEmpty() && savedSlot == 41){
			player.setItemInHand(InteractionHand.OFF_HAND,this.getPickupItem());
			return true;
		}
		else if(player.getInventory().getFreeSlot() != -1){
			player.handleExtraItemsCreatedOnUse(this.getPickupItem());
			return true;

		}
        return super.tryPickup(player);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput valueOutput) {
		super.addAdditionalSaveData(valueOutput);
		valueOutput.putInt("slot",savedSlot);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput valueInput) {
		super.readAdditionalSaveData(valueInput);
		// Keeps the current value when the key is missing.
		this.savedSlot = valueInput.getIntOr("slot",this.savedSlot);
	}

}
