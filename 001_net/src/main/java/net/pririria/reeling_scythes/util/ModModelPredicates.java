/*
 * Attaches numeric model properties to three items so their models can switch appearance. Both
 * double axes get "other_side", which is 1 when the stack's "CurrentState" boolean is set and 0
 * otherwise. The netherite scythe gets "cake", which is 1 only when its display name exactly
 * matches the literal "Cake Scythe".
 */
package net.pririria.reeling_scythes.util;

import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ModModelPredicates {
    public static void registerModelPredicates() {
        ItemProperties.m_174570_(ModItems.DIAMONDDUBBLEAXE, new ResourceLocation("reeling_scythes", "other_side"), (stack, world, entity, seed) -> {

            CompoundTag nbt = stack.m_41784_();
            // An absent key reads as false, so a fresh stack yields 0.
            boolean isStateOne = !nbt.m_128471_("CurrentState");

            return isStateOne ? 0.0f : 1.0f;
        });

        ItemProperties.m_174570_(ModItems.NETHERITEDUBBLEAXE, new ResourceLocation("reeling_scythes", "other_side"), (stack, world, entity, seed) -> {

            CompoundTag nbt = stack.m_41784_();
            boolean isStateOne = !nbt.m_128471_("CurrentState");

            return isStateOne ? 0.0f : 1.0f;
        });

        ItemProperties.m_174570_(ModItems.NETHERITESCYTHE, new ResourceLocation("reeling_scythes", "cake"), (stack, world, entity, seed) -> {
            return stack.m_41786_().m_240452_(Component.m_130674_("Cake Scythe")) ? 1.0f : 0.0f;
        });
    }
}
