/*
 * Registers two thrown-scythe entity types, netherite and diamond, with the same settings: MISC
 * category, 1.35 by 0.3 dimensions, a 90-block tracking range and an update rate of 1.
 * Registration happens in the static initializers, so the empty register() exists only to trigger
 * class loading. The order of the fields decides which type registers first.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.pririria.reeling_scythes.ReelingScythes;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class EntityRegistry {
    public static void register() {
    }

    public static final EntityType<NetheriteScytheThrowEntity> NETHERITE_SCYTHE_THROW_ENTITY = Registry.m_122965_(
            BuiltInRegistries.f_256780_,
            new ResourceLocation(ReelingScythes.MOD_ID, "netherite_scythe_throw"),
            FabricEntityTypeBuilder.<NetheriteScytheThrowEntity>create(MobCategory.MISC, NetheriteScytheThrowEntity::new)
                    .dimensions(EntityDimensions.m_20398_(1.35f, 0.3f)).trackRangeBlocks(90).trackedUpdateRate(1).build());

    /**
     * The builder uses the (EntityType, Level) constructor, the one used when the entity is made
     * from its type rather than thrown by an owner.
     */
    public static final EntityType<DiamondScytheThrowEntity> DIAMOND_SCYTHE_THROW_ENTITY = Registry.m_122965_(
            BuiltInRegistries.f_256780_,
            new ResourceLocation(ReelingScythes.MOD_ID, "diamond_scythe_throw"),
            FabricEntityTypeBuilder.<DiamondScytheThrowEntity>create(MobCategory.MISC, DiamondScytheThrowEntity::new)
                    .dimensions(EntityDimensions.m_20398_(1.35f, 0.3f)).trackRangeBlocks(90).trackedUpdateRate(1).build());

}
