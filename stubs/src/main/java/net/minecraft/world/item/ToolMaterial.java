// Stand-in for Minecraft's ToolMaterial: here only its durability.
package net.minecraft.world.item;

public record ToolMaterial(int durability) {
    public static final ToolMaterial DIAMOND = new ToolMaterial(1561);
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031);
}
