// Stand-in for Minecraft's EnchantmentHelper: levels read from a stack; damage is passed on as given, with no
// enchantment effects after an attack.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    public static float modifyDamage(ServerLevel level, ItemStack weapon, Entity target, DamageSource source, float damage) {
        return damage;
    }

    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
    }
}
