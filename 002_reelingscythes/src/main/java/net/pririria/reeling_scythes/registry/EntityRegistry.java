package net.pririria.reeling_scythes.registry;

import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class EntityRegistry {

    private static final class_5321<class_1299<?>> SCYTHE_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("reeling_scythes", "thrown_scythe"));

    public static void register() {
    }

    public static final class_1299<ScytheThrowEntity> SCYTHE_THROW_ENTITY = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("reeling_scythes", "thrown_scythe"),
            class_1299.class_1300.method_5903(ScytheThrowEntity::new, class_1311.field_17715).method_17687(1.35f, 0.3f).method_5905(SCYTHE_KEY));

}
