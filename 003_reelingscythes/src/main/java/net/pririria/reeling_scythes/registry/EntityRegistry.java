/*
 * Registers the thrown scythe entity type in a static field initializer. Calling register() only
 * loads the class, which runs that registration once.
 */
package net.pririria.reeling_scythes.registry;

import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

public class EntityRegistry {

    /**
     * The key is built from the same identifier used for registration below, so the built type and
     * its registry entry agree.
     */
    private static final ResourceKey<EntityType<?>> SCYTHE_KEY = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("reeling_scythes", "thrown_scythe"));

    /**
     * The body is empty because the first call triggers class initialization, which performs the
     * static registration.
     */
    public static void register() {
    }

    /**
     * The hitbox is 1.35 blocks wide and 0.3 tall.
     */
    public static final EntityType<ScytheThrowEntity> SCYTHE_THROW_ENTITY = Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("reeling_scythes", "thrown_scythe"),
            EntityType.Builder.<ScytheThrowEntity>of(ScytheThrowEntity::new, MobCategory.MISC).sized(1.35f, 0.3f).build(SCYTHE_KEY));

}
