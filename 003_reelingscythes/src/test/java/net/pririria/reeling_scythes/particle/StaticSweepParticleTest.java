/*
 * Checks the particle that the STATIC_CAKE_SWEEP provider makes. With a player near, the particle
 * holds still, keeps a rotation fixed from the player's yaw, and shows eight frames over eight
 * ticks before dying; with no player within two blocks, it faces the camera. make builds a fresh
 * world with a player at (0.5, 64, 0.5), yaw 30 and pitch 10. It creates the particle through a
 * ClientLevel over that world, so the particle sees that player. extract renders one quad with the
 * camera rotation rotateX(0.7) and reads it back.
 */
package net.pririria.reeling_scythes.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.pririria.reeling_scythes.Game;
import net.pririria.reeling_scythes.ReelingScythes;

class StaticSweepParticleTest {
    /**
     * Reading Game.REGISTRIES here makes Game initialize along with this class.
     */
    private static final RegistryAccess REGISTRIES = Game.REGISTRIES;
    /**
     * There are nine frames, indexes 0 to 8, and get picks age * 8 / lifetime. With a lifetime of
     * 8 the frame index equals the age, so frame 8 would come only at age 8.
     */
    private final List<TextureAtlasSprite> frames = Stream.generate(TextureAtlasSprite::new).limit(9).toList();
    private final SpriteSet sprites = new SpriteSet() {
        public TextureAtlasSprite get(int age, int lifetime) {
            return frames.get(age * 8 / lifetime);
        }

        public TextureAtlasSprite first() {
            return frames.get(0);
        }
    };

    @Test
    void staysStillFacingThePlayerAndPlaysItsFramesForEightTicks() {
        StaticSweepParticle particle = make(0.8);
        QuadParticleRenderState.Quad quad = extract(particle);
        // The quad is translucent, 2.0 across and untinted white.
        assertEquals(List.of(SingleQuadParticle.Layer.TRANSLUCENT, 2.0F, 1.0F, 1.0F, 1.0F), List.of(quad.layer(), quad.size(), quad.red(), quad.green(), quad.blue()));
        assertSame(frames.get(0), quad.sprite());
        // The expected rotation turns about Y by -30 degrees, the negated player yaw of 30, then
        // about X by -90 degrees and about Z by half a turn. Neither the camera's rotateX(0.7) nor
        // the player's pitch of 10 plays a part.
        Quaternionf locked = new Quaternionf().rotateY((float) Math.toRadians(-30)).rotateX((float) Math.toRadians(-90)).rotateZ((float) Math.PI);
        assertTrue(locked.equals(quad.rotation(), 1e-6F), quad.rotation().toString());
        for (int age = 1; age < 8; age++) {
            particle.tick();
            quad = extract(particle);
            assertTrue(particle.isAlive());
            assertSame(frames.get(age), quad.sprite(), "age " + age);
            // The particle was made with a speed of 0.2 on each axis, yet it stays 0.8 above the
            // player's feet, so it does not move.
            assertEquals(List.of(0.5, 64.8, 0.5), List.of(quad.position().x, quad.position().y, quad.position().z));
        }
        // The eighth tick ends it.
        particle.tick();
        assertFalse(particle.isAlive());
    }

    @Test
    void withNoPlayerWithinTwoBlocksTheQuadFacesTheCamera() {
        // At 2.1 above the player's feet, the quad takes the camera rotation handed to extract.
        assertTrue(new Quaternionf().rotateX(0.7F).equals(extract(make(2.1)).rotation(), 1e-6F));
    }

    private StaticSweepParticle make(double height) {
        ServerLevel level = Game.level();
        Game.player(level, 0.5, 64, 0.5).snapTo(0.5, 64, 0.5, 30.0F, 10.0F);
        // The cast expects the registered provider to build a StaticSweepParticle.
        return (StaticSweepParticle) ParticleProviderRegistry.getInstance().get(ReelingScythes.STATIC_CAKE_SWEEP).create(sprites)
                .createParticle(ReelingScythes.STATIC_CAKE_SWEEP, new ClientLevel(level), 0.5, 64 + height, 0.5, 0.2, 0.2, 0.2, null);
    }

    private static QuadParticleRenderState.Quad extract(StaticSweepParticle particle) {
        QuadParticleRenderState state = new QuadParticleRenderState();
        particle.extractRotatedQuad(state, new Camera(), new Quaternionf().rotateX(0.7F), 1.0F);
        assertEquals(1, state.quads.size());
        return state.quads.get(0);
    }
}
