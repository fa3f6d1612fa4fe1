// Stand-in for Minecraft's QuadParticleRenderState: records each particle quad extracted for drawing.
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

import org.joml.Quaternionf;

import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.phys.Vec3;

public class QuadParticleRenderState {
    public final List<Quad> quads = new ArrayList<>();

    public void add(SingleQuadParticle.Layer layer, double x, double y, double z, Quaternionf rotation, float size, TextureAtlasSprite sprite, float red, float green, float blue) {
        quads.add(new Quad(layer, new Vec3(x, y, z), new Quaternionf(rotation), size, sprite, red, green, blue));
    }

    public record Quad(SingleQuadParticle.Layer layer, Vec3 position, Quaternionf rotation, float size, TextureAtlasSprite sprite, float red, float green, float blue) {
    }
}
