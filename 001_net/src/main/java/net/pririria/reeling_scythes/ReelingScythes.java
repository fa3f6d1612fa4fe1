/*
 * Sets up the mod's shared state: it defines six particle types and two damage-type keys under the
 * reeling_scythes namespace. onInitialize adds a use-on-entity handler, makes the enchantment and
 * entity registries load, then registers the particle types. The client initializer binds
 * factories to these same particle objects, so these static fields link the two sides.
 * createSweepDamage builds sweep damage credited to an attacker, but only inside a ServerLevel.
 */
package net.pririria.reeling_scythes;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.pririria.reeling_scythes.enchantment.ModEnchantments;
import net.pririria.reeling_scythes.enchantment.entity.EntityRegistry;
import net.pririria.reeling_scythes.item.ClawItem;
import net.pririria.reeling_scythes.item.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReelingScythes implements ModInitializer {
	public static final String MOD_ID = "reeling_scythes";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final SimpleParticleType DIAMOND_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType CAKE_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType NETHERITE_SWEEP = FabricParticleTypes.simple();

	public static final SimpleParticleType STATIC_DIAMOND_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_CAKE_SWEEP = FabricParticleTypes.simple();
	public static final SimpleParticleType STATIC_NETHERITE_SWEEP = FabricParticleTypes.simple();

	public static final ResourceKey<DamageType> SWEEP_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "swept"));
	public static final ResourceKey<DamageType> CLAW_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "claw"));

	@Override
	public void onInitialize() {
		// Claw items act first when a player uses them on a living entity: the handler passes the
		// held stack, player, target and hand to the claw's m_6880_ and returns its result. Any
		// other item, or a target that is not living, gives PASS, which leaves the interaction to
		// other handlers and the default handling.
		UseEntityCallback.EVENT.register((playerEntity, world, hand, entity, entityHitResult) -> {
			Item item = playerEntity.m_21120_(hand).m_41720_();

			if (item instanceof ClawItem clawItem && entity instanceof LivingEntity livingEntity) {
				return clawItem.m_6880_(playerEntity.m_21120_(hand), playerEntity, livingEntity, hand);
			}

			return InteractionResult.PASS;
		});

		// The ModEnchantments and EntityRegistry methods called here have empty bodies. Calling a
		// static method makes Java run that class's static initializers, and those initializers
		// are where the enchantments and entity types are registered.
		ModItems.registerModItems();
		ModEnchantments.registerModEnchantments();
		EntityRegistry.register();
		// There are three moving and three static sweep types. Each object registered here is the
		// same instance ReelingScythesClient binds to a factory, so a type added here needs a
		// matching line there.
		Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(MOD_ID, "diamond_sweep"), DIAMOND_SWEEP);
		Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(MOD_ID, "cake_sweep"), CAKE_SWEEP);
		Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(MOD_ID, "netherite_sweep"), NETHERITE_SWEEP);

		Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(MOD_ID, "static_diamond_sweep"), STATIC_DIAMOND_SWEEP);
		Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(MOD_ID, "static_cake_sweep"), STATIC_CAKE_SWEEP);
		Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(MOD_ID, "static_netherite_sweep"), STATIC_NETHERITE_SWEEP);
	}

	/**
	 * Returns null whenever the attacker's level is not a ServerLevel, so callers must check the
	 * result before dealing damage. On the server it looks up SWEEP_DAMAGE through the level's
	 * DamageSources and names the attacker as the source.
	 */
	public static DamageSource createSweepDamage(Entity attacker) {
		if (attacker.m_9236_() instanceof ServerLevel serverWorld) {
			DamageSources damageSources = serverWorld.m_269111_();

			return damageSources.m_269298_(SWEEP_DAMAGE, attacker);
		}

		return null;
	}
}
