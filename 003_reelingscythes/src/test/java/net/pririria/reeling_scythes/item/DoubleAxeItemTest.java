/*
 * Tests the double axe's two sides. A sneaking use flips SMALL_SIDE and exchanges the stack's live
 * enchantments with those stored in SAVED_ENCHANTMENTS. The tooltip names the current side, each
 * side accepts different enchantments, and the is_small_side model property reads the side. The
 * stack-level tests use default instances; the use and property tests also need a level and a
 * player.
 */
package net.pririria.reeling_scythes.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.pririria.reeling_scythes.Game;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.item.properties.IsSmallSideProperty;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;

class DoubleAxeItemTest {
    private static final RegistryAccess REGISTRIES = Game.REGISTRIES;

    @Test
    void sneakUseTogglesTheSideAndSwapsTheEnchantments() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        ItemStack stack = Game.enchanted(ModItems.DIAMONDDUBBLEAXE, Enchantments.SHARPNESS, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setShiftKeyDown(true);

        // The first toggle switches to the small side. Sharpness 2 moves into SAVED_ENCHANTMENTS,
        // the live enchantments become empty, and a 10-tick cooldown starts.
        assertEquals(InteractionResult.SUCCESS, stack.use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(true, stack.get(ModItemComponents.SMALL_SIDE));
        assertEquals(ItemEnchantments.EMPTY, stack.getEnchantments());
        assertEquals(2, stack.get(ModItemComponents.SAVED_ENCHANTMENTS).getLevel(Game.enchantment(Enchantments.SHARPNESS)));
        assertEquals(10, Game.cooldown(player, stack));

        // Knockback is added directly on the small side. The toggle back then swaps the whole
        // sets: Sharpness 2 is live again and only Knockback is saved, not merged with it.
        stack.enchant(Game.enchantment(Enchantments.KNOCKBACK), 1);
        assertEquals(InteractionResult.SUCCESS, stack.use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(false, stack.get(ModItemComponents.SMALL_SIDE));
        assertEquals(2, stack.getEnchantments().getLevel(Game.enchantment(Enchantments.SHARPNESS)));
        assertEquals(0, stack.getEnchantments().getLevel(Game.enchantment(Enchantments.KNOCKBACK)));
        assertEquals(1, stack.get(ModItemComponents.SAVED_ENCHANTMENTS).getLevel(Game.enchantment(Enchantments.KNOCKBACK)));
        assertEquals(0, stack.get(ModItemComponents.SAVED_ENCHANTMENTS).getLevel(Game.enchantment(Enchantments.SHARPNESS)));
        // Draining the cooldown here lets the later isOnCooldown check reflect only the
        // non-sneaking use.
        Game.cooldown(player, stack);

        player.setShiftKeyDown(false);
        ItemStack before = stack.copy();
        // Without sneaking the use returns PASS, leaves the stack matching its copy, and starts no
        // cooldown.
        assertEquals(InteractionResult.PASS, stack.use(level, player, InteractionHand.MAIN_HAND));
        assertTrue(ItemStack.matches(before, stack));
        assertFalse(player.getCooldowns().isOnCooldown(stack));
    }

    @Test
    void tooltipNamesTheCurrentSide() {
        ItemStack stack = ModItems.DIAMONDDUBBLEAXE.getDefaultInstance();
        // The expected text must match the tooltip exactly, including its spelling.
        assertEquals(List.of("Curent side: Large Side"), tooltip(stack));
        stack.set(ModItemComponents.SMALL_SIDE, true);
        assertEquals(List.of("Curent side: Small Side"), tooltip(stack));
    }

    @Test
    void smallSideTakesOnlyMeleeEnchantmentsLargeSideTheDefaultRule() {
        ItemStack large = ModItems.DIAMONDDUBBLEAXE.getDefaultInstance();
        ItemStack small = ModItems.DIAMONDDUBBLEAXE.getDefaultInstance();
        small.set(ModItemComponents.SMALL_SIDE, true);

        assertTrue(Game.accepts(small, Enchantments.SHARPNESS));
        // Four enchantments in the test namespace from the test data, named as listed, must all be
        // accepted on the small side.
        for (String tag : List.of("melee_weapon", "fire_aspect", "sweeping", "durability")) {
            assertTrue(Game.accepts(small, ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("test", tag))), tag);
        }
        assertFalse(Game.accepts(small, ModEnchantmentEffects.CLIMB));
        assertFalse(Game.accepts(small, Game.BURROWING));
        assertFalse(Game.accepts(small, Enchantments.KNOCKBACK));

        // The large side takes Burrowing but refuses Sharpness. Neither side takes Climb.
        assertTrue(Game.accepts(large, Game.BURROWING));
        assertFalse(Game.accepts(large, Enchantments.SHARPNESS));
        assertFalse(Game.accepts(large, ModEnchantmentEffects.CLIMB));
    }

    @Test
    void isSmallSidePropertyNeedsTheSmallSideAndAnEntity() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, 0.5, 64, 0.5);
        ClientLevel client = new ClientLevel(level);
        ItemStack stack = ModItems.DIAMONDDUBBLEAXE.getDefaultInstance();
        IsSmallSideProperty property = new IsSmallSideProperty();

        // The property is false on the large side and true on the small side when an entity is
        // given. A null entity gives false even on the small side.
        assertFalse(property.get(stack, client, player, 0, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
        stack.set(ModItemComponents.SMALL_SIDE, true);
        assertTrue(property.get(stack, client, player, 0, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
        assertFalse(property.get(stack, client, null, 0, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Lines are collected with an empty tooltip context and the normal flag, then compared as
        // plain strings.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
