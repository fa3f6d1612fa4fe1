/*
 * Implements the scythe item. A melee hit pushes the target by an amount set by its Knockback
 * level. Mining speed depends on the kind of block. Right-click either sweeps entities around the
 * aimed-at block when the stack lacks the Boomerang enchantment, or throws a copy of the stack as
 * a ScytheThrowEntity and tells nearby clients about it. On the netherite scythe, an integer SKIN
 * component picks both the sweep particle and the tooltip name, and shift-using the scythe on a
 * smithing table steps that value.
 */
package net.pririria.reeling_scythes.item;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ScytheItem extends Item {
    public ScytheItem(Properties settings) {
        super(settings);
    }


    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {

        // getOrThrow fails if the registry has no Knockback entry, so the lookup goes through the
        // attacker's level registries rather than a static reference.
        Holder.Reference<Enchantment> knockbackEntry = attacker.level().registryAccess().getOrThrow(Enchantments.KNOCKBACK);



        // The push vector runs from attacker to target, and knockback moves the entity opposite to
        // the vector it is given, so the target is drawn toward the attacker. Strength depends on
        // the Knockback level: level 2 or more gives 1.4, level 1 gives 1.1, and none gives 0.8.
        // Setting hurtMarked makes the server send the new velocity to clients.
        if (EnchantmentHelper.getItemEnchantmentLevel(knockbackEntry, stack) > 1 ) {
            target.knockback(1.4, target.getX() - attacker.getX(), target.getZ() - attacker.getZ());
            target.hurtMarked = true;
        } else if (EnchantmentHelper.getItemEnchantmentLevel(knockbackEntry, stack) == 1) {
            target.knockback(1.1, target.getX() - attacker.getX(), target.getZ() - attacker.getZ());
            target.hurtMarked = true;
        } else {
            target.knockback(0.8, target.getX() - attacker.getX(), target.getZ() - attacker.getZ());
            target.hurtMarked = true;
        }

        // The base behaviour runs only after the custom knockback has been applied.
        super.postHurtEnemy(stack, target, attacker);
    }

    @Override
    public float getDestroySpeed(ItemStack itemStack, BlockState state) {
        // The checks run in order and the first match wins. A block that is both hoe-mineable and
        // sword-efficient gets 6.5, and any other block gets 1.0, which is no speedup.
        if(state.is(Blocks.COBWEB)) {
            return 15.0F;
        } else if (state.is(BlockTags.MINEABLE_WITH_HOE)) {
            return 6.5F;
        } else if (state.is(BlockTags.SWORD_EFFICIENT)) {
            return 1.5F;
        } else {
            return 1.0F;
        }
    }

    @NotNull
    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        // The player's own block position is used only as the place where the sweep sound plays.
        BlockPos pos = user.blockPosition();

        Vec3 startPos = user.getEyePosition(1.0F);
        Vec3 viewVector = user.getViewVector(1.0F);
        // The ray reaches 2.5 blocks from the eyes. It hits block outline shapes and passes
        // through fluids. On a miss, the result's block position is the block at the ray's end, so
        // a sweep still has a centre.
        Vec3 endPos = startPos.add(viewVector.scale(2.5));

        BlockHitResult hitResult = world.clip(new ClipContext(startPos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, user));
        BlockPos hitPos = hitResult.getBlockPos();

        Holder.Reference<Enchantment> boomerangEntry = world.registryAccess().getOrThrow(ModEnchantmentEffects.BOOMERANG);

        ItemStack stack = user.getItemInHand(hand);

        // Without Boomerang the scythe sweeps. The 30-tick cooldown and the swing run on both
        // sides, so the client shows them at once.
        if (EnchantmentHelper.getItemEnchantmentLevel(boomerangEntry, stack) == 0) {
            user.getCooldowns().addCooldown(stack, 30);
            user.swing(hand);
            double pushRadius = 1.4;
            // The one-block box of the hit position grows by 1.4 on every side, giving a 3.8-block
            // cube around it.
            AABB area = new AABB(hitPos).inflate(pushRadius);

            // Sound, particles and damage happen only on the server.
            if (world instanceof ServerLevel serverWorld) {


                serverWorld.playSound(null, pos, SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.5F, 1.0F);

                // Diamond is the fallback. A netherite scythe with SKIN 1 to 6 gets the matching
                // skin particle, and any other SKIN value, such as 0 or 7, falls through to the
                // plain netherite particle.
                SimpleParticleType type = ReelingScythes.STATIC_DIAMOND_SWEEP;

                if (stack.is(ModItems.DIAMONDSCYTHE)) {
                    type = ReelingScythes.STATIC_DIAMOND_SWEEP;
                } else if (stack.is(ModItems.NETHERITESCYTHE) && stack.get(ModItemComponents.SKIN) == 1) {
                    type = ReelingScythes.STATIC_CAKE_SWEEP;
                } else if (stack.is(ModItems.NETHERITESCYTHE) && stack.get(ModItemComponents.SKIN) == 2) {
                    type =  ReelingScythes.STATIC_BONE_SWEEP;
                } else if (stack.is(ModItems.NETHERITESCYTHE) && stack.get(ModItemComponents.SKIN) == 3) {
                    type =  ReelingScythes.STATIC_WOODEN_SWEEP;
                } else if (stack.is(ModItems.NETHERITESCYTHE) && stack.get(ModItemComponents.SKIN) == 4) {
                    type =  ReelingScythes.STATIC_COPPER_SWEEP;
                } else if (stack.is(ModItems.NETHERITESCYTHE) && stack.get(ModItemComponents.SKIN) == 5) {
                    type =  ReelingScythes.STATIC_CARROT_SWEEP;
                }  else if (stack.is(ModItems.NETHERITESCYTHE) && stack.get(ModItemComponents.SKIN) == 6) {
                    type =  ReelingScythes.STATIC_RAINBOW_SWEEP;
                }  else if (stack.is(ModItems.NETHERITESCYTHE)) {
                    type =  ReelingScythes.STATIC_NETHERITE_SWEEP;
                }

                // One particle appears 0.8 above the player's feet, with zero spread and zero
                // speed.
                serverWorld.sendParticles(type, user.getX() + 0, user.getY() + 0.8, user.getZ() + 0, 1, 0.0, 0.0, 0.0, 0);

                // The filter keeps only living entities. The loop then skips the user and dropped
                // items, so other non-living entities such as minecarts are still hit.
                List<Entity> nearbyEntities = world.getEntitiesOfClass(Entity.class, area, Entity::isAlive);

                for (Entity entity : nearbyEntities) {
                    if (entity == user || entity instanceof ItemEntity) continue;

                    DamageSource sweepDamage = ReelingScythes.createSweepDamage(user);
                    // hurtMarked is set before the damage so that any velocity change from the hit
                    // reaches clients.
                    entity.hurtMarked = true;
                    // Base damage of 10 is adjusted by the stack's enchantments for this target.
                    // Post-attack enchantment effects run only when the damage was actually
                    // applied.
                    if (entity.hurtServer(serverWorld, sweepDamage, EnchantmentHelper.modifyDamage(serverWorld, stack, entity, sweepDamage, 10.0f))) {
                        EnchantmentHelper.doPostAttackEffects(serverWorld, entity, sweepDamage);
                    }
                }
            }

        } else {

            // The copy is taken before the stack shrinks, so the thrown item keeps the original
            // count and components.
            ItemStack copied = stack.copy();

            if (world instanceof ServerLevel serverWorld) {
                // Comparing squared distance against 3600 selects players within 60 blocks without
                // a square root. The thrower is included at distance 0.
                List<ServerPlayer> nearbyPlayers = serverWorld.getPlayers(
                        player -> player.distanceToSqr(user) <= 60 * 60
                );
                ScytheThrowEntity scytheThrowEntity = new ScytheThrowEntity(world, user, copied);

                // The same copied instance is used as the kept stack, the pickup stack and the
                // payload item.
                scytheThrowEntity.keptStack = copied;
                scytheThrowEntity.setPickupItemStack(copied);
                scytheThrowEntity.setOwner(user);
                if (hand != InteractionHand.OFF_HAND) {
                    // In the main hand, the saved slot is the first inventory slot whose item
                    // matches the held stack.
                    scytheThrowEntity.savedSlot = user.getInventory().findSlotMatchingItem(stack);
                } else {
                    // offhand slot index
                    scytheThrowEntity.savedSlot = 41;
                }

                world.addFreshEntity(scytheThrowEntity);
                // The scythe is launched at speed 1.5 with no inaccuracy, using the player's
                // rotations from the previous tick.
                scytheThrowEntity.shootFromRotation(user, user.xRotO, user.yRotO, 0.0F, 1.5F, 0f);

                for (ServerPlayer nearbyPlayer : nearbyPlayers) {
                    // Each nearby client receives the entity id together with the thrown stack.
                    ServerPlayNetworking.send(nearbyPlayer, new ScytheThrowEntityPayload(scytheThrowEntity.getId(), copied));

                }
            }

            // In creative mode, throwing keeps the item and adds no cooldown. Survival players
            // lose one item and get the 30-tick cooldown.
            if (!user.isCreative()) {
                user.getCooldowns().addCooldown(stack, 30);
                stack.shrink(1);
            }

        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // All conditions must hold: a netherite scythe, a player, a clicked block in exactly the
        // smithing table's default state, a SKIN value present, and sneaking. Anything else uses
        // the normal item behaviour.
        if (context.getItemInHand().is(ModItems.NETHERITESCYTHE) && context.getPlayer() != null && context.getItemInHand() != null && context.getLevel().getBlockState(context.getClickedPos()) == Blocks.SMITHING_TABLE.defaultBlockState() && context.getItemInHand().get(ModItemComponents.SKIN) != null && context.getPlayer().isShiftKeyDown()) {
            ItemStack stack = context.getItemInHand();

            // Values 0 to 5 step up by one. 6 becomes 7 only when the scythe is held in the off
            // hand. Every other case resets to 0, so 6 in the main hand goes to 0, and 7 always
            // goes to 0.
            if (stack.get(ModItemComponents.SKIN) < 6) {
                context.getItemInHand().set(ModItemComponents.SKIN, stack.get(ModItemComponents.SKIN) + 1);
            } else if (stack.get(ModItemComponents.SKIN) == 6 && context.getHand().asEquipmentSlot() == EquipmentSlot.OFFHAND) {
                context.getItemInHand().set(ModItemComponents.SKIN, 7);
            } else {
                context.getItemInHand().set(ModItemComponents.SKIN, 0);
            }
            // Passing a null player makes the sound reach everyone nearby, the user included.
            context.getLevel().playSound(null, context.getClickedPos(), SoundEvents.SMITHING_TABLE_USE, SoundSource.PLAYERS, 1.5F, 1.0F);

            return InteractionResult.SUCCESS;
        }

        return super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> textConsumer, TooltipFlag tooltipFlag) {


        // Every non-netherite scythe shows the "Diamond" line. A netherite scythe shows one
        // coloured name line only for SKIN values 0 to 7, and any other value, or a missing one,
        // adds no line.
        if (stack.is(ModItems.NETHERITESCYTHE)) {
            if (stack.get(ModItemComponents.SKIN) != null) {
                if (stack.get(ModItemComponents.SKIN) == 0) {
                    textConsumer.accept(Component.nullToEmpty("Netherite").copy().setStyle(Style.EMPTY.withColor(0x48393B)));
                } else if (stack.get(ModItemComponents.SKIN) == 1) {
                    textConsumer.accept(Component.nullToEmpty("Cake").copy().setStyle(Style.EMPTY.withColor(0xA74B24)));
                } else if (stack.get(ModItemComponents.SKIN) == 2) {
                    textConsumer.accept(Component.nullToEmpty("Bone").copy().setStyle(Style.EMPTY.withColor(0xE8E5D2)));
                } else if (stack.get(ModItemComponents.SKIN) == 3) {
                    textConsumer.accept(Component.nullToEmpty("Wooden").copy().setStyle(Style.EMPTY.withColor(0x594319)));
                } else if (stack.get(ModItemComponents.SKIN) == 4) {
                    textConsumer.accept(Component.nullToEmpty("Copper").copy().setStyle(Style.EMPTY.withColor(0x9C4E31)));
                } else if (stack.get(ModItemComponents.SKIN) == 5) {
                    // Names with more than one colour are built by appending separately styled
                    // text pieces to the first piece.
                    textConsumer.accept(Component.nullToEmpty("Carr").copy().setStyle(Style.EMPTY.withColor(0xFF8E09)).append(Component.nullToEmpty("ot").copy().setStyle(Style.EMPTY.withColor(0x1F9A1C))));
                } else if (stack.get(ModItemComponents.SKIN) == 6) {
                    textConsumer.accept(Component.nullToEmpty("Ra").copy().setStyle(Style.EMPTY.withColor(0xBF1F1F)).append(Component.nullToEmpty("i").copy().setStyle(Style.EMPTY.withColor(0xEC8837))).append(Component.nullToEmpty("n").copy().setStyle(Style.EMPTY.withColor(0xE3B427))).append(Component.nullToEmpty("b").copy().setStyle(Style.EMPTY.withColor(0x3CB21D))).append(Component.nullToEmpty("o").copy().setStyle(Style.EMPTY.withColor(0x328CBA))).append(Component.nullToEmpty("w").copy().setStyle(Style.EMPTY.withColor(0x57448F))));
                } else if (stack.get(ModItemComponents.SKIN) == 7) {
                    textConsumer.accept(Component.nullToEmpty("P").copy().setStyle(Style.EMPTY.withColor(0xB19980)).append(Component.nullToEmpty("ow").copy().setStyle(Style.EMPTY.withColor(0xD7B8B2))).append(Component.nullToEmpty("e").copy().setStyle(Style.EMPTY.withColor(0x781D35))).append(Component.nullToEmpty("r").copy().setStyle(Style.EMPTY.withColor(0xB19980))));
                }
            }
        } else {
            textConsumer.accept(Component.nullToEmpty("Diamond").copy().setStyle(Style.EMPTY.withColor(0x2BC7AC)));
        }

        // The base tooltip lines come after the skin name line.
        super.appendHoverText(stack, context, tooltipDisplay, textConsumer, tooltipFlag);
    }
}
