/*
 * Client-side setup that pairs the objects created in ReelingScythes with client behaviour: a
 * renderer for the thrown scythe entity type, a handler for the scythe throw payload, a particle
 * factory for each of the fifteen particle types, and three item property codecs under ids in the
 * mod namespace. Fabric runs the common initializer first, so those objects are already registered
 * when this runs.
 */
package net.pririria.reeling_scythes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.pririria.reeling_scythes.entity.ScytheThrowEntityRenderer;
import net.pririria.reeling_scythes.item.properties.GetSkinProperty;
import net.pririria.reeling_scythes.item.properties.IsSlimProperty;
import net.pririria.reeling_scythes.item.properties.IsSmallSideProperty;
import net.pririria.reeling_scythes.particle.StaticSweepParticle;
import net.pririria.reeling_scythes.payload.ScytheThrowEntityPayload;
import net.pririria.reeling_scythes.registry.EntityRegistry;
import net.minecraft.class_10459;
import net.minecraft.class_10482;
import net.minecraft.class_2960;
import net.minecraft.class_645;

public class ReelingScythesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(EntityRegistry.SCYTHE_THROW_ENTITY, ScytheThrowEntityRenderer::new);

        // Packets carrying ScytheThrowEntityPayload.ID are decoded with the codec registered in
        // ReelingScythes and passed to this one Receiver instance, which then handles every such
        // packet.
        ClientPlayNetworking.registerGlobalReceiver(ScytheThrowEntityPayload.ID, new ScytheThrowEntityPayload.Receiver());

        // Moving types share the class_645.class_646 factory; each registration makes its own
        // factory from the sprites supplied for that particular type.
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.DIAMOND_SWEEP, class_645.class_646::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.COPPER_SWEEP, class_645.class_646::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.WOODEN_SWEEP, class_645.class_646::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.CAKE_SWEEP, class_645.class_646::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.CARROT_SWEEP, class_645.class_646::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.RAINBOW_SWEEP, class_645.class_646::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.NETHERITE_SWEEP, class_645.class_646::new);

        // Static types use StaticSweepParticle.Factory instead, including STATIC_BONE_SWEEP, which
        // has no moving type above.
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_DIAMOND_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_COPPER_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_WOODEN_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_CAKE_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_CARROT_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_BONE_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_RAINBOW_SWEEP, StaticSweepParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ReelingScythes.STATIC_NETHERITE_SWEEP, StaticSweepParticle.Factory::new);

        // The skin codec goes into the class_10482 map, while is_small_side and is_slim go into
        // class_10459; data that names these properties must use the same ids, so renaming one
        // here breaks it.
        class_10482.field_55408.method_65325(class_2960.method_60655("reeling_scythes", "skin"), GetSkinProperty.CODEC);
        class_10459.field_55372.method_65325(class_2960.method_60655("reeling_scythes", "is_small_side"), IsSmallSideProperty.CODEC);
        class_10459.field_55372.method_65325(class_2960.method_60655("reeling_scythes", "is_slim"), IsSlimProperty.CODEC);
    }
}
