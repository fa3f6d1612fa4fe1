// Stand-in for Minecraft's AttackSweepParticle: the vanilla sweep particle, made with the first frame of its set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class AttackSweepParticle extends SingleQuadParticle {
    AttackSweepParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        // Shows only the first frame, while Minecraft's sweep particle steps through its sprite
        // set as it ages.
        super(level, x, y, z, sprites.first());
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            return new AttackSweepParticle(level, x, y, z, sprites);
        }
    }
}
