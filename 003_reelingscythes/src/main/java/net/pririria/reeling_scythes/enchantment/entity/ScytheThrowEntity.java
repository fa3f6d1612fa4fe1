/*
 * Defines a thrown projectile that carries an item stack and remembers which inventory slot of a
 * class_1657 thrower held a matching stack. Once method_24920 sets the returning flag, each tick
 * pulls the entity back toward its owner and calls method_5643 with 8.0 sweep damage on entities
 * it passes, the owner excepted. Direct hits in method_7454 deal the same damage, but only on a
 * class_3218 world. On pickup, method_34713 prefers the remembered slot and falls back to any
 * empty slot.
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

public class ScytheThrowEntity extends class_1665 {

    /**
     * Set only by method_24920 and never cleared in this class, so the pull toward the owner lasts
     * until the entity is picked up or ended.
     */
    private boolean returning;

    public ScytheThrowEntity(class_1299<? extends ScytheThrowEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * The constructor stores the stack through method_57313, then records the owner's matching
     * slot so that pickup can put the stack back there.
     */
    public ScytheThrowEntity(class_1937 world, class_1309 owner, class_1799 stack) {
        super(EntityRegistry.SCYTHE_THROW_ENTITY, owner, world, stack, null);
        method_57313(stack);
        captureOriginalSlot(owner, stack);
    }

    public void method_5773() {
        class_1297 entity = method_24921();
        if (entity != null) {
            // A failed isOwnerAlive ends the throw. On a world without field_9236, and only when
            // field_7572 equals field_7593, method_7445 is passed to method_5699 before
            // method_31472 runs.
            if (!isOwnerAlive()) {
                if (!method_37908().field_9236 && field_7572 == class_1665.class_1666.field_7593) {
                    method_5699(method_7445(), 0.1F);
                }

                method_31472();
            } else if (this.returning) {
                // Called on every returning tick, before the pull is computed.
                method_7433(true);

                class_243 offset = entity.method_33571().method_1020(method_19538());
                method_23327(method_23317(), method_23318(), method_23321());


                if(method_37908().field_9236)
                    field_5971 = method_23318();

                // This is 0.15 plus double rounding. It weights the step toward the owner, while
                // the 0.95 factor keeps most of the previous velocity.
                double pullSpeed = 0.15000000000000002;
                method_18799(method_18798().method_1021(0.95).method_1019(offset.method_1029().method_1021(pullSpeed)));

                // The box is 2.0 wide on X and Z and 0.4 tall on Y, centred on the entity.
                class_238 box = new class_238(method_19538().method_1031(-1.0,-0.2,-1.0), method_19538().method_1031(1.0,0.2,1.0));
                List<class_1297> nearbyEntities = method_37908().method_8390(class_1297.class, box,
                        class_1301.field_6157.and(class_1301.field_6156));

                for(class_1297 entitiesNearby: nearbyEntities){
                    // Damage is applied only on a class_3218 world and never to the owner.
                    // method_24921 is read again on each pass, so the null check guards every
                    // call.
                    if(method_37908() instanceof class_3218 serverWorld && entitiesNearby != method_24921() && method_24921() != null){
                        // This runs on every tick that an entity stays inside the box, not once
                        // per throw.
                        entitiesNearby.method_5643(ReelingScythes.createSweepDamage(method_24921()),8.0F);
                    }
                }
            }
        }

        // The superclass tick runs last, after the velocity has been set, whether or not an owner
        // exists.
        super.method_5773();
    }

    public void method_57313(class_1799 stack) {
        super.method_57313(stack);
    }

    private boolean isOwnerAlive() {
        class_1297 entity = this.method_24921();
        // True only when the owner exists and passes method_5805; a class_3222 owner must also
        // fail method_7325.
        return entity != null && entity.method_5805() ? !(entity instanceof class_3222) || !((class_3222)entity).method_7325() : false;
    }

    /**
     * This fallback stack is always DIAMONDSCYTHE, whichever stack was thrown.
     */
    protected class_1799 method_57314() {
        return ModItems.DIAMONDSCYTHE.method_7854();
    }

    /**
     * The sound plays on every hit. field_7576 is set to 1 whenever an entity was hit, even when
     * the damage branch is skipped.
     */
    protected void method_7454(class_3966 entityHitResult) {
        class_3414 soundEvent = class_3417.field_14706;
        float volume = 1.0F;
        class_1297 entity = entityHitResult.method_17782();
        method_5783(soundEvent, volume, 1.0F);

        if (entity != null) {
            if(method_37908() instanceof class_3218 serverWorld && method_24921() != null) {
                entity.method_5643(ReelingScythes.createSweepDamage(method_24921()),8.0F);
            }

            this.field_7576 = 1;
        }

    }

    protected class_3414 method_7440() {
        return class_3417.field_21921;
    }

    public void method_5694(class_1657 player) {
        // Only the thrower, as checked by method_34714, or anyone when there is no owner, reaches
        // super; other players touching it get no effect.
        if (this.method_34714(player) || this.method_24921() == null) {
            super.method_5694(player);

        }
    }

    /**
     * Any block hit switches the entity into returning mode before the superclass handles the hit.
     */
    protected void method_24920(class_3965 blockHitResult) {
        this.returning = true;
        super.method_24920(blockHitResult);
    }

    protected float method_7436() {
        return 0.99F;
    }

    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    /**
     * The value -1 means no match was found or the owner was not a class_1657; method_34713 then
     * skips the remembered-slot path.
     */
    private int originalSlot = -1;

    /**
     * Takes the first index whose stack passes both method_7984 and method_7973 against the thrown
     * stack. It reads the inventory as it is while the constructor runs.
     */
    public void captureOriginalSlot(class_1309 owner, class_1799 stack) {
        if (owner instanceof class_1657 player) {
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                if (class_1799.method_7984(player.method_31548().method_5438(i), stack) &&
                        class_1799.method_7973(player.method_31548().method_5438(i), stack)) {
                    this.originalSlot = i;
                    break;
                }
            }
        }
    }

    public boolean method_34713(class_1657 player) {
        if (this.method_34714(player)) {

            // On a world with field_9236 set this branch is always skipped, so the empty-slot scan
            // below decides the result there.
            if (originalSlot != -1 && !player.method_37908().field_9236 && player.method_31548().method_5438(originalSlot).method_7960()) {
                // Try to put the scythe back in the original slot
                player.method_31548().method_5447(originalSlot, this.method_7445());
                return true;
            } else {
                // Check if there is space in the player's inventory
                boolean hasSpace = false;
                // The scan covers only field_7547 and stops at the first empty stack.
                for (class_1799 stack : player.method_31548().field_7547) {
                    if (stack.method_7960()) {
                        hasSpace = true;
                        break;
                    }
                }
                // If in creative mode or there is space in the inventory, allow pickup; outside creative, add the scythe to the inventory
                if (hasSpace || player.method_7337()) {
                    // When method_7337 is true, pickup succeeds without inserting anything.
                    if(!player.method_7337()){     
                    player.method_31548().method_7394(this.method_7445());}
                    return true;
                } else {
                    // If there is no space and not in creative mode, do not allow the scythe to be retrieved from the ground
                    return false;
                }
            }
        }
        return false;
    }
}
