/*
 * Gives a shovel-based claw two right-click paths. Clicking a living entity deals an extra fixed
 * hit, and with the CLIMB enchantment it also moves the player along a vector pointing from the
 * player toward the target. Clicking a block with CLIMB moves the player toward the clicked point
 * in the same way. Both paths scale a normalised direction by a negative strength, with the
 * vertical part weighted 1.5 times. Block use also keeps a per-player counter in the uses map, so
 * every fifth use gets a 40-tick m_41524_ call instead of 2.
 */
package net.pririria.reeling_scythes.item;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.enchantment.ModEnchantments;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClawItem extends ShovelItem {

	public ClawItem(Tier material, float attackDamage, float attackSpeed, Item.Properties settings) {
		super(material, attackDamage, attackSpeed, settings);
	}
	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
		user.m_6674_(hand);
		return InteractionResultHolder.m_19096_(user.m_21120_(hand));
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
		// The whole entity branch runs only when m_41519_ reports false for this item; otherwise
		// the call falls through to the shovel's own handling at the end.
		if (!user.m_36335_().m_41519_(stack.m_41720_())) {
			DamageSource clawdamage = new DamageSource(user.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(ReelingScythes.CLAW_DAMAGE), user);
			// Only the two registered claws add a hit: 4.5 for DIAMONDCLAW and 5 for
			// NETHERITECLAW. Any other stack of this class deals nothing here but still gets the
			// sound, the 20-tick m_41524_ call and m_6674_.
			if (stack.m_150930_(ModItems.DIAMONDCLAW)){

				entity.m_6469_(clawdamage, 4.5F);
			}
			else if (stack.m_150930_(ModItems.NETHERITECLAW)){

				entity.m_6469_(clawdamage, 5F);
			}
			user.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0F, 1.0F);
			user.m_36335_().m_41524_(stack.m_41720_(), 20);
			user.m_6674_(hand);
			if (EnchantmentHelper.m_44843_(ModEnchantments.CLIMB, user.m_21120_(hand)) > 0) {
				Level world = user.m_9236_();
				// The target point starts 1.5 above the entity's position and is lowered by 0.5
				// just below, so the aim ends up 1.0 above the entity.
				Vec3 pos2 = entity.m_20182_().m_82520_(0.0D, 1.5D, 0.0D);
				Player player = user;
					if (!world.f_46443_ && player != null) {
						Vec3 blockPosVec = new Vec3(pos2.m_7096_(), pos2.m_7098_() - 0.5, pos2.m_7094_());
						Vec3 entityPos = player.m_20182_();
						Vec3 direction = entityPos.m_82546_(blockPosVec).m_82541_();
						// The x and z parts are scaled by -0.8 and y by -1.2, which flips the
						// player-minus-target direction so the vector points at the target.
						double strength = -0.8;
						player.m_5997_(direction.f_82479_ * strength, direction.f_82480_ * (strength * 1.5), direction.f_82481_ * strength);
						player.f_19864_ = true;
						stack.m_41622_(1, player, e -> e.m_21190_(hand));
					}
				}
			return InteractionResult.CONSUME;
		}
		return super.m_6880_(stack, user, entity, hand);
	}

	/**
	 * Holds one counter per player for this item instance, so the diamond and netherite claws
	 * count separately. Weak keys let an entry go once its Player is no longer referenced, and the
	 * synchronized wrapper guards access from more than one thread.
	 */
	private final Map<Player, Integer> uses = Collections.synchronizedMap(new WeakHashMap<>());
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		Vec3 pos2 = context.m_43720_();
		Player player = context.m_43723_();
		assert player != null;
		if (EnchantmentHelper.m_44843_(ModEnchantments.CLIMB, player.m_21120_(context.m_43724_())) > 0) {
			// merge starts an absent player at 1 and adds 1 after that. Uses 1 to 4 get the 2-tick
			// call, and the fifth gets 40 and resets the count to 0.
			uses.merge(player, 1, Integer::sum);
			if (uses.get(player) >= 5) {
				player.m_36335_().m_41524_(this, 40);
				uses.put(player, 0);
			} else {
				player.m_36335_().m_41524_(this, 2);
			}

			System.out.println(this.uses.get(player));
		if (!world.f_46443_ && player != null) {
			Vec3 blockPosVec = new Vec3(pos2.m_7096_(), pos2.m_7098_() - 0.5, pos2.m_7094_());
			Vec3 entityPos = player.m_20182_();
			Vec3 direction = entityPos.m_82546_(blockPosVec).m_82541_();
			// Block use pushes more weakly than the entity pull: -0.5 on x and z and -0.75 on y,
			// aimed at 0.5 below the clicked point.
			double strength = -0.5;
			player.m_20334_(direction.f_82479_ * strength, direction.f_82480_ * (strength * 1.5), direction.f_82481_ * strength);
			player.f_19864_ = true;
			// f_19789_ is set to 0.1 for any clicked face except UP.
			if (context.m_43719_() != Direction.UP) {
				player.f_19789_ = 0.1F;
			}
			context.m_43722_().m_41622_(1, player, e -> e.m_21190_(context.m_43724_()));
			}

			player.m_6674_(context.m_43724_());

	}
	// FAIL is returned on every path, whether or not CLIMB is present.
	return InteractionResult.FAIL;
	}
}
