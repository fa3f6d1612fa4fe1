/*
 * Wires up the client side at startup, and each registration here is keyed to a type or ID that
 * the shared initializer or the registry classes already created. It binds a renderer to the
 * thrown scythe entity and installs a receiver for the clientbound throw payload. It attaches a
 * particle provider to every sweep particle type and maps three item model property ids to their
 * codecs.
 */
package net.pririria.reeling_scythes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.pririria.reeling_scythes.entity.ScytheThrowEntityRenderer;
import net.pririria.reeling_scythes.item.properties.GetSkinProperty;
import net.pririria.reeling_scythes.item.properties.IsSlimProperty;
import net.pririria.reeling_scythes.item.properties.IsSmallSideProperty;
import net.pririria.reeling_scythes.particle.StaticSweepParticle;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.EntityRegistry;
import net.minecraft.client.particle.AttackSweepParticle;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.resources.Identifier;

public class ReelingScythesClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

		// The renderer is looked up by entity type, so SCYTHE_THROW_ENTITY must already be
		// registered by EntityRegistry.register on the shared side.
		EntityRendererRegistry.register(EntityRegistry.SCYTHE_THROW_ENTITY, ScytheThrowEntityRenderer::new);

		// The receiver is keyed by the same ID that the shared initializer registered as a
		// clientbound payload type.
		ClientPlayNetworking.registerGlobalReceiver(
				ScytheThrowEntityPayload.ID, new ScytheThrowEntityPayload.Receiver()
		);

		// The seven moving sweeps reuse the vanilla attack sweep provider, and each type gets its
		// own sprite set, so the sprites are the only difference between them.
		ParticleProviderRegistry.getInstance().register(ReelingScythes.DIAMOND_SWEEP, AttackSweepParticle.Provider::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.COPPER_SWEEP, AttackSweepParticle.Provider::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.WOODEN_SWEEP, AttackSweepParticle.Provider::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.CAKE_SWEEP, AttackSweepParticle.Provider::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.CARROT_SWEEP, AttackSweepParticle.Provider::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.RAINBOW_SWEEP, AttackSweepParticle.Provider::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.NETHERITE_SWEEP, AttackSweepParticle.Provider::new);

		// All eight static sweeps, including the bone one, use StaticSweepParticle.Factory in
		// place of the vanilla provider.
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_DIAMOND_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_COPPER_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_WOODEN_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_CAKE_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_CARROT_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_BONE_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_RAINBOW_SWEEP, StaticSweepParticle.Factory::new);
		ParticleProviderRegistry.getInstance().register(ReelingScythes.STATIC_NETHERITE_SWEEP, StaticSweepParticle.Factory::new);
		
		// Each put lets an item model definition name the property by its reeling_scythes id. Here
		// "skin" is a numeric range property, and "is_small_side" and "is_slim" are conditions.
		RangeSelectItemModelProperties.ID_MAPPER.put(ReelingScythes.id("skin"), GetSkinProperty.CODEC);
		ConditionalItemModelProperties.ID_MAPPER.put(ReelingScythes.id("is_small_side"), IsSmallSideProperty.CODEC);
		ConditionalItemModelProperties.ID_MAPPER.put(ReelingScythes.id("is_slim"), IsSlimProperty.CODEC);
	}
}
