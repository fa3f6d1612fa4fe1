/*
 * Sets up the mod's shared content at startup: onInitialize registers items, item components,
 * enchantment effect types, entity types and a server-to-client payload type, then binds fifteen
 * particle types to ids in the mod namespace. The particle types and the two damage type keys live
 * in static fields, so the client initializer and other code use the very same instances.
 * createSweepDamage turns the swept key into a damage source for a given attacker, but only when
 * that attacker's world is a class_3218.
 */
package net.pririria.reeling_scythes;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffectComponentTypes;
import net.pririria.reeling_scythes.enchantment.ModEnchantmentEffects;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.EntityRegistry;
import net.pririria.reeling_scythes.registry.ModItemComponents;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8109;
import net.minecraft.class_8110;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReelingScythes implements ModInitializer {
	/**
	 * Namespace for the ids registered in this class; the damage keys below and other files spell
	 * "reeling_scythes" as a literal, so changing this value alone would split the mod's ids
	 * across two namespaces.
	 */
	public static final String MOD_ID = "reeling_scythes";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);


	/**
	 * Seven moving sweep types; each exists from class load but is only usable once onInitialize
	 * binds it to an id, and the client pairs each with a class_645.class_646 factory.
	 */
	public static final class_2400 DIAMOND_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 COPPER_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 WOODEN_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 CAKE_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 CARROT_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 RAINBOW_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 NETHERITE_SWEEP = FabricParticleTypes.simple();

	/**
	 * Eight static counterparts drawn by StaticSweepParticle.Factory; STATIC_BONE_SWEEP has no
	 * moving twin, so the two groups do not pair one to one.
	 */
	public static final class_2400 STATIC_DIAMOND_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_COPPER_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_WOODEN_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_CAKE_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_CARROT_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_BONE_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_RAINBOW_SWEEP = FabricParticleTypes.simple();
	public static final class_2400 STATIC_NETHERITE_SWEEP = FabricParticleTypes.simple();

	/**
	 * These keys only name the 'swept' and 'claw' entries and register nothing; a key is resolved
	 * by id only when a damage source is built from it.
	 */
	public static final class_5321<class_8110> SWEEP_DAMAGE = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("reeling_scythes", "swept"));
	public static final class_5321<class_8110> CLAW_DAMAGE = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("reeling_scythes", "claw"));

	@Override
	public void onInitialize() {
		ModItems.registerModItems();

		ModItemComponents.initialiseModItemComponents();

		// Both enchantment calls have empty bodies; calling them loads their classes, so the
		// static field initialisers register their entries now instead of at some later first use.
		ModEnchantmentEffects.registerModEnchantmentEffects();

		ModEnchantmentEffectComponentTypes.registerModEnchantmentEffectComponentTypes();

		EntityRegistry.register();

		// Registered in the common initializer, which Fabric runs before the client one, so the
		// receiver added in ReelingScythesClient finds this id and codec already known.
		PayloadTypeRegistry.playS2C().register(ScytheThrowEntityPayload.ID, ScytheThrowEntityPayload.CODEC);

		// Each call binds one type to an id; the client factories key on these same objects, so a
		// new type needs both a line here and a factory registration in ReelingScythesClient.
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "diamond_sweep"), DIAMOND_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "copper_sweep"), COPPER_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "wooden_sweep"), WOODEN_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "cake_sweep"), CAKE_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "carrot_sweep"), CARROT_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "rainbow_sweep"), RAINBOW_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "netherite_sweep"), NETHERITE_SWEEP);

		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_diamond_sweep"), STATIC_DIAMOND_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_copper_sweep"), STATIC_COPPER_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_wooden_sweep"), STATIC_WOODEN_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_cake_sweep"), STATIC_CAKE_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_carrot_sweep"), STATIC_CARROT_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_bone_sweep"), STATIC_BONE_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_rainbow_sweep"), STATIC_RAINBOW_SWEEP);
		class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "static_netherite_sweep"), STATIC_NETHERITE_SWEEP);
	}

	/**
	 * Returns null when the attacker's world is not a class_3218, so every caller must check the
	 * result before dealing damage with it; otherwise the source uses SWEEP_DAMAGE with the
	 * attacker as its cause.
	 */
	public static class_1282 createSweepDamage(class_1297 attacker) {
		if (attacker.method_73183() instanceof class_3218 serverWorld) {
			class_8109 damageSources = serverWorld.method_48963();
			return damageSources.method_48796(SWEEP_DAMAGE, attacker);
		} else {
			return null;
		}
	}
}
