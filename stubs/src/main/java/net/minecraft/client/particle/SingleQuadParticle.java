// Stand-in for Minecraft's SingleQuadParticle: one textured quad, extracted into the render state; nothing draws.
package net.minecraft.client.particle;

import org.joml.Quaternionf;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    protected float quadSize = 0.1F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.sprite = sprite;
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    protected void extractRotatedQuad(QuadParticleRenderState state, Camera camera, Quaternionf rotation, float partialTick) {
        // Uses the current position as it is, while Minecraft interpolates it by partial tick and
        // makes it relative to the camera.
        state.add(getLayer(), x, y, z, rotation, quadSize, sprite, rCol, gCol, bCol);
    }

    protected Layer getLayer() {
        return Layer.OPAQUE;
    }

    public enum Layer {
        OPAQUE, TRANSLUCENT
    }
}
