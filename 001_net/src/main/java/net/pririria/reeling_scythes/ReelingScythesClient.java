/*
 * Client-side setup: it registers model predicates, binds renderers to the two thrown-scythe
 * entity types, and gives each particle type from ReelingScythes a factory. The three moving sweep
 * types share SweepParticle.Factory and the three static ones share StaticSweepParticle.Factory.
 * The diamond, cake and netherite variants therefore differ only by their registered id, not by
 * factory code.
 */
package net.pririria.reeling_scythes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.pririria.reeling_scythes.enchantment.entity.DiamondScytheThrowEntityRenderer;
import net.pririria.reeling_scythes.enchantment.entity.EntityRegistry;
import net.pririria.reeling_scythes.enchantment.entity.NetheriteScytheThrowEntityRenderer;
import net.pririria.reeling_scythes.util.ModModelPredicates;
import net.pririria.reeling_scythes.util.StaticSweepParticle;
import net.pririria.reeling_scythes.util.SweepParticle;

public class ReelingScythesClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModModelPredicates.registerModelPredicates();
		// Renderers are keyed by the EntityType objects in EntityRegistry, and reading those
		// fields initializes that class if it is not loaded yet.
		EntityRendererRegistry.register(EntityRegistry.NETHERITE_SCYTHE_THROW_ENTITY, NetheriteScytheThrowEntityRenderer::new);
		EntityRendererRegistry.register(EntityRegistry.DIAMOND_SCYTHE_THROW_ENTITY, DiamondScytheThrowEntityRenderer::new);

		ParticleFactoryRegistry.getInstance().register(ReelingScythes.DIAMOND_SWEEP, SweepParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ReelingScythes.CAKE_SWEEP, SweepParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ReelingScythes.NETHERITE_SWEEP, SweepParticle.Factory::new);

		ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_DIAMOND_SWEEP, StaticSweepParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_CAKE_SWEEP, StaticSweepParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_NETHERITE_SWEEP, StaticSweepParticle.Factory::new);
	}
}
