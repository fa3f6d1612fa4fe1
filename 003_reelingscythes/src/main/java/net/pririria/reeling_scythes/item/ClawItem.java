/*
 * Makes a shovel-based claw into a melee and climbing tool. Right-clicking a living entity strikes
 * it for fixed claw damage on a 20-tick cooldown. With the climb enchantment, the strike also
 * pulls the user toward a point above the target. Right-clicking a block with that enchantment
 * pushes the player along the surface, and a per-player counter forces a longer cooldown every
 * fifth use. The enchanting rules admit the three damage enchantments and refuse one burrowing
 * enchantment.
 */
package net.pririria.reeling_scythes.item;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClawItem extends ShovelItem {

    public ClawItem(ToolMaterial material, Item.Properties settings) {
        // Passes 0.5 attack damage and -2.2 attack speed to the shovel base.
        super(material, 0.5F, -2.2F, settings);
    }

    @Override
    public InteractionResult use(Level world, Player user, InteractionHand interactionHand) {
        // Swings the arm even when the base use does nothing.
        user.swing(interactionHand);

        return super.use(world, user, interactionHand);
    }

    @Override
    public boolean canBeEnchantedWith(ItemStack stack, Holder<Enchantment> enchantment, EnchantingContext context) {
        // Sharpness, Bane of Arthropods and Smite are always allowed and the burrowing enchantment
        // is always refused; anything else follows the default rules.
        if(enchantment.is(Enchantments.SHARPNESS) || enchantment.is(Enchantments.BANE_OF_ARTHROPODS) || enchantment.is(Enchantments.SMITE)){
            return true;
        } else if (enchantment.is(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("enchancement:burrowing")))) {
            return false;
        }


        return super.canBeEnchantedWith(stack,enchantment,context);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
        Level world = user.level();
        Holder.Reference<Enchantment> climbEntry = world.registryAccess().getOrThrow(ModEnchantmentEffects.CLIMB);

        // While the item is on cooldown the whole strike is skipped and the default interaction
        // runs.
        if(!user.getCooldowns().isOnCooldown(stack) && entity != null) {
            DamageSource clawdamage = new DamageSource(world.registryAccess().getOrThrow(ReelingScythes.CLAW_DAMAGE), user);
            if (world instanceof ServerLevel serverWorld) {
                float damage = 4.5f;
                // 4.5 base, or 5.0 for the netherite claw, before enchantment modifiers such as
                // Sharpness.
                if(stack.is(ModItems.NETHERITECLAW)) damage += 0.5f;

                // Post-attack enchantment effects run only when the hit landed.
                if (entity.hurtServer(serverWorld, clawdamage, EnchantmentHelper.modifyDamage(serverWorld, stack, entity, clawdamage, damage))) {
                    EnchantmentHelper.doPostAttackEffects(serverWorld, entity, clawdamage);
                }
            }
            world.playSound(null, entity.blockPosition(), SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.PLAYERS, 1f, 1f);
            user.getCooldowns().addCooldown(stack, 20);
            user.swing(hand);

            // Reads the enchantment from the stack in the given hand, not from the stack
            // parameter.
            if(EnchantmentHelper.getItemEnchantmentLevel(climbEntry,user.getItemInHand(hand)) > 0){
                Vec3 abovePos = entity.position().add(0,1.5,0);
                if (!world.isClientSide() && user != null) {
                    // The target point sits one block above the entity's feet: 1.5 up, then 0.5
                    // back down.
                    Vec3 blockPosVec = new Vec3(abovePos.x(), abovePos.y() - 0.5, abovePos.z());
                    Vec3 entityPos = user.position();

                    Vec3 direction = entityPos.subtract(blockPosVec).normalize();
                    double strength = -0.8;

                    // Negative strength pushes the user toward the point, with the vertical part
                    // 1.5 times stronger. Example: a user 2 blocks straight below the point gets
                    // direction (0,-1,0) and a push of (0,1.2,0).
                    user.push(direction.x * strength, direction.y * (strength * 1.5), direction.z * strength);

                    // Marks the velocity change so the server sends it to the client.
                    user.hurtMarked = true;
                    stack.hurtAndBreak(1, user, hand.asEquipmentSlot());
                }
            }
            return InteractionResult.CONSUME;
        }
        return super.interactLivingEntity(stack, user, entity, hand);
    }
    /**
     * Per-player count of climbing uses, shared by every stack of this item. Weak keys let players
     * that are no longer referenced drop out, and the synchronized wrapper guards access from
     * several threads.
     */
    private final Map<Player, Integer> uses = Collections.synchronizedMap(new WeakHashMap<>());
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        Vec3 hitPos = context.getClickLocation();
        Player player = context.getPlayer();
        Holder.Reference<Enchantment> climbEntry = world.registryAccess().getOrThrow(ModEnchantmentEffects.CLIMB);

        assert player != null;
        if(EnchantmentHelper.getItemEnchantmentLevel(climbEntry,player.getItemInHand(context.getHand())) > 0){
            // Every fifth climbing use sets a 40-tick cooldown and resets the count; the others
            // get 2 ticks. The count runs on both sides because it comes before the server check.
            uses.merge(player, 1, Integer::sum);
            if(uses.get(player) >= 5){
                player.getCooldowns().addCooldown(getDefaultInstance(), 40);
                uses.put(player, 0);
            }else{
                player.getCooldowns().addCooldown(getDefaultInstance(), 2);
            }

            if (!world.isClientSide() && player != null) {
                // The push is measured from half a block below the clicked point.
                Vec3 blockPosVec = new Vec3(hitPos.x(), hitPos.y() - 0.5, hitPos.z());
                Vec3 entityPos = player.position();

                // Example: a click 1.5 blocks above the feet and 1 block east gives direction
                // (-0.707,-0.707,0), so the push is about (0.25,0.37,0), up and toward the wall.
                Vec3 direction = entityPos.subtract(blockPosVec).normalize();
                double strength = -0.35; //Changing force/strength of push

                player.push(direction.x * strength, direction.y * (strength * 1.5), direction.z * strength); //Pushing player upwards + away from point of interaction.

                player.hurtMarked = true;
                // Any face but the top resets fall distance to 0.1, so wall climbing builds up
                // almost no fall damage.
                if(context.getClickedFace() != Direction.UP){
                    player.fallDistance = 0.1f;
                }

                context.getItemInHand().hurtAndBreak(1, player, context.getHand().asEquipmentSlot());
            }
            // Climbing returns SUCCESS on both sides. Without the enchantment it returns PASS and
            // skips the shovel's default block use.
            player.swing(context.getHand());
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }


}
