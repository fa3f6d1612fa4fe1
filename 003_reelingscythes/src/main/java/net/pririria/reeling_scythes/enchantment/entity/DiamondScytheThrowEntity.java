/*
 * Models a thrown diamond scythe that flies out, hits what it strikes for sweep damage, then is
 * reeled back toward its owner while cutting anything near its path. The constructor keeps the
 * thrown stack and records which inventory slot it came from. Once an entity has been hit or
 * method_7441 is true, each tick does one of three things: it removes the scythe when the owner is
 * gone, steers it back, or discards it when it is close to a non-player owner. Pickup first tries
 * to put the kept stack back into the recorded slot and otherwise falls back to any free slot.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import java.util.List;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class DiamondScytheThrowEntity extends class_1665 {

	private boolean returning;
	/**
	 * This is the exact stack passed in at throw time, not a copy; pickup puts this object back
	 * into the original slot.
	 */
	public class_1799 keptStack;
	/**
	 * Latches true on the first tick after method_7454 sets field_7576 to 2, and from then on the
	 * return phase keeps running.
	 */
	private boolean dealtDamage;
    /**
     * Counts the ticks spent returning; only zero is checked, so the reel-in sound plays once, on
     * the first return tick.
     */
    public int returnTimer;

	public DiamondScytheThrowEntity(class_1299<? extends DiamondScytheThrowEntity> entityType, class_1937 world) {
		super(entityType, world);

	}

	/**
	 * Keeps the original stack and stores a copy through method_57313. It then scans the owner's
	 * inventory with another copy to find the slot the scythe was thrown from.
	 */
	public DiamondScytheThrowEntity(class_1937 world, class_1309 owner, class_1799 stack) {
		super(EntityRegistry.SCYTHE_THROW_ENTITY, owner, world, stack, null);
		this.keptStack = stack;
		this.method_57313(stack.method_7972());
		captureOriginalSlot(owner, stack.method_7972());
	}

	@Override
	public class_1799 method_54759() {
		return super.method_54759();
	}

	@Override
	public void method_5773() {
        // In the shown code only method_7454 writes field_7576, setting it to 2, so a value above
        // 1 marks that an entity was struck.
        if (field_7576 > 1) {
            dealtDamage = true;
        }

        class_1297 entity = this.method_24921();
        // With no owner the return logic is skipped entirely and only super.method_5773 runs.
        if ((dealtDamage || method_7441()) && entity != null) {
            // When the owner is dead or is a class_3222 with method_7325 true, the item drops only
            // if field_7572 equals field_7593, and the scythe is then removed. There is no return
            // here, so super.method_5773 still runs afterwards.
            if (!isOwnerAlive()) {
                class_1937 world = this.method_37908();
                if (world instanceof class_3218 serverWorld) {
                    if (this.field_7572 == class_1665.class_1666.field_7593) {
                        this.method_5699(serverWorld, this.method_7445(), 0.1F);
                    }
                }
                this.method_31472();
            } else {
                // A player owner is always reeled toward. Any other owner is reeled toward only
                // while the scythe is at least its width plus 1.0 from the eyes (width 0.6 gives a
                // 1.6 cutoff). Closer than that, the scythe is discarded and the method returns
                // before super runs.
                if (entity instanceof class_1657 || this.method_19538().method_1022(entity.method_33571()) >= entity.method_17681() + 1.0) {
					this.method_7433(true);

					// Pull the scythe back towards the owner's eyes
					class_243 vec3d = entity.method_33571().method_1020(this.method_19538());
					// Raises Y by 0.045 of the vertical gap each tick (0.015 * 3); a gap of 2.0
					// lifts it by 0.09.
					this.method_23327(this.method_23317(), this.method_23318() + vec3d.field_1351 * 0.015 * 3, this.method_23321());

					// Velocity is damped to 95% and then 0.15 along the unit direction is added.
					// On a straight return the speed settles where 0.05v = 0.15, at 3.0 per tick.
					double pullStrength = 0.15000000000000002;
					this.method_18799(this.method_18798()
							.method_1021(0.95)
							.method_1019(vec3d.method_1029().method_1021(pullStrength))
					);

					if (returnTimer == 0) {
						method_5783(class_3417.field_21921, 10F, 1.0F);
					}

					// The box is 2 wide, 0.4 tall and 2 deep around the scythe. On server worlds
					// each entity in it that passes both class_1301 predicates, except the owner,
					// takes 9 sweep damage on every return tick.
					class_238 box = new class_238(method_19538().method_1031(-1, -0.2, -1), method_19538().method_1031(1, 0.2, 1));
					List<class_1297> nearbyEntities = this.method_37908().method_8390(class_1297.class, box, class_1301.field_6157.and(class_1301.field_6156));

					for (class_1297 entitiesNearby : nearbyEntities) {
						if (method_37908() instanceof class_3218 serverWorld && (entitiesNearby != this.method_24921() && this.method_24921() != null)) {
							entitiesNearby.method_64397(serverWorld, ReelingScythes.createSweepDamage(this.method_24921()), 9F);
						}
					}
					returnTimer++;
				} else {
					method_31472();
					return;
				}
            }
        }

        super.method_5773();
	}

	@Override
	public void method_57313(class_1799 stack) {
		super.method_57313(stack);
	}

	/**
	 * False when the owner is missing or not alive. Otherwise true, unless the owner is a
	 * class_3222 for which method_7325 is true.
	 */
	private boolean isOwnerAlive() {
		class_1297 entity = this.method_24921();
		return (entity == null || !entity.method_5805()) ? false : !((Object)entity instanceof class_3222) || !entity.method_7325();
	}

	/**
	 * Default stack when none is set: a fresh diamond scythe stack.
	 */
	@Override
	protected class_1799 method_57314() {
		return ModItems.DIAMONDSCYTHE.method_7854();
	}

	/**
	 * The hit plays field_14706 at volume 1.0 and, on the server with an owner, deals 9 sweep
	 * damage. Setting field_7576 to 2 makes the next tick start the return. super is never called,
	 * so the base entity-hit handling is skipped.
	 */
	@Override
	protected void method_7454(class_3966 entityHitResult) {
		class_3414 soundEvent = class_3417.field_14706;
		float volume = 1.0F;

		class_1297 entity = entityHitResult.method_17782();
		this.method_5783(soundEvent, volume, 1.0F);

		if (entity != null) {
			if (this.method_37908() instanceof class_3218 serverWorld && this.method_24921() != null) {
				entity.method_64397(serverWorld, ReelingScythes.createSweepDamage(this.method_24921()), 9F);
			}
			field_7576 = 2;
		}
	}

	@Override
	protected class_3414 method_7440() {
		return class_3417.field_14840;
	}

	/**
	 * Touch handling goes to super only for a player passing method_34714, or when there is no
	 * owner; other players touching it have no effect.
	 */
	@Override
	public void method_5694(class_1657 player) {
		if (this.method_34714(player) || this.method_24921() == null) {
			super.method_5694(player);
		}
	}

	protected void method_24920(class_3965 blockHitResult) {
		returning = true;
		super.method_24920(blockHitResult);
	}

	@Override
	protected float method_7436() {
		return 0.99F;
	}

	/**
	 * True for every camera position.
	 */
	@Override
	public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
		return true;
    }

	/**
	 * A value of -1 means no matching slot was found or the owner is not a player, and pickup then
	 * takes the free-slot path.
	 */
	private int originalSlot = -1;

	/**
	 * Scans from slot 0 up to method_5439 and keeps the first index matching on both method_7984
	 * and method_7973, so with two identical stacks the lower slot wins.
	 */
	public void captureOriginalSlot(class_1309 owner, class_1799 stack) {
		if (owner instanceof class_1657 player) {
			for (int i = 0; i < player.method_31548().method_5439(); i++) {
				if (class_1799.method_7984(player.method_31548().method_5438(i), stack) && class_1799.method_7973(player.method_31548().method_5438(i), stack)) {
					this.originalSlot = i;
					break;
				}
			}
		}
	}

	/**
	 * Only players passing method_34714 can get true. On the server, an empty recorded slot
	 * receives keptStack. Otherwise an empty stack in method_67533, or method_68878 being true, is
	 * required; method_7445 is inserted only when method_68878 is false. On the client the first
	 * branch never runs.
	 */
	@Override
	public boolean method_34713(class_1657 player) {
		if (this.method_34714(player)) {
			if (originalSlot != -1 && !player.method_37908().field_9236 && player.method_31548().method_5438(originalSlot).method_7960()) {
				player.method_31548().method_5447(originalSlot, keptStack);
				System.out.println(keptStack);
				System.out.println(originalSlot);
				return true;
			} else {
				// Only a fully empty stack counts, so a partly filled stack of the same item does
				// not count as space.
				boolean hasSpace = false;
				for (class_1799 stack : player.method_31548().method_67533()) {
					if (stack.method_7960()) {
						hasSpace = true;
						break;
					}
				}
				if (hasSpace || player.method_68878()) {
					if (!player.method_68878()) {
						player.method_31548().method_7394(this.method_7445());
					}
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}
