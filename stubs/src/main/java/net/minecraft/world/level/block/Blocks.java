// Stand-in for Minecraft's Blocks: the vanilla blocks the program and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block COBWEB = register("cobweb");
    public static final Block HAY_BLOCK = register("hay_block");
    public static final Block PUMPKIN = register("pumpkin");
    public static final Block SMITHING_TABLE = register("smithing_table");

    private static Block register(String name) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), new Block());
    }
}
