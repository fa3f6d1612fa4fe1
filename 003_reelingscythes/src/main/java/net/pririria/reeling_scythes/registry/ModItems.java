/*
 * Builds and registers the mod's diamond and netherite scythes, double axes and claws as static
 * fields, each through registerItem, which attaches the item's registry key before the item is
 * constructed. The scythes and double axes take sword or axe tool settings and then explicit
 * main-hand modifiers for damage, speed and entity reach. The double axes start with SMALL_SIDE
 * false and the netherite scythe with SKIN 0, values the client model properties read.
 * registerModItems places all six items in the combat tab after the netherite sword.
 */
package net.pririria.reeling_scythes.registry;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.pririria.reeling_scythes.item.ClawItem;
import net.pririria.reeling_scythes.item.DoubleAxeItem;
import net.pririria.reeling_scythes.item.ScytheItem;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.ToolMaterial;

public class ModItems {

    /**
     * One shared modifier id for the added reach, so only one reach bonus from these items applies
     * in the main hand.
     */
    public static final Identifier entityReach = Identifier.fromNamespaceAndPath("reeling_scythes", "entity_reach");

    /**
     * The attributes call comes after sword(), so its list is what the item keeps; with the
     * player's base attack damage of 1 and speed of 4, the 7.0 and -3.0 modifiers give 8 damage
     * and 1.0 attacks per second, and reach rises from 3.0 to 3.2.
     */
    public static final Item DIAMONDSCYTHE = registerItem("diamond_scythe", (settings) -> new ScytheItem(settings
            .sword(ToolMaterial.DIAMOND, 4.0F, -3.0F)
            .attributes(ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 7.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(entityReach, 0.2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build())));

    /**
     * SMALL_SIDE starts false, so IsSmallSideProperty reports false for a freshly made double axe.
     */
    public static final Item DIAMONDDUBBLEAXE = registerItem("diamond_double_axe", (settings) -> new DoubleAxeItem(settings
            .axe(ToolMaterial.DIAMOND, 4.0F, -3.0F)
            .component(ModItemComponents.SMALL_SIDE, false)
            .attributes(ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 7.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(entityReach, 0.4, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build())));

    /**
     * The claw receives the material directly, and its stats are set by ClawItem rather than here.
     */
    public static final Item DIAMONDCLAW = registerItem("diamond_claw", (settings) -> new ClawItem(ToolMaterial.DIAMOND, settings));

    //
    // netherite items
    //

    public static final Item NETHERITESCYTHE = registerItem("netherite_scythe", (settings) -> new ScytheItem(settings
            .fireResistant()
            .sword(ToolMaterial.NETHERITE, 4.0F, -3.0F)
            .attributes(ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 8.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(entityReach, 0.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build())
            .component(ModItemComponents.SKIN, 0)));

    /**
     * Here fireResistant() follows axe(), unlike the scythe, and the attributes still come last,
     * so their modifiers stand.
     */
    public static final Item NETHERITEDUBBLEAXE = registerItem("netherite_double_axe", (settings) -> new DoubleAxeItem(settings
            .axe(ToolMaterial.NETHERITE, 4.0F, -3.0F)
            .fireResistant()
            .component(ModItemComponents.SMALL_SIDE, false)
            .attributes(ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 8.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(entityReach, 0.6, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build())));

    /**
     * Only the netherite claw is made fire resistant; the diamond claw is not.
     */
    public static final Item NETHERITECLAW = registerItem("netherite_claw", (settings) -> new ClawItem(ToolMaterial.NETHERITE, settings.fireResistant()));


    /**
     * The identifier for the registry entry matches the key set on the properties, so both name
     * the same item.
     */
    private static Item registerItem(String name, Function<Item.Properties, Item> itemFactory) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("reeling_scythes", name), itemFactory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("reeling_scythes", name)))));
    }

    /**
     * Calling this loads the class, so every item field above is registered before the tab
     * listener is added.
     */
    public static void registerModItems() {
        ItemGroupEvents.modifyEntriesEvent(CreativeModeTabs.COMBAT).register(itemGroup -> {
            // The six items appear after the netherite sword in this order: scythes, then double
            // axes, then claws.
            itemGroup.addAfter(Items.NETHERITE_SWORD, DIAMONDSCYTHE, NETHERITESCYTHE, DIAMONDDUBBLEAXE, NETHERITEDUBBLEAXE, DIAMONDCLAW, NETHERITECLAW);
                }
        );
    }
}
