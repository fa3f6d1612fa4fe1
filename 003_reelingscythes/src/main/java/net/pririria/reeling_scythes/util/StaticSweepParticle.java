/*
 * A client-side sweep particle that keeps its spawn position and draws with a rotation fixed once,
 * at construction, from a nearby player's yaw, or with the identity rotation if no player is
 * found. Each tick re-applies position and sprite until field_3866 reaches field_3847, then calls
 * method_3085. Factory creates all instances with scales 2.0 and 4.0 and one shared sprite set.
 */
package net.pririria.reeling_scythes.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Quaternionf;

public class StaticSweepParticle extends class_4003 {
    private final class_4002 spriteSet;
    private final float initialScale;
    private final float maxScale;
    /**
     * Stays null when no player is found at spawn, and render then uses a fresh identity
     * quaternion.
     */
    private Quaternionf lockedRotation = null;

    protected StaticSweepParticle(class_638 level, double xCoord, double yCoord, double zCoord,
                                  class_4002 spriteSet,
                                  float initialScale,
                                  float maxScale,
                                  double xd, double yd, double zd) {
        super(level, xCoord, yCoord, zCoord, xd, yd, zd);
        this.spriteSet = spriteSet;

        this.initialScale = initialScale;
        this.maxScale = maxScale;

        this.field_28786 = 0.0F;
        this.method_3063(xCoord, yCoord, zCoord);

        this.field_17867 = initialScale;
        this.field_3847 = 8;

        this.method_18142(spriteSet);
        this.field_3861 = 1.0F;
        this.field_3842 = 1.0F;
        this.field_3859 = 1.0F;

        // Try to find the player to lock the rotation
        class_1657 player = level.method_18459(this.field_3874, this.field_3854, this.field_3871, 2.0, false);
        if (player != null) {
            lockRotationToPlayer(player);
        }
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickProgress) {
        Quaternionf quaternionf = (this.lockedRotation != null) ? this.lockedRotation : new Quaternionf();
        this.method_60373(vertexConsumer, camera, quaternionf, tickProgress);
    }

    public void lockRotationToPlayer(class_1657 player) {
        // Example: a yaw of 90 gives a Y rotation of -π/2. Since JOML's rotateX and rotateZ
        // multiply on the right, a vertex is turned 180° about Z, then -90° about X, then by -yaw
        // about Y.
        float yaw = player.method_36454();
        this.lockedRotation = new Quaternionf().rotateY((float) Math.toRadians(-yaw));
        this.lockedRotation.rotateX((float) Math.toRadians(-90.0));
        this.lockedRotation.rotateZ((float) Math.toRadians(180.0));
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // field_3847 was set to 8 in the constructor, so this branch runs while field_3866 stays
        // below 8. It re-applies the stored coordinates and re-picks the sprite from the set.
        if (this.field_3866 < this.field_3847) {
            this.method_3063(this.field_3874, this.field_3854, this.field_3871);
            this.method_18142(this.spriteSet);
        } else {
            this.method_3085();
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public class_703 method_3090(class_2400 particleType, class_638 level,
                                       double x, double y, double z,
                                       double dx, double dy, double dz) {
            // Velocity passes through unchanged; 2.0 becomes initialScale and 4.0 maxScale for
            // every particle.
            return new StaticSweepParticle(level, x, y, z, this.sprites, 2.0f, 4.0f, dx, dy, dz);
        }
    }
}
