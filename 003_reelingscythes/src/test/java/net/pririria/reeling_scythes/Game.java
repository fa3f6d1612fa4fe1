package net.pririria.reeling_scythes;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/** The mod loaded once, as the start loads it, and the levels and players the tests play in. */
public final class Game {
    /**
     * Launched once in the static initializer, so every test class that uses Game shares one
     * loaded mod and one registry set.
     */
    public static final RegistryAccess REGISTRIES = KnotClient.launch();
    /** Another mod's enchantment, from the test data. */
    public static final ResourceKey<Enchantment> BURROWING = ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("enchancement:burrowing"));

    /**
     * Each call gives a fresh level, so one test's entities and sounds never show up in another.
     */
    public static ServerLevel level() {
        return new ServerLevel(REGISTRIES);
    }

    /** A survival player at (x, y, z) looking along +Z, added to the level. */
    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(x, y, z, 0.0F, 0.0F);
        // Only entities added to the level are ticked and found by the level's entity lookups.
        level.addFreshEntity(player);
        return player;
    }

    public static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return REGISTRIES.getOrThrow(key);
    }

    public static ItemStack enchanted(Item item, ResourceKey<Enchantment> key, int level) {
        ItemStack stack = item.getDefaultInstance();
        stack.enchant(enchantment(key), level);
        return stack;
    }

    public static boolean accepts(ItemStack stack, ResourceKey<Enchantment> key) {
        // ACCEPTABLE asks whether the item may carry the enchantment at all, not only whether an
        // enchanting table would offer it.
        return stack.getItem().canBeEnchantedWith(stack, enchantment(key), EnchantingContext.ACCEPTABLE);
    }

    /** How many player ticks the item stays on cooldown (counting them down). */
    public static int cooldown(Player player, ItemStack stack) {
        int ticks = 0;
        // Returns 0 if the stack is not on cooldown. Each tick() of the cooldowns counts as one
        // player tick.
        while (player.getCooldowns().isOnCooldown(stack)) {
            player.getCooldowns().tick();
            ticks++;
        }
        return ticks;
    }
}
