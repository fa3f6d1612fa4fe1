/*
 * Checks that the launch in Game registered the mod's content. The first test looks up each item
 * by id and compares its default components, its attribute modifiers and its place in the combat
 * creative tab. The second test walks registries filtered to the mod's namespace and checks the
 * particles, thrown entity, data components, enchantment effects, payload, client receiver and
 * item model properties. Both tests depend on REGISTRIES being read first, which starts the launch
 * before any registry lookup.
 */
package net.pririria.reeling_scythes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.EntityRegistry;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;

class StartTest {
    /**
     * Reading Game.REGISTRIES runs Game's static initializer, so KnotClient.launch has finished
     * before either test method reads a registry.
     */
    private static final RegistryAccess REGISTRIES = Game.REGISTRIES;
    /**
     * These ids are in the order the six items are expected to appear in the creative tab at the
     * end of the first test.
     */
    private static final List<String> ITEMS = List.of("diamond_scythe", "netherite_scythe", "diamond_double_axe", "netherite_double_axe", "diamond_claw", "netherite_claw");

    @Test
    void startRegistersTheItemsAndTheirTab() {
        for (String name : ITEMS) {
            Item item = BuiltInRegistries.ITEM.getValue(ReelingScythes.id(name));
            assertNotNull(item, name);
            // The expected value is the name prefix, so netherite items must carry
            // DAMAGE_RESISTANT and diamond items must lack it.
            assertEquals(name.startsWith("netherite"), item.getDefaultInstance().has(DataComponents.DAMAGE_RESISTANT), name);
        }
        // Every weapon expects an attack speed amount of -3.0. Damage is 7 on diamond and 8 on
        // netherite, and the reach bonus differs per item, from 0.2 up to 0.6.
        assertModifiers(ModItems.DIAMONDSCYTHE, 7.0, 0.2);
        assertModifiers(ModItems.NETHERITESCYTHE, 8.0, 0.5);
        assertModifiers(ModItems.DIAMONDDUBBLEAXE, 7.0, 0.4);
        assertModifiers(ModItems.NETHERITEDUBBLEAXE, 8.0, 0.6);
        // Comparing false with a Boolean fails if the component is missing, so both double axes
        // must carry SMALL_SIDE, set to the large side, by default.
        assertEquals(false, ModItems.DIAMONDDUBBLEAXE.getDefaultInstance().get(ModItemComponents.SMALL_SIDE));
        assertEquals(false, ModItems.NETHERITEDUBBLEAXE.getDefaultInstance().get(ModItemComponents.SMALL_SIDE));
        assertEquals(0, ModItems.NETHERITESCYTHE.getDefaultInstance().get(ModItemComponents.SKIN));

        // The expected list puts the six mod items, in ITEMS order, between the netherite sword
        // and the shield.
        List<String> tab = CreativeModeTab.buildContents(CreativeModeTabs.COMBAT, Items.NETHERITE_SWORD, Items.SHIELD).stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        assertEquals(List.of("netherite_sword", "diamond_scythe", "netherite_scythe", "diamond_double_axe", "netherite_double_axe", "diamond_claw", "netherite_claw", "shield"), tab);
    }

    @Test
    void startRegistersServerAndClientParts() {
        // peek asserts that each mod particle type has a client provider while the stream counts
        // them. The filter means count() must traverse the stream, so no peek check is skipped.
        long particles = BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(ReelingScythes.MOD_ID)).peek(id ->
                assertNotNull(ParticleProviderRegistry.getInstance().get(BuiltInRegistries.PARTICLE_TYPE.getValue(id)), id.toString())).count();
        assertEquals(15, particles);
        assertEquals(EntityRegistry.SCYTHE_THROW_ENTITY, BuiltInRegistries.ENTITY_TYPE.getValue(ReelingScythes.id("thrown_scythe")));
        assertNotNull(EntityRendererRegistry.get(EntityRegistry.SCYTHE_THROW_ENTITY));
        // Each of the three components needs both a persistent codec and a network stream codec.
        for (String name : List.of("small_side", "saved_enchantments", "skin")) {
            assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(ReelingScythes.id(name)).codec(), name);
            assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(ReelingScythes.id(name)).streamCodec(), name);
        }
        assertNotNull(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(ReelingScythes.id("boomerang")));
        assertNotNull(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(ReelingScythes.id("climb")));
        assertNotNull(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.getValue(ReelingScythes.id("boomerang_effect")));
        assertNotNull(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.getValue(ReelingScythes.id("climb_effect")));
        assertNotNull(PayloadTypeRegistry.clientboundPlay().get(ScytheThrowEntityPayload.ID));
        assertTrue(ClientPlayNetworking.getGlobalReceivers().contains(ScytheThrowEntityPayload.ID));
        assertTrue(RangeSelectItemModelProperties.ID_MAPPER.containsKey(ReelingScythes.id("skin")));
        assertTrue(ConditionalItemModelProperties.ID_MAPPER.containsKey(ReelingScythes.id("is_small_side")));
        assertTrue(ConditionalItemModelProperties.ID_MAPPER.containsKey(ReelingScythes.id("is_slim")));

        // These calls have no assertion of their own; getOrThrow throws, and fails the test, if a
        // key is missing from the launched registries.
        REGISTRIES.getOrThrow(ModEnchantmentEffects.BOOMERANG);
        REGISTRIES.getOrThrow(ModEnchantmentEffects.CLIMB);
        REGISTRIES.getOrThrow(ReelingScythes.SWEEP_DAMAGE);
        REGISTRIES.getOrThrow(ReelingScythes.CLAW_DAMAGE);
        // There must be exactly two enchantment entries in the mod's namespace.
        assertEquals(2, REGISTRIES.lookupOrThrow(Registries.ENCHANTMENT).keySet().stream().filter(id -> id.getNamespace().equals(ReelingScythes.MOD_ID)).count());
    }

    /**
     * Both the amounts and the attributes are compared as ordered lists, so modifiers that are
     * correct but reordered still fail. The item's toString labels a failing amount.
     */
    private static void assertModifiers(Item item, double damage, double reach) {
        ItemAttributeModifiers modifiers = item.getDefaultInstance().get(DataComponents.ATTRIBUTE_MODIFIERS);
        assertEquals(List.of(damage, -3.0, reach), modifiers.modifiers().stream().map(entry -> entry.modifier().amount()).toList(), item.toString());
        assertEquals(List.of(Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED, Attributes.ENTITY_INTERACTION_RANGE), modifiers.modifiers().stream().map(ItemAttributeModifiers.Entry::attribute).toList());
    }
}
