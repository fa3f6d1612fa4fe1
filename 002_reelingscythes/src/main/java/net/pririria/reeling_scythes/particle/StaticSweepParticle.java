package net.pririria.reeling_scythes.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11944;
import net.minecraft.class_1657;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

public class StaticSweepParticle extends class_3940 {
    private final class_4002 spriteSet;
    private final float initialScale;
    private final float maxScale;
    private Quaternionf lockedRotation = null;

    protected StaticSweepParticle(class_638 level, double xCoord, double yCoord, double zCoord, class_4002 spriteSet, float initialScale, float maxScale) {
        super(level, xCoord, yCoord, zCoord, spriteSet.method_74304());
        this.spriteSet = spriteSet;
        this.initialScale = initialScale;
        this.maxScale = maxScale;
        this.field_28786 = 0.0F;

        this.method_3063(xCoord, yCoord, zCoord);

        this.field_17867 = initialScale;
        this.field_3847 = 8;
        
        this.field_62633 = 1.0F;
        this.field_62634 = 1.0F;
        this.field_62635 = 1.0F;

        // Face the sweep in the direction of the nearest player, if any
        class_1657 player = level.method_18459(this.field_3874, this.field_3854, this.field_3871, 2.0, false);
        if (player != null) {
            lockRotationToPlayer(player);
        }
    }

    @Override
    protected void method_60373(class_11944 submittable, class_4184 camera, Quaternionf rotation, float tickProgress) {
        Quaternionf quaternionf = new Quaternionf();
        if (this.lockedRotation != null) {
            quaternionf = this.lockedRotation;
        }
        
        super.method_60373(submittable, camera, quaternionf, tickProgress);
    }

    public void lockRotationToPlayer(class_1657 player) {
        float yaw = player.method_36454();

        this.lockedRotation = new Quaternionf().rotateY((float) Math.toRadians(-yaw));
        this.lockedRotation.rotateX((float) Math.toRadians(-90));
        this.lockedRotation.rotateZ((float) Math.toRadians(180));
    }

    @Override
    public void method_3070() {
        super.method_3070();

        if (this.field_3866 < this.field_3847) {
            this.method_3063(this.field_3874, this.field_3854, this.field_3871);
            this.method_74307(this.spriteSet.method_18138(this.field_3866, this.field_3847));
            
        } else {
            this.method_3085();
        }
    }

    @Override
    protected class_3940.class_11941 method_74255() {
        return class_3940.class_11941.field_62641;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        @Nullable
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_5819 random) {
            return new StaticSweepParticle(world, x, y, z, this.sprites, 2, 4);
        }
    }
}
