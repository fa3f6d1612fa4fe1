/*
 * Builds a sword-based scythe that adds extra reach and attack range in the main hand, applies
 * tiered knockback on hits and uses its own mining speeds. Its right-click either releases a
 * damaging sweep around the aimed block or, with the THROW enchantment, launches the held scythe
 * as a thrown entity. The right-click work runs only when world.f_46443_ is false, and it compares
 * the held stack against ModItems fields to pick particles and which thrown entity to spawn. After
 * a throw, m_41764_(0) is called on the held stack.
 */
package net.pririria.reeling_scythes.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.jamieswhiteshirt.reachentityattributes.ReachEntityAttributes;

import java.util.List;
import java.util.Objects;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantments;
import net.pririria.reeling_scythes.enchantment.entity.DiamondScytheThrowEntity;
import net.pririria.reeling_scythes.enchantment.entity.NetheriteScytheThrowEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ScytheItem extends SwordItem {

	/**
	 * attackDamage is truncated to int for SwordItem, so a value of 4.5 would become 4.
	 */
	public ScytheItem(Tier toolMaterial, float attackDamage, float attackSpeed, Item.Properties settings) {
		super(toolMaterial, (int) attackDamage, attackSpeed, settings);
	}
	/**
	 * Netherite adds 0.6 to both attack range and reach, and diamond adds 0.4, as ADDITION
	 * modifiers.
	 */
	private static final AttributeModifier ATTACK_REACH_MODIFIER_NETHERITE = new AttributeModifier("Attack Range", 0.6D, AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier REACH_MODIFIER_NETHERITE = new AttributeModifier("Reach", 0.6D, AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier ATTACK_REACH_MODIFIER_DIAMOND = new AttributeModifier("Attack Range", 0.4D, AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier REACH_MODIFIER_DIAMOND = new AttributeModifier("Reach", 0.4D, AttributeModifier.Operation.ADDITION);

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// The parent's modifiers are copied into a new multimap so that entries can be added
		// without touching the map super returned. Only the MAINHAND slot of the two registered
		// scythes gets the extras.
		Multimap<Attribute, AttributeModifier> map = LinkedHashMultimap.create(super.m_7167_(slot));
		if (slot == EquipmentSlot.MAINHAND && this.m_5456_() == ModItems.NETHERITESCYTHE) {
			map.put(ReachEntityAttributes.ATTACK_RANGE, ATTACK_REACH_MODIFIER_NETHERITE);
			map.put(ReachEntityAttributes.REACH, REACH_MODIFIER_NETHERITE);
		} else if (slot == EquipmentSlot.MAINHAND && this.m_5456_() == ModItems.DIAMONDSCYTHE) {
			map.put(ReachEntityAttributes.ATTACK_RANGE, ATTACK_REACH_MODIFIER_DIAMOND);
			map.put(ReachEntityAttributes.REACH, REACH_MODIFIER_DIAMOND);
		}
		return map;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Knockback has three tiers by the level of Enchantments.f_44980_: above 1 gives 1.4,
		// exactly 1 gives 1.1, and anything lower gives 0.8. The direction comes from the x and z
		// offsets between target and attacker.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44980_, stack) > 1) {
			target.m_147240_(1.4, target.m_20185_() - attacker.m_20185_(), target.m_20189_() - attacker.m_20189_());
			target.f_19864_ = true;
		} else if (EnchantmentHelper.m_44843_(Enchantments.f_44980_, stack) == 1) {
			target.m_147240_(1.1, target.m_20185_() - attacker.m_20185_(), target.m_20189_() - attacker.m_20189_());
			target.f_19864_ = true;
		} else {
			target.m_147240_(0.8, target.m_20185_() - attacker.m_20185_(), target.m_20189_() - attacker.m_20189_());
			target.f_19864_ = true;
		}
		return super.m_7579_(stack, target, attacker);
	}
	public float m_8102_(ItemStack stack, BlockState state)
	{
		// The first match wins: 15 for Blocks.f_50033_, 6.5 for the first tag, 1.5 for the second
		// and 1.0 otherwise, whatever the tier.
		if (state.m_60713_(Blocks.f_50033_)) {
			return 15.0F;
		}
		if (state.m_204336_(BlockTags.f_144281_)) {
			return 6.5F;
		}
		if (state.m_204336_(BlockTags.f_278398_)) {
			return 1.5F;
		}
		return 1.0F;
	}

		@Override
		public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
			BlockPos pos = user.m_20183_();
			Vec3 eyePos = user.m_20299_(1.0F);
			Vec3 lookVec = user.m_20252_(1.0F);
			// The aim ray runs 2.5 blocks from the eye along the look vector, using block outlines
			// and ignoring fluids.
			double rayTraceDistance = 2.5D;
			Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(rayTraceDistance));
			BlockHitResult hitResult = world.m_45547_(new ClipContext(eyePos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, user));
			BlockPos pos1 = hitResult.m_82425_();
			assert user != null;
			if (!world.f_46443_ && user != null) {
				// With no THROW level, any scythe sweeps. The throw branches below need THROW plus
				// a netherite or diamond stack; any other stack with THROW does nothing before
				// super.
				if (EnchantmentHelper.m_44843_(ModEnchantments.THROW, user.m_21120_(hand)) <= 0) {
					user.m_36335_().m_41524_(this, 30);
					Vec3 blockPosVec = new Vec3(pos.m_123341_() + 0.0D, pos.m_123342_() - 1.0D, pos.m_123343_() + 0.0D);
					double pushRadius = 1.4D;
					// Entities come from the aimed block's box passed through m_82400_ with
					// pushRadius 1.4, keeping only those that pass m_6084_.
					AABB area = (new AABB(pos1)).m_82400_(pushRadius);
					List<Entity> nearbyEntities = world.m_6443_(Entity.class, area, Entity::m_6084_);
						// The ServerLevel cast relies on this branch running only when f_46443_ is
						// false. Particles are sent once per player in the level. A netherite
						// scythe named exactly "Cake Scythe" is checked before plain netherite,
						// because the plain check would match it too.
						List<ServerPlayer> nearbyPlayers = ((ServerLevel) world).m_6907_();
						world.m_5594_(null, pos, SoundEvents.f_12317_, SoundSource.PLAYERS, 1.5F, 1.0F);
						for (ServerPlayer nearbyPlayer : nearbyPlayers) {
							if (user.m_21120_(hand).m_150930_(ModItems.DIAMONDSCYTHE)){
								((ServerLevel) Objects.requireNonNull(Objects.requireNonNull(user.m_20194_()).m_129880_(world.m_46472_())))
										.m_8624_(nearbyPlayer, ReelingScythes.STATIC_DIAMOND_SWEEP, true, user.m_20185_() + 0, user.m_20186_() + 0.8, user.m_20189_() + 0, 1, 0, 0, 0, 0);
							}

							else if (user.m_21120_(hand).m_150930_(ModItems.NETHERITESCYTHE) && user.m_21120_(hand).m_41786_().m_240452_(Component.m_130674_("Cake Scythe"))) {
								((ServerLevel) Objects.requireNonNull(Objects.requireNonNull(user.m_20194_()).m_129880_(world.m_46472_())))
										.m_8624_(nearbyPlayer, ReelingScythes.STATIC_CAKE_SWEEP, true, user.m_20185_() + 0, user.m_20186_() + 0.8, user.m_20189_() + 0, 1, 0, 0, 0, 0);
							} else if (user.m_21120_(hand).m_150930_(ModItems.NETHERITESCYTHE)){
								((ServerLevel) Objects.requireNonNull(Objects.requireNonNull(user.m_20194_()).m_129880_(world.m_46472_())))
										.m_8624_(nearbyPlayer, ReelingScythes.STATIC_NETHERITE_SWEEP, true, user.m_20185_() + 0, user.m_20186_() + 0.8, user.m_20189_() + 0, 1, 0, 0, 0, 0);
							}
						}
					user.m_21011_(hand, true);
					for (Entity entity : nearbyEntities) {
						// Every entity in the box is hit except the user and item entities, and
						// any level of Enchantments.f_44981_ adds m_20254_(3).
						if (entity != user && !(entity instanceof ItemEntity)) {
							if (EnchantmentHelper.m_44843_(Enchantments.f_44981_, user.m_21120_(hand)) > 0) {
								entity.m_20254_(3);
							}
							DamageSource waveDamage = ReelingScythes.createSweepDamage(user);
							Vec3 entityPos = entity.m_20182_();
							Vec3 direction = entityPos.m_82546_(blockPosVec).m_82541_();
							double strength = 2.0D;
							entity.f_19864_ = true;
							if (!entity.m_142389_()) {
								// Damage is 8 plus 0.5 per level of Enchantments.f_44977_ when
								// m_142389_ is false, and 10 plus the same otherwise; for example,
								// level 4 gives 10 or 12.
								entity.m_6469_(waveDamage, 8.0F + 0.5F * EnchantmentHelper.m_44843_(Enchantments.f_44977_, user.m_21120_(hand)));
								continue;
							}
							entity.m_6469_(waveDamage, 10.0F + 0.5F * EnchantmentHelper.m_44843_(Enchantments.f_44977_, user.m_21120_(hand)));
						}
					}
				}
					else if(user.m_21120_(hand).m_150930_(ModItems.NETHERITESCYTHE)){
						// The thrown entity is built with the held stack. Its speed is 2.5 plus
						// 0.5 per level from m_44932_, so level 3 gives 4.0.
						NetheriteScytheThrowEntity arrow = new NetheriteScytheThrowEntity(world, user, user.m_21120_(hand));
						world.m_7967_(arrow);
						int j = EnchantmentHelper.m_44932_(user.m_21120_(hand));
						arrow.m_37251_(user, user.m_146909_(), user.m_146908_(), 0.0F, 2.5F + j * 0.5F, 1.0F);
						// The 30-tick m_41524_ call is skipped when m_7500_ is true, but
						// m_41764_(0) runs either way.
						if (!user.m_7500_()) {
							user.m_36335_().m_41524_(ModItems.NETHERITESCYTHE, 30);
						}
						user.m_21120_(hand).m_41764_(0);
					}
				else if(user.m_21120_(hand).m_150930_(ModItems.DIAMONDSCYTHE)){
							// Mirrors the netherite throw, using the diamond entity and passing
							// the diamond item to m_41524_.
							DiamondScytheThrowEntity arrow = new DiamondScytheThrowEntity(world, user, user.m_21120_(hand));
							world.m_7967_(arrow);
							int j = EnchantmentHelper.m_44932_(user.m_21120_(hand));
							arrow.m_37251_(user, user.m_146909_(), user.m_146908_(), 0.0F, 2.5F + (float)j * 0.5F, 1.0F);
							if (!user.m_7500_()) {
								user.m_36335_().m_41524_(ModItems.DIAMONDSCYTHE, 30);
						}
						user.m_21120_(hand).m_41764_(0);
					}
				}
		// super.m_7203_ runs on every path: after a sweep, after a throw, and when f_46443_ is
		// true.
		return super.m_7203_(world, user, hand);
	}
}
