/*
 * Sets up the mod's shared side at startup and holds the constants that both sides use.
 * onInitialize first calls into the item, component, enchantment and entity registry classes. It
 * then registers the payload type that the server sends to clients. Last, it registers fifteen
 * particle types: seven moving sweeps and eight static ones, and only the static set has a bone
 * variant. The class also exposes two damage-type keys, an id helper for this namespace and a
 * factory for sweep damage sources.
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
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReelingScythes implements ModInitializer {
	// This logger is used to write text to the console and the log file.
	public static final String MOD_ID = "reeling_scythes";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * These particle objects exist as soon as the class loads but only get an id once onInitialize
	 * registers them. The client initializer attaches its providers to these same instances, so
	 * each field must stay paired with its registered name.
	 */
	public static final SimpleParticleType DIAMOND_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType COPPER_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType WOODEN_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType CAKE_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType CARROT_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType RAINBOW_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType NETHERITE_SWEEP = FabricParticleTypes.simple();
	
	/**
	 * The static variants are registered separately from the moving ones, and the client gives
	 * them a different provider.
	 */
	public static final SimpleParticleType STATIC_DIAMOND_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_COPPER_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_WOODEN_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_CAKE_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_CARROT_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_BONE_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_RAINBOW_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_NETHERITE_SWEEP = FabricParticleTypes.simple();

	/**
	 * Each key only names an entry in the damage type registry. That entry must exist there for a
	 * lookup such as the one in createSweepDamage to resolve it.
	 */
	public static final ResourceKey<DamageType> SWEEP_DAMAGE = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "swept"));
	public static final ResourceKey<DamageType> CLAW_DAMAGE = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "claw"));

	@Override
	public void onInitialize() {
		// Calling these methods forces their classes to load, and the registrations happen in
		// those classes' static initializers.
		ModItems.registerModItems();
		ModItemComponents.initialiseModItemComponents();

		// Both methods have empty bodies; what matters is the static field initializers, which run
		// when the class is first touched here.
		ModEnchantmentEffects.registerModEnchantmentEffects();
		ModEnchantmentEffectComponentTypes.registerModEnchantmentEffectComponentTypes();

		EntityRegistry.register();

		// The payload is registered as clientbound for the play phase. The client's global
		// receiver is keyed by this same ID, so the type has to be registered here on the shared
		// side.
		PayloadTypeRegistry.clientboundPlay().register(
				ScytheThrowEntityPayload.ID, ScytheThrowEntityPayload.CODEC
		);


		// Each name becomes a full id in this namespace; for example, id("diamond_sweep") gives
		// reeling_scythes:diamond_sweep.
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("diamond_sweep"), DIAMOND_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("copper_sweep"), COPPER_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("wooden_sweep"), WOODEN_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("cake_sweep"), CAKE_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("carrot_sweep"), CARROT_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("rainbow_sweep"), RAINBOW_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("netherite_sweep"), NETHERITE_SWEEP);

		
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_diamond_sweep"), STATIC_DIAMOND_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_copper_sweep"), STATIC_COPPER_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_wooden_sweep"), STATIC_WOODEN_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_cake_sweep"), STATIC_CAKE_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_carrot_sweep"), STATIC_CARROT_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_bone_sweep"), STATIC_BONE_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_rainbow_sweep"), STATIC_RAINBOW_SWEEP);
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("static_netherite_sweep"), STATIC_NETHERITE_SWEEP);
	}


	/**
	 * Builds an Identifier under MOD_ID; for example, id("skin") gives reeling_scythes:skin.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	/**
	 * Returns null when the attacker's level is not a ServerLevel, as on the client, so a caller
	 * must either check for null or call this only on the server. On the server it builds a source
	 * of the swept type with the attacker as its cause.
	 */
	public static DamageSource createSweepDamage(Entity attacker) {
        if (attacker.level() instanceof ServerLevel serverWorld) {
            DamageSources damageSources = serverWorld.damageSources();
            return damageSources.source(SWEEP_DAMAGE, attacker);
        }

        return null;
    }
}
