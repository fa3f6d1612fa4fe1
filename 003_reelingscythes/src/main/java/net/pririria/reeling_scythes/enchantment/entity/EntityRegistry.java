/*
 * Registers the two thrown-scythe entity types in static field initializers. Each type has a 1.35
 * by 0.3 size, class_1311.field_17715, and a key whose identifier matches its registration path.
 * The key fields are declared above the entity fields, so static initialization order sets them
 * first, before the builders read them.
 */
package net.pririria.reeling_scythes.enchantment.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class EntityRegistry {
	private static final class_5321<class_1299<?>> DIAMOND_SCYTHE_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("reeling_scythes", "diamond_scythe"));
	private static final class_5321<class_1299<?>> NETHERITE_SCYTHE_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("reeling_scythes", "netherite_scythe"));

	// Calling this loads the class, which registers the entity types below
	public static void register() {

	}

	   /**
	    * The factory is the two-argument constructor. The three-argument throwing constructor
	    * reads this field, so the class must be loaded before any scythe is thrown.
	    */
	   public static final class_1299<DiamondScytheThrowEntity> SCYTHE_THROW_ENTITY = class_2378.method_10230(
     		class_7923.field_41177,
     		class_2960.method_60655("reeling_scythes", "diamond_scythe"),
     		class_1299.class_1300.<DiamondScytheThrowEntity>method_5903(DiamondScytheThrowEntity::new, class_1311.field_17715)
                 .method_17687(1.35f, 0.3f)
                 .method_5905(DIAMOND_SCYTHE_KEY)
     );

      public static final class_1299<NetheriteScytheThrowEntity> NETHERITE_SCYTHE_THROW_ENTITY = class_2378.method_10230(
     		class_7923.field_41177,
     		class_2960.method_60655("reeling_scythes", "netherite_scythe"),
     		class_1299.class_1300.<NetheriteScytheThrowEntity>method_5903(NetheriteScytheThrowEntity::new, class_1311.field_17715)
                 .method_17687(1.35f, 0.3f)
                 .method_5905(NETHERITE_SCYTHE_KEY)
     );
}
