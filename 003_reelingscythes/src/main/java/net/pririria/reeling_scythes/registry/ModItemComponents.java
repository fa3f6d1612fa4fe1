/*
 * Registers three item data components under the reeling_scythes namespace: a boolean, a saved
 * enchantment list and an integer. Each is saved with a codec and sent to clients with a stream
 * codec. The registrations run in the static field initialisers, so none of them exists until
 * something first touches this class.
 */
package net.pririria.reeling_scythes.registry;

import java.util.function.UnaryOperator;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class ModItemComponents {
    public static final DataComponentType<Boolean> SMALL_SIDE = register(
            "small_side", builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL)
    );

    public static final DataComponentType<ItemEnchantments> SAVED_ENCHANTMENTS = register(
            "saved_enchantments", builder -> builder.persistent(ItemEnchantments.CODEC).networkSynchronized(ItemEnchantments.STREAM_CODEC)
    );

    public static final DataComponentType<Integer> SKIN = register(
            "skin", builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT)
    );

    /**
     * Applies the caller's settings to a fresh builder, builds the type, registers it in the
     * built-in data component registry, and returns it for the field to hold.
     */
    private static <T> DataComponentType<T> register(String id, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                Identifier.fromNamespaceAndPath("reeling_scythes", id),
                builderOperator.apply(DataComponentType.builder()).build()
        );
    }

    /**
     * The body is empty, so a call only makes the JVM initialise the class, which runs the three
     * registrations above in declaration order.
     */
    public static void initialiseModItemComponents() {}
}
