/*
 * Draws a short sweep effect that stays where it spawned. When a player is close at spawn time,
 * the effect lies flat and turns to that player's facing instead of turning toward the camera. The
 * constructor sets the size, lifetime and white color and locks the rotation. Rendering then uses
 * that locked rotation in place of the camera rotation, and each tick steps through the sprite
 * frames until the lifetime runs out. The nested factory builds it for the registered particle
 * type.
 */
package net.pririria.reeling_scythes.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.Camera;
import net.minecraft.util.RandomSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

public class StaticSweepParticle extends SingleQuadParticle {
    private final SpriteSet spriteSet;
    private final float initialScale;
    private final float maxScale;
    private Quaternionf lockedRotation = null;

    protected StaticSweepParticle(ClientLevel level, double xCoord, double yCoord, double zCoord, SpriteSet spriteSet, float initialScale, float maxScale) {
        super(level, xCoord, yCoord, zCoord, spriteSet.first());
        this.spriteSet = spriteSet;
        this.initialScale = initialScale;
        this.maxScale = maxScale;
        this.friction = 0.0F;

        this.setPos(xCoord, yCoord, zCoord);

        this.quadSize = initialScale;
        // The lifetime is eight ticks, and tick() spreads the sprite set's frames evenly over
        // them.
        this.lifetime = 8;
        
        this.rCol = 1.0F;
        this.gCol = 1.0F;
        this.bCol = 1.0F;

        // Face the sweep in the direction of the nearest player, if any
        Player player = level.getNearestPlayer(this.x, this.y, this.z, 2.0, false);
        // Only players within 2 blocks count. With no player that close, lockedRotation stays null
        // and the quad faces the camera like an ordinary particle.
        if (player != null) {
            lockRotationToPlayer(player);
        }
    }

    @Override
    protected void extractRotatedQuad(QuadParticleRenderState submittable, Camera camera, Quaternionf rotation, float tickProgress) {
        Quaternionf quaternionf = rotation;
        if (this.lockedRotation != null) {
            quaternionf = this.lockedRotation;
        }
        
        super.extractRotatedQuad(submittable, camera, quaternionf, tickProgress);
    }

    /**
     * Turns the quad about the vertical axis by the negated yaw, tips it -90 degrees about X so it
     * lies horizontal, then spins it 180 degrees about Z. For a yaw of 90, the first step is -π/2
     * radians.
     */
    public void lockRotationToPlayer(Player player) {
        float yaw = player.getYRot();

        this.lockedRotation = new Quaternionf().rotateY((float) Math.toRadians(-yaw));
        this.lockedRotation.rotateX((float) Math.toRadians(-90));
        this.lockedRotation.rotateZ((float) Math.toRadians(180));
    }

    @Override
    public void tick() {
        super.tick();

        // super.tick() runs first, so the age checked here is already the advanced value, and no
        // frame is requested once age reaches the lifetime.
        if (this.age < this.lifetime) {
            this.setPos(this.x, this.y, this.z);
            this.setSprite(this.spriteSet.get(this.age, this.lifetime));
            
        } else {
            this.remove();
        }
    }

    @Override
    protected SingleQuadParticle.Layer getLayer() {
        return SingleQuadParticle.Layer.TRANSLUCENT;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        @Nullable
        public Particle createParticle(SimpleParticleType parameters, ClientLevel world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, RandomSource random) {
            // Velocity and the random source are ignored, and the first scale argument makes the
            // quad size 2.
            return new StaticSweepParticle(world, x, y, z, this.sprites, 2, 4);
        }
    }
}
