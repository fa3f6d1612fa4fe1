package net.pririria.reeling_scythes.registry;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.pririria.reeling_scythes.item.ClawItem;
import net.pririria.reeling_scythes.item.DubbleAxeItem;
import net.pririria.reeling_scythes.item.ScytheItem;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9886;

public class ModItems {

    public static final class_2960 entityReach = class_2960.method_60655("reeling_scythes", "entity_reach");

    public static final class_1792 DIAMONDSCYTHE = registerItem("diamond_scythe", (settings) -> new ScytheItem(settings
            .method_66333(class_9886.field_52588, 4.0F, -3.0F)
            .method_57348(class_9285.method_57480()
            .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, 7.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, -3.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_47759, new class_1322(entityReach, 0.2, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57486())));

    public static final class_1792 DIAMONDDUBBLEAXE = registerItem("diamond_double_axe", (settings) -> new DubbleAxeItem(settings
            .method_67190(class_9886.field_52588, 4.0F, -3.0F)
            .method_57349(ModItemComponents.SMALL_SIDE, false)
            .method_57348(class_9285.method_57480()
            .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, 7.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, -3.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_47759, new class_1322(entityReach, 0.4, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57486())));

    public static final class_1792 DIAMONDCLAW = registerItem("diamond_claw", (settings) -> new ClawItem(class_9886.field_52588, settings));

    //
    // netherite items
    //

    public static final class_1792 NETHERITESCYTHE = registerItem("netherite_scythe", (settings) -> new ScytheItem(settings
            .method_24359()
            .method_66333(class_9886.field_52590, 4.0F, -3.0F)
            .method_57348(class_9285.method_57480()
            .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, 8.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, -3.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_47759, new class_1322(entityReach, 0.5, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57486())
            .method_57349(ModItemComponents.SKIN, 0)));

    public static final class_1792 NETHERITEDUBBLEAXE = registerItem("netherite_double_axe", (settings) -> new DubbleAxeItem(settings
            .method_67190(class_9886.field_52590, 4.0F, -3.0F)
            .method_24359()
            .method_57349(ModItemComponents.SMALL_SIDE, false)
            .method_57348(class_9285.method_57480()
            .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, 8.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, -3.0, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_47759, new class_1322(entityReach, 0.6, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57486())));

    public static final class_1792 NETHERITECLAW = registerItem("netherite_claw", (settings) -> new ClawItem(class_9886.field_52590, settings.method_24359()));


    private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> itemFactory) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("reeling_scythes", name), itemFactory.apply(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("reeling_scythes", name)))));
    }

    public static void registerModItems() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(itemGroup -> {
            itemGroup.addAfter(class_1802.field_22025, DIAMONDSCYTHE, NETHERITESCYTHE, DIAMONDDUBBLEAXE, NETHERITEDUBBLEAXE, DIAMONDCLAW, NETHERITECLAW);
                }
        );
    }
}
