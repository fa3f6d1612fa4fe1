// Stand-in for Minecraft's ItemOwner: what holds an item being rendered.
package net.minecraft.world.entity;

public interface ItemOwner {
}
