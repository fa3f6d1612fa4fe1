/*
 * Draws a flat, double-sided sweep quad that stays where it spawned for eight ticks while stepping
 * through its sprite frames. The constructor fixes the quad's orientation once, from the yaw of
 * the nearest player within two blocks. Tick puts the particle back at its previous position each
 * step and refreshes the sprite. Render builds the rotated quad around the camera-relative
 * position and emits it in both windings. Factory creates each instance from one shared sprite
 * set.
 */
package net.pririria.reeling_scythes.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class StaticSweepParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private final float initialScale;
    private final float maxScale;
    private final Quaternionf rotation;

    protected StaticSweepParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet, SpriteSet spriteSets, float initialScale, float size, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteSet = spriteSets;
        this.initialScale = initialScale;
        this.maxScale = 5.0f;
        this.f_172258_ = 0f;
        this.f_107215_ = velocityX;
        this.f_107216_ = velocityY;
        this.f_107217_ = velocityZ;
        this.f_107663_ *= 15.0f;
        // Tick limit: tick removes the particle once f_107224_ reaches it, so it lives eight
        // ticks.
        this.f_107225_ = 8;
        this.m_108339_(spriteSet);
        this.f_107227_ = 1;
        this.f_107228_ = 1;
        this.f_107229_ = 1;

        // Pre-calculate the rotation
        Player nearest = world.m_45924_(this.f_107209_, this.f_107210_, this.f_107211_, 2.0, false);
        // JOML applies the Z turn by the yaw first, spinning the quad within its own XY plane,
        // then the 90° X turn lays it flat into the horizontal XZ plane.
        this.rotation = new Quaternionf().rotationXYZ((float) Math.toRadians(90), 0, nearest == null ? 0 : (float) Math.toRadians((nearest.m_146908_())));
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (this.f_107224_ < this.f_107225_) {
            // Putting the particle back at its previous position cancels any movement the
            // superclass tick applied, so the velocity never shifts it.
            this.m_107264_(this.f_107212_, this.f_107213_, this.f_107214_);
            // Refreshed every tick so the displayed frame follows the counter up to the tick
            // limit.
            this.m_108339_(this.spriteSet);
        } else {
            this.m_107274_();
        }
    }

    @Override
    public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float tickDelta) {
        Vec3 cameraPos = camera.m_90583_();

        // Because tick keeps previous and current positions equal, this interpolation yields the
        // spawn point; subtracting the camera position gives the camera-relative coordinates the
        // vertices need.
        float particleX = (float)(Mth.m_14139_(tickDelta, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
        float particleY = (float)(Mth.m_14139_(tickDelta, this.f_107210_, this.f_107213_) - cameraPos.m_7098_());
        float particleZ = (float)(Mth.m_14139_(tickDelta, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());

        // Blend and depth-write changes cover this quad only and are undone at the end of render;
        // without depth writes, overlapping translucent sweeps don't hide each other.
        RenderSystem.blendFunc(770, 1);
        RenderSystem.depthMask(false);

        // Clone the pre-calculated rotation
        Quaternionf combinedRotation = new Quaternionf(rotation);

        Vector3f[] vertices = new Vector3f[]{
                new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)
        };

        this.m_5902_(tickDelta);

        // Each corner is rotated, scaled by 2.5 and offset; for example (1, 1, 0) ends 2.5 units
        // from the centre along each in-plane axis, so the quad is 5 units wide.
        for(int i = 0; i < 4; i++) {
            Vector3f vector3f4 = vertices[i];
            vector3f4.rotate(combinedRotation);
            vector3f4.mul(2.5F);
            vector3f4.add(particleX, particleY, particleZ);
        }

        float minU = this.m_5952_();
        float maxU = this.m_5970_();
        float minV = this.m_5950_();
        float maxV = this.m_5951_();

        int light = this.m_6355_(tickDelta);

        vertex(vertexConsumer, vertices[0], minU, minV, light);
        vertex(vertexConsumer, vertices[1], minU, maxV, light);
        vertex(vertexConsumer, vertices[2], maxU, maxV, light);
        vertex(vertexConsumer, vertices[3], maxU, minV, light);

        // The same corners in reverse winding make the quad visible from both sides when back
        // faces are culled.
        vertex(vertexConsumer, vertices[0], minU, minV, light);
        vertex(vertexConsumer, vertices[3], maxU, minV, light);
        vertex(vertexConsumer, vertices[2], maxU, maxV, light);
        vertex(vertexConsumer, vertices[1], minU, maxV, light);

        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Writes one vertex (position, texture coordinates, the particle's colour and alpha, packed
     * light), then ends it.
     */
    private void vertex(VertexConsumer vertexConsumer, Vector3f vec, float u, float v, int light) {
        vertexConsumer.m_5483_(vec.x(), vec.y(), vec.z())
                .m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particleType, ClientLevel world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // The same sprite set fills both sprite arguments, with 0 and 4 for the scale and size
            // arguments.
            return new StaticSweepParticle(world, x, y, z, this.sprites, this.sprites, 0f, 4f, velocityX, velocityY, velocityZ);
        }
    }
}
