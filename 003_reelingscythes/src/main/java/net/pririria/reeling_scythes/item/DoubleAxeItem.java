/*
 * Gives an item two sides, which the player flips by using it while sneaking. Each side keeps its
 * own enchantments: flipping moves the active set into a stored component and brings back the set
 * stored for the other side. The tooltip names the current side. On the small side the enchanting
 * rules accept only enchantments aimed at five weapon and durability tags.
 */
package net.pririria.reeling_scythes.item;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public class DoubleAxeItem extends Item {
    public DoubleAxeItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if(player.isShiftKeyDown()){
            // Flipping sets a 10-tick cooldown on the item's default stack.
            player.getCooldowns().addCooldown(getDefaultInstance(), 10);
            boolean smallSide = stack.getOrDefault(ModItemComponents.SMALL_SIDE,false);


            // Swaps the active and stored enchantments, and a missing stored set counts as empty.
            // Example: the large side with Sharpness active and nothing stored flips to the small
            // side with no active enchantments and Sharpness stored; flipping back restores
            // Sharpness.
            ItemEnchantments savedEnchantments = stack.getOrDefault(ModItemComponents.SAVED_ENCHANTMENTS, ItemEnchantments.EMPTY);
            ItemEnchantments enchantmentsComponent = stack.getEnchantments();
            stack.set(ModItemComponents.SAVED_ENCHANTMENTS,enchantmentsComponent);
            stack.set(DataComponents.ENCHANTMENTS, savedEnchantments);
            // A missing side flag counts as false, which is the large side.
            stack.set(ModItemComponents.SMALL_SIDE,!smallSide);
            return InteractionResult.SUCCESS;
        }else {
            return super.use(level, player, hand);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag tooltipFlag) {
        boolean smallSide = stack.getOrDefault(ModItemComponents.SMALL_SIDE,false);

        // False is shown as the large side and true as the small side.
        consumer.accept(Component.literal("Curent side: "+ (!smallSide ? "Large Side" : "Small Side")));
        super.appendHoverText(stack, tooltipContext, tooltipDisplay, consumer, tooltipFlag);
    }

    @Override
    public boolean canBeEnchantedWith(ItemStack stack, Holder<Enchantment> enchantment, EnchantingContext context) {
        // Applies only on the small side, and only when the enchantment's supported items are a
        // named tag. Enchantments with a direct item list, and every enchantment on the large
        // side, follow the default rules.
        if(stack.getOrDefault(ModItemComponents.SMALL_SIDE,false) && enchantment.value().getSupportedItems().unwrapKey().isPresent()){
            // Accepts melee weapon, fire aspect, sweeping, durability and sharp weapon
            // enchantables; any other tag is refused.
            return enchantment.value().getSupportedItems().unwrapKey().get().equals(ItemTags.MELEE_WEAPON_ENCHANTABLE)
                    || enchantment.value().getSupportedItems().unwrapKey().get().equals(ItemTags.FIRE_ASPECT_ENCHANTABLE)
                    || enchantment.value().getSupportedItems().unwrapKey().get().equals(ItemTags.SWEEPING_ENCHANTABLE)
                    || enchantment.value().getSupportedItems().unwrapKey().get().equals(ItemTags.DURABILITY_ENCHANTABLE)
                    || enchantment.value().getSupportedItems().unwrapKey().get().equals(ItemTags.SHARP_WEAPON_ENCHANTABLE);
        } else {
            return super.canBeEnchantedWith(stack, enchantment,context);
        }
    }
}
