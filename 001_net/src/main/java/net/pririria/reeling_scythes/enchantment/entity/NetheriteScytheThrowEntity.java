/*
 * A thrown scythe projectile that carries the thrown item, flies back toward its owner once it has
 * hit something or `f_36704_` exceeds 1, and hands the item back when picked up. The constructor
 * puts a copy of the stack in `tridentStack`, mirrors any custom name into the synced `NAME` entry
 * and records the inventory slot the stack came from. Each `m_8119_` call first steers the entity
 * toward the owner, then runs the inherited update. A hit deals 10 damage plus enchantment bonus
 * and may call lightning. The stack, the damage flag and the name round-trip through NBT.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class NetheriteScytheThrowEntity extends AbstractArrow {
    private int life;
    /**
     * Written only from the loaded stack in `m_7378_` and read in `m_6901_`, where a positive
     * value with allowed pickup skips the inherited call.
     */
    private static final EntityDataAccessor<Byte> LOYALTY = SynchedEntityData.m_135353_(NetheriteScytheThrowEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> ENCHANTED = SynchedEntityData.m_135353_(NetheriteScytheThrowEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Carries the custom name so that `getTridentStack` can restore it on an instance whose own
     * stack is unnamed; it defaults to an empty string.
     */
    private static final EntityDataAccessor<String> NAME = SynchedEntityData.m_135353_(NetheriteScytheThrowEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Once true, `m_6351_` reports no entity hits and `m_8119_` starts the return flight.
     */
    private boolean dealtDamage;
    public String name;
    public int returnTimer;

    public NetheriteScytheThrowEntity(EntityType<? extends NetheriteScytheThrowEntity> entityType, Level world) {
        super(entityType, world);
    }

    public NetheriteScytheThrowEntity(Level world, LivingEntity owner, ItemStack stack) {
        super(EntityRegistry.NETHERITE_SCYTHE_THROW_ENTITY, owner, world);
        // The name is set both on the held stack and in `NAME`, so either copy can supply it.
        this.tridentStack = stack.m_41777_();

        if (stack.m_41788_()) {
            this.tridentStack.m_41714_(stack.m_41786_());
            this.f_19804_.m_135381_(NAME, stack.m_41786_().getString());
        }

        // The slot search compares by reference, so it must receive the very stack object that
        // sits in the owner's inventory.
        captureOriginalSlot(owner, stack);
    }

    /**
     * Default for instances made through the registry constructor; `m_7378_` replaces it when
     * saved data holds a stack.
     */
    private ItemStack tridentStack = new ItemStack(ModItems.NETHERITESCYTHE);

    public ItemStack getTridentStack() {
        // For example, if the stack is unnamed but `NAME` holds "Cake Scythe", the stack is
        // renamed before being returned; an empty `NAME` leaves it as is.
        if (!this.tridentStack.m_41788_()) {
            String storedName = this.f_19804_.m_135370_(NAME);
            if (storedName != null && !storedName.isEmpty()) {
                this.tridentStack.m_41714_(Component.m_130674_(storedName));
            }
        }
        return this.tridentStack;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(LOYALTY, (byte) 0);
        this.f_19804_.m_135372_(ENCHANTED, false);
        this.f_19804_.m_135372_(NAME, "");
    }

    @Override
    public void m_8119_() {
        // Once `f_36704_` passes 1, the entity counts as having dealt damage, so the return below
        // starts even without a hit.
        if (this.f_36704_ > 1) this.dealtDamage = true;

        Entity owner = this.m_19749_();
        int returnSpeed = 3;

        // `returnSpeed` is fixed at 3, and the return applies only while there is an owner and
        // either a hit occurred or `m_36797_` is true.
        if (returnSpeed > 0 && (this.dealtDamage || this.m_36797_()) && owner != null) {
            if (!this.isOwnerAlive()) {
                // The item drops only when `f_46443_` is false and pickup is allowed; the entity
                // is removed on both sides either way.
                if (!(this.m_9236_().f_46443_ || this.f_36705_ != AbstractArrow.Pickup.ALLOWED)) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 toOwner = owner.m_146892_().m_82546_(this.m_20182_());
                // Lifts the entity by 0.015 × 3 = 0.045 of the vertical gap: for an owner 10
                // blocks higher, it rises 0.45 this call.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015 * (double) returnSpeed, this.m_20189_());

                if (this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                double step = 0.05 * (double) returnSpeed;
                // Keeps 95% of the current velocity and adds 0.05 × 3 = 0.15 along the unit vector
                // toward the owner, so the path bends smoothly instead of snapping.
                this.m_20256_(this.m_20184_().m_82490_(0.95).m_82549_(toOwner.m_82541_().m_82490_(step)));

                // The sound plays only on the first return call, because the timer is incremented
                // right after.
                if (this.returnTimer == 0) {
                    this.m_5496_(SoundEvents.f_12200_, 10.0F, 1.0F);
                }

                ++this.returnTimer;
            }
        }

        super.m_8119_();
    }

    private boolean isOwnerAlive() {
        Entity owner = this.m_19749_();
        // Alive means the owner exists, `m_6084_` is true, and, for a `ServerPlayer` only,
        // `m_5833_` is false.
        return owner != null && owner.m_6084_() ? !(owner instanceof ServerPlayer) || !owner.m_5833_() : false;
    }

    protected ItemStack m_7941_() {
        return this.tridentStack.m_41777_();
    }

    public boolean isEnchanted() {
        return this.f_19804_.m_135370_(ENCHANTED);
    }

    @Nullable
    @Override
    protected EntityHitResult m_6351_(Vec3 currentPosition, Vec3 nextPosition) {
        // After damage, no entity hits are found, so the returning scythe passes through entities
        // on its way back.
        return this.dealtDamage ? null : super.m_6351_(currentPosition, nextPosition);
    }

    protected void m_5790_(EntityHitResult entityHitResult) {
        Entity target = entityHitResult.m_82443_();
        // Example: a base of 10 plus whatever bonus the stack's enchantments give against the
        // target's `m_6336_` value; non-living targets get the flat 10.
        float damage = 10.0F;

        if (target instanceof LivingEntity livingTarget) {
            damage += EnchantmentHelper.m_44833_(this.tridentStack, livingTarget.m_6336_());
        }

        Entity owner = this.m_19749_();
        // Damage is credited to the owner, or to the projectile itself when it has no owner.
        DamageSource damageSource = this.m_269291_().m_269525_(this, (Entity) (owner == null ? this : owner));
        this.dealtDamage = true;
        SoundEvent soundEvent = SoundEvents.f_12317_;

        if (target.m_6469_(damageSource, damage)) {
            // For this entity type, the early return skips the enchantment effects, the velocity
            // change, the lightning and the sound.
            if (target.m_6095_() == EntityType.f_20566_) {
                return;
            }

            if (target instanceof LivingEntity livingTarget) {
                if (owner instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(livingTarget, owner);
                    EnchantmentHelper.m_44896_((LivingEntity)owner, livingTarget);
                }

                this.m_7761_(livingTarget);
            }
        }

        // Reverses the horizontal velocity at 1% strength and the vertical at 10%, so the scythe
        // drops back near the target.
        this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
        float volume = 1.0F;

        // Lightning needs a `ServerLevel`, a true `m_46470_`, channeling on the stack and a target
        // position that passes `m_45527_`.
        if (this.m_9236_() instanceof ServerLevel && this.m_9236_().m_46470_() && this.hasChanneling()) {
            BlockPos blockPos = target.m_20183_();

            if (this.m_9236_().m_45527_(blockPos)) {
                LightningBolt lightningEntity = (LightningBolt)EntityType.f_20465_.m_20615_(this.m_9236_());
                if (lightningEntity != null) {
                    lightningEntity.m_20219_(Vec3.m_82539_(blockPos));
                    lightningEntity.m_20879_(owner instanceof ServerPlayer ? (ServerPlayer)owner : null);
                    this.m_9236_().m_7967_(lightningEntity);
                    soundEvent = SoundEvents.f_12521_;
                    volume = 5.0F;
                }
            }
        }

        // Plays at volume 5 with the lightning sound if lightning spawned, else at volume 1 with
        // the hit sound.
        this.m_5496_(soundEvent, volume, 1.0F);
    }

    public boolean hasChanneling() {
        return EnchantmentHelper.m_44936_(this.tridentStack);
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12316_;
    }

    @Override
    public void m_6123_(Player player) {
        // The inherited handling runs only if `m_150171_` accepts this player or the entity has no
        // owner.
        if (this.m_150171_(player) || this.m_19749_() == null) {
            super.m_6123_(player);
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Tag type 10 is a compound; if it is absent, the current stack is kept.
        if (nbt.m_128425_("Trident", 10)) {
            this.tridentStack = ItemStack.m_41712_(nbt.m_128469_("Trident"));
        }
        this.dealtDamage = nbt.m_128471_("DealtDamage");
        this.name = nbt.m_128461_("Name");
        // `LOYALTY` is recomputed from the loaded stack, not read from saved data.
        this.f_19804_.m_135381_(LOYALTY, (byte) EnchantmentHelper.m_44928_(this.tridentStack));
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128365_("Trident", this.tridentStack.m_41739_(new CompoundTag()));
        nbt.m_128379_("DealtDamage", this.dealtDamage);
        // Saves the synced `NAME` value, not the `name` field.
        nbt.m_128359_("Name", this.f_19804_.m_135370_(NAME));
    }

    @Override
    public void m_6901_() {
        byte loyaltyLevel = (Byte)this.f_19804_.m_135370_(LOYALTY);
        // The inherited behaviour runs only when pickup is not allowed or loyalty is zero or
        // below; otherwise this call does nothing.
        if (this.f_36705_ != AbstractArrow.Pickup.ALLOWED || loyaltyLevel <= 0) {
            super.m_6901_();
        }
    }

    protected float m_6882_() {
        return 0.99F;
    }

    public boolean m_6000_(double cameraX, double cameraY, double cameraZ) {
        // Returns true for any camera position, with no distance cut-off.
        return true;
    }
    // Inventory slot the scythe was thrown from, or -1 if unknown
    private int originalSlot = -1;

    /**
     * Takes the first slot holding this exact object; for non-players or no match, `originalSlot`
     * stays -1.
     */
    public void captureOriginalSlot(LivingEntity owner, ItemStack stack) {
        if (owner instanceof Player player) {
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (player.m_150109_().m_8020_(i) == stack) {
                    this.originalSlot = i;
                    return;
                }
            }
        }
    }

    public boolean m_142470_(Player player) {
        if (this.m_150171_(player)) {
            // The original slot is preferred, but only while it is still empty.
            if (originalSlot != -1 && player.m_150109_().m_8020_(originalSlot).m_41619_()) {
                player.m_150109_().m_6836_(originalSlot, this.m_7941_());
                return true;
            }

            boolean hasSpace = false;
            // Only `f_35974_` is scanned for an empty stack.
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (stack.m_41619_()) {
                    hasSpace = true;
                    break;
                }
            }

            // With no free slot, only a player for whom `m_7500_` is true may collect it; such
            // players get true without any item being added.
            if (!hasSpace && !player.m_7500_()) {
                return false;
            }

            if (!player.m_7500_()) {
                player.m_150109_().m_36054_(this.m_7941_());
            }
            return true;
        } else {
            return false;
        }
    }
}
