/*
 * Item type that extends class_1810 and passes tool material, attack damage, attack speed and
 * settings unchanged to the parent constructor, adding nothing else.
 */
package net.pririria.reeling_scythes.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;
import net.minecraft.class_1832;

public class HeavyPickaxeItem extends class_1810 {
    public HeavyPickaxeItem(class_1832 toolMaterial, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(toolMaterial, attackDamage, attackSpeed, settings);
    }
}
