package net.pririria.reeling_scythes.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.jamieswhiteshirt.reachentityattributes.ReachEntityAttributes;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Axe with two sides kept in the stack's NBT. Each side holds its own enchantment list, and the
 * lists are swapped on each sneaking right-click.
 */
public class DubbleAxeItem extends AxeItem {
	// Key used to store the current state in the item's NBT data
	public static final String STATE_KEY = "CurrentState";

	// Keys for storing enchantments in different states
	private static final String ENCHANTMENTS_ONE = "EnchantmentsOne";
	private static final String ENCHANTMENTS_TWO = "EnchantmentsTwo";

	public DubbleAxeItem(Tier toolMaterial, float attackDamage, float attackSpeed, Item.Properties settings) {
		// The fractional part of attackDamage is dropped, so 4.5 would become 4.
		super(toolMaterial, (int) attackDamage, attackSpeed, settings);
	}

	// Modifiers for attack range and reach for netherite version
	private static final AttributeModifier ATTACK_REACH_MODIFIER_NETHERITE = new AttributeModifier("Attack Range", 0.4D,
			AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier REACH_MODIFIER_NETHERITE = new AttributeModifier("Reach", 0.4D,
			AttributeModifier.Operation.ADDITION);
	// Modifiers for attack range and reach for diamond version
	private static final AttributeModifier ATTACK_REACH_MODIFIER_DIAMOND = new AttributeModifier("Attack Range", 0.2D,
			AttributeModifier.Operation.ADDITION);
	private static final AttributeModifier REACH_MODIFIER_DIAMOND = new AttributeModifier("Reach", 0.2D,
			AttributeModifier.Operation.ADDITION);

	/**
	 * Override the method to get the item's attribute modifiers.
	 * Adds custom attack range and reach for netherite and diamond versions.
	 *
	 * @param slot The equipment slot the item is in.
	 * @return The modified attribute map for the item.
	 */
	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Entries are added to a copy, so the map returned by the parent is left unchanged.
		Multimap<Attribute, AttributeModifier> map = LinkedHashMultimap.create(super.m_7167_(slot));
		// Compared by identity with the registered instances. Any other DubbleAxeItem gets only
		// the parent modifiers.
		if (slot == EquipmentSlot.MAINHAND && this.m_5456_() == ModItems.NETHERITEDUBBLEAXE) {
			map.put(ReachEntityAttributes.ATTACK_RANGE, ATTACK_REACH_MODIFIER_NETHERITE);
			map.put(ReachEntityAttributes.REACH, REACH_MODIFIER_NETHERITE);

		} else if (slot == EquipmentSlot.MAINHAND && this.m_5456_() == ModItems.DIAMONDDUBBLEAXE) {
			map.put(ReachEntityAttributes.ATTACK_RANGE, ATTACK_REACH_MODIFIER_DIAMOND);
			map.put(ReachEntityAttributes.REACH, REACH_MODIFIER_DIAMOND);
		}
		return map;
	}

	/**
	 * Handles the right-click action for the item.
	 * While sneaking, toggles between two states (One and Two), each with different enchantments.
	 *
	 * @param world The level where the item is used.
	 * @param player The player using the item.
	 * @param hand The hand the item is used in.
	 * @return The result of the use action.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player.m_6144_()) {
			// Set before the swap, on every sneaking use.
			player.m_36335_().m_41524_(this.m_5456_(), 10);
			CompoundTag nbt = stack.m_41784_();
			// Determine current state and swap enchantments between NBT storage
			boolean isStateOne = !nbt.m_128471_(STATE_KEY); // State is inverted: false = state one, true = state two
			String fromKey = isStateOne ? ENCHANTMENTS_ONE : ENCHANTMENTS_TWO;
			String toKey = isStateOne ? ENCHANTMENTS_TWO : ENCHANTMENTS_ONE;
			// Store current enchantments and load enchantments for the new state
			ListTag currentEnchantments = stack.m_41785_(); // Enchantments tag
			// The side being left is always saved, even when its list is empty, so switching back
			// restores it.
			nbt.m_128365_(fromKey, currentEnchantments.m_6426_()); // Store current enchantments
			if (nbt.m_128441_(toKey)) {
				// Removal comes first, so the loaded list replaces the old one instead of joining
				// it.
				stack.m_41749_("Enchantments");
				stack.m_41700_("Enchantments", nbt.m_128437_(toKey, 10));
			} else {
				stack.m_41749_("Enchantments");  // Clear enchantments if there are none to load
			}
			// Update the state to the new state (inverted)
			nbt.m_128379_(STATE_KEY, isStateOne);
			// Only sneaking uses return SUCCESS. All others PASS without touching NBT.
			return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
		}
		return new InteractionResultHolder<>(InteractionResult.PASS, stack);
	}

	/**
	 * Displays a tooltip indicating the current state of the item (Large or Small side).
	 *
	 * @param stack The item stack to display the tooltip for.
	 * @param world The level the item is in.
	 * @param tooltip The list of tooltip components to be added to.
	 * @param context The flag for context (advanced tooltips, etc.).
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context) {
		CompoundTag nbt = stack.m_41784_();
		// Must read the flag the same way as m_7203_ and m_8120_, or the label and behaviour
		// disagree.
		boolean isStateOne = !nbt.m_128471_(STATE_KEY);
		tooltip.add(Component.m_237113_("Curent side: " + (isStateOne ? "Large Side" : "Small Side")));
	}

	/**
	 * Overrides the method to determine if the item can disable shields.
	 * Disables shields when the item is in state one (large side).
	 *
	 * @param stack The item stack being used.
	 * @return True if the item can disable shields, false otherwise.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public boolean m_8120_(ItemStack stack) {
		CompoundTag nbt = stack.m_41784_();
		boolean isStateOne = !nbt.m_128471_(STATE_KEY);
		// If in state one, disable shields; otherwise, use default behavior
		return isStateOne || super.m_8120_(stack);
    }
}
