/*
 * Registers item model predicates through class_5272.method_27879, each of which maps a stack to 0
 * or 1 under a reeling_scythes identifier. The two double-axe items share other_side, driven by
 * the SMALL_SIDE component. NETHERITESCYTHE gets four separate predicates, cake, bone, wooden and
 * rainbow, each backed by a ReelingScythes check. The world, entity and seed arguments are ignored
 * in every lambda, so only the stack matters. None of these predicates exist until
 * registerModelPredicates is called.
 */
package net.pririria.reeling_scythes.util;

import net.pririria.reeling_scythes.ReelingScythes;
import net.pririria.reeling_scythes.item.ModItemComponents;
import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

public class ModModelPredicates {

    public static void registerModelPredicates(){
        // DIAMONDDUBBLEAXE and NETHERITEDUBBLEAXE use identical lambdas under the same identifier.
        class_5272.method_27879(ModItems.DIAMONDDUBBLEAXE,
                class_2960.method_60655("reeling_scythes","other_side"),
                (stack,world,entity,seed) -> {
            // A stack with no SMALL_SIDE value reads as false, so it reports 0; true reports 1.
            boolean smallSide = stack.method_57825(ModItemComponents.SMALL_SIDE,false);
            return !smallSide ? 0f : 1f;
        });
        class_5272.method_27879(ModItems.NETHERITEDUBBLEAXE,
                class_2960.method_60655("reeling_scythes","other_side"),
                (stack,world,entity,seed) -> {
                    boolean smallSide = stack.method_57825(ModItemComponents.SMALL_SIDE,false);
                    return !smallSide ? 0f : 1f;
                });
        // The four scythe checks are independent, so a stack that passes several of them reports 1
        // for each.
        class_5272.method_27879(ModItems.NETHERITESCYTHE,
                class_2960.method_60655("reeling_scythes", "cake"),
                (stack, world, entity, seed) -> {
                    if (ReelingScythes.isCakeScythe(stack)) {
                        return 1.0F;  // Apply cake variation
                    }
                    return 0.0F;  // Use default variant
                });
        class_5272.method_27879(ModItems.NETHERITESCYTHE,
                class_2960.method_60655("reeling_scythes", "bone"),
                (stack, world, entity, seed) -> {
                    if (ReelingScythes.isBoneScythe(stack)) {
                        return 1.0F;  // Apply bone variation
                    }
                    return 0.0F;  // Use default variant
                });
        class_5272.method_27879(ModItems.NETHERITESCYTHE,
                class_2960.method_60655("reeling_scythes", "wooden"),
                (stack, world, entity, seed) -> {
                    if (ReelingScythes.isWoodenScythe(stack)) {
                        return 1.0F;  // Apply wooden variation
                    }
                    return 0.0F;  // Use default variant
                });
        class_5272.method_27879(ModItems.NETHERITESCYTHE,
                class_2960.method_60655("reeling_scythes", "rainbow"),
                (stack, world, entity, seed) -> {
                    if (ReelingScythes.isRainbowScythe(stack)) {
                        return 1.0F;  // Apply rainbow variation
                    }
                    return 0.0F;  // Use default variant
                });
    }
}
