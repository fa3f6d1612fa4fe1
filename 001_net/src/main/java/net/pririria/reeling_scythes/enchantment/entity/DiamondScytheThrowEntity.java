/*
 * A projectile built on AbstractArrow that carries a diamond scythe stack and flies back to its
 * owner. The thrower constructor stores the stack, syncs the stack's m_44928_ value and ENCHANTED
 * flag, and records which inventory slot held it. Once dealtDamage is set, or m_36797_ is true,
 * each tick steers it toward the owner's eye position. dealtDamage also stops further entity hits.
 * On pickup, m_142470_ first tries the original slot and then any free slot.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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

public class DiamondScytheThrowEntity extends AbstractArrow {
    private int life;
    /**
     * A synced byte holding the stack's m_44928_ value; m_6901_ reads it to decide whether the
     * inherited handling runs.
     */
    private static final EntityDataAccessor<Byte> LOYALTY = SynchedEntityData.m_135353_(DiamondScytheThrowEntity.class,
            EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> ENCHANTED = SynchedEntityData.m_135353_(DiamondScytheThrowEntity.class,
            EntityDataSerializers.f_135035_);
    /**
     * This is the default stack for entities created from the type alone; the thrower constructor
     * and loading from a tag replace it.
     */
    private ItemStack tridentStack = new ItemStack(ModItems.DIAMONDSCYTHE);
    private boolean dealtDamage;
    public int returnTimer;

    public DiamondScytheThrowEntity(EntityType<? extends DiamondScytheThrowEntity> entityType, Level world) {
        super((EntityType<? extends AbstractArrow>) entityType, world);
    }

    public DiamondScytheThrowEntity(Level world, LivingEntity owner, ItemStack stack) {
        super(EntityRegistry.DIAMOND_SCYTHE_THROW_ENTITY, owner, world);
        this.tridentStack = stack.m_41777_();
        this.f_19804_.m_135381_(LOYALTY, (byte) EnchantmentHelper.m_44928_(stack));
        this.f_19804_.m_135381_(ENCHANTED, stack.m_41790_());
        captureOriginalSlot(owner, stack);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(LOYALTY, (byte) 0);
        this.f_19804_.m_135372_(ENCHANTED, false);
    }

    @Override
    public void m_8119_() {

        // Once the inherited counter f_36704_ exceeds 1, the scythe counts as having dealt damage.
        // That starts the return below and makes m_6351_ stop reporting entity hits.
        if (this.f_36704_ > 1) {
            this.dealtDamage = true;
        }

        Entity entity = this.m_19749_();
        // i is a fixed strength of 3. The vertical pull is 0.015 * 3 = 0.045 of the gap to the
        // owner's eye each tick, and the steering weight is 0.05 * 3 = 0.15.
        int i = 3;
        // Homing needs an owner from m_19749_; without one the scythe keeps only the inherited
        // flight.
        if (i > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
            // If the owner is missing, is not m_6084_, or is a ServerPlayer with m_5833_ true, the
            // scythe removes itself with m_146870_. Before that, when f_46443_ is false and pickup
            // is ALLOWED, it drops m_7941_ at offset 0.1.
            if (!this.isOwnerAlive()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }

                this.m_146870_();
            } else {
                // Example: with the owner's eye 4 blocks above, y rises by 4 * 0.045 = 0.18 this
                // tick. Velocity becomes 0.95 of its old value plus the unit direction times 0.15.
                this.m_36790_(true);
                Vec3 vec3d = entity.m_146892_().m_82546_(this.m_20182_());
                this.m_20343_(this.m_20185_(), this.m_20186_() + vec3d.f_82480_ * 0.015D * (double) i, this.m_20189_());
                if (this.m_9236_().f_46443_) {
                    // When f_46443_ is set, f_19791_ is reset to the adjusted y so it agrees with
                    // the moved position.
                    this.f_19791_ = this.m_20186_();
                }

                double d = 0.05D * (double) i;
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(vec3d.m_82541_().m_82490_(d)));
                // returnTimer is 0 only on the first homing tick, so the return sound plays once;
                // the counter only grows here.
                if (this.returnTimer == 0) {
                    this.m_5496_(SoundEvents.f_12200_, 10.0F, 1.0F);
                }

                ++this.returnTimer;
            }
        }

        // The inherited tick runs after the homing adjustments, so it works from the updated
        // position and velocity.
        super.m_8119_();

    }

    /**
     * Returns false for a null or non-m_6084_ owner, and for a ServerPlayer with m_5833_ true. Any
     * other owner that is m_6084_ passes.
     */
    private boolean isOwnerAlive() {
        Entity entity = this.m_19749_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    protected ItemStack m_7941_() {
        return this.tridentStack.m_41777_();
    }

    public boolean isEnchanted() {
        return (boolean) this.f_19804_.m_135370_(ENCHANTED);
    }

    @Nullable
    protected EntityHitResult m_6351_(Vec3 currentPosition, Vec3 nextPosition) {
        // After dealtDamage is set this returns null, so the scythe reports no further entity
        // hits.
        return this.dealtDamage ? null : super.m_6351_(currentPosition, nextPosition);
    }

    protected void m_5790_(EntityHitResult entityHitResult) {

        Entity entity = entityHitResult.m_82443_();
        // Damage is a base of 9 plus m_44833_ for the stored stack against a living target's
        // m_6336_. A bonus of 2.5 gives 11.5; a target that is not living takes exactly 9.
        float damage = 9.0f;

        if (entity instanceof LivingEntity livingEntity) {
            damage += EnchantmentHelper.m_44833_(this.tridentStack,
                    livingEntity.m_6336_());
        }

        Entity owner = this.m_19749_();
        // The damage source names this entity and the owner, and falls back to the scythe itself
        // when there is no owner.
        DamageSource damageSource = this.m_269291_().m_269525_(this,
                owner == null ? this : owner);
        // dealtDamage is set before the damage call, so even a rejected hit stops entity collision
        // and starts the return.
        this.dealtDamage = true;
        SoundEvent soundEvent = SoundEvents.f_12317_;
        if (entity.m_6469_(damageSource, damage)) {
            // For targets of type f_20566_, the method returns right after the damage is accepted,
            // skipping the enchantment callbacks, the bounce and the sound.
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }
            if (entity instanceof LivingEntity livingEntity) {
                // The enchantment hit effects run in both directions only when the owner is a
                // LivingEntity; m_7761_ runs for every damaged living target.
                if (owner instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(livingEntity, owner);
                    EnchantmentHelper.m_44896_((LivingEntity) owner, livingEntity);
                }
                this.m_7761_(livingEntity);
            }
        }
        // Velocity is scaled by (-0.01, -0.1, -0.01), which reverses it and nearly stops it: (1.0,
        // 0.5, 1.0) becomes (-0.01, -0.05, -0.01).
        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
        float volume = 1.0f;
        // Lightning needs a ServerLevel, m_46470_ true, hasChanneling true, and m_45527_ true at
        // the target's block. Only then does the sound switch to f_12521_ at volume 5.
        if (this.m_9236_() instanceof ServerLevel && this.m_9236_().m_46470_() && this.hasChanneling()) {
            BlockPos blockPos = entity.m_20183_();
            if (this.m_9236_().m_45527_(blockPos)) {
                LightningBolt lightningEntity = EntityType.f_20465_.m_20615_(this.m_9236_());
                if (lightningEntity != null) {
                    lightningEntity.m_20219_(Vec3.m_82539_(blockPos));
                    // The strike is credited to the owner only when the owner is a ServerPlayer;
                    // otherwise it gets null.
                    lightningEntity.m_20879_(owner instanceof ServerPlayer ? (ServerPlayer) owner : null);
                    this.m_9236_().m_7967_(lightningEntity);
                    soundEvent = SoundEvents.f_12521_;
                    volume = 5.0f;
                }
            }
        }
        this.m_5496_(soundEvent, volume, 1.0f);
    }

    public boolean hasChanneling() {
        return EnchantmentHelper.m_44936_(this.tridentStack);
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12316_;
    }

    @Override
    public void m_6123_(Player player) {
        // The inherited handling runs only for a player accepted by m_150171_, or when there is no
        // owner.
        if (this.m_150171_(player) || this.m_19749_() == null) {
            super.m_6123_(player);
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Tag type 10 is a compound. If the Trident entry is absent, the stack already held is
        // kept.
        if (nbt.m_128425_("Trident", 10)) {
            this.tridentStack = ItemStack.m_41712_(nbt.m_128469_("Trident"));
        }
        this.dealtDamage = nbt.m_128471_("DealtDamage");
        // LOYALTY is not saved; it is recomputed from the loaded stack. dealtDamage is restored,
        // so a saved scythe that already hit keeps returning.
        this.f_19804_.m_135381_(LOYALTY, (byte) EnchantmentHelper.m_44928_(this.tridentStack));
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128365_("Trident", this.tridentStack.m_41739_(new CompoundTag()));
        nbt.m_128379_("DealtDamage", this.dealtDamage);
    }

    @Override
    public void m_6901_() {
        int i = (Byte) this.f_19804_.m_135370_(LOYALTY);
        // The inherited m_6901_ is skipped only when pickup is ALLOWED and LOYALTY is positive.
        if (this.f_36705_ != AbstractArrow.Pickup.ALLOWED || i <= 0) {
            super.m_6901_();
        }
    }

    protected float m_6882_() {
        return 0.99F;
    }

    @Override
    public boolean m_6000_(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    /**
     * -1 means no slot was found. Field initializers run before the constructor body, so this
     * default is set before captureOriginalSlot fills it, even though the field is declared down
     * here.
     */
    private int originalSlot = -1;

    /**
     * Matches by reference, not by contents, so only the exact stack instance passed in is found.
     * An owner that is not a Player, or no match, leaves -1.
     */
    public void captureOriginalSlot(LivingEntity owner, ItemStack stack) {
        if (owner instanceof Player player) {
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (player.m_150109_().m_8020_(i) == stack) {
                    this.originalSlot = i;
                    break;
                }
            }
        }
    }

    /**
     * Returns true when the stack is placed or the player is in m_7500_ mode. Returns false when
     * m_150171_ rejects the player, or when no f_35974_ slot is empty and the player is not in
     * m_7500_ mode.
     */
    public boolean m_142470_(Player player) {
        if (this.m_150171_(player)) {
            // This is the preferred path: if the original slot is known and m_41619_ there,
            // m_7941_ goes straight into it.
            if (originalSlot != -1 && player.m_150109_().m_8020_(originalSlot).m_41619_()) {
                player.m_150109_().m_6836_(originalSlot, this.m_7941_());
                return true;
            } else {
                boolean hasSpace = false;
                for (ItemStack stack : player.m_150109_().f_35974_) {
                    if (stack.m_41619_()) {
                        hasSpace = true;
                        break;
                    }
                }
                // With no empty slot, only a player in m_7500_ mode succeeds, and that player is
                // given nothing. Other players get the stack through m_36054_.
                if (!hasSpace && !player.m_7500_()) {
                    return false;
                } else {
                    if (!player.m_7500_()) {
                        player.m_150109_().m_36054_(this.m_7941_());
                    }
                    return true;
                }
            }
        }
        return false;
    }

}
