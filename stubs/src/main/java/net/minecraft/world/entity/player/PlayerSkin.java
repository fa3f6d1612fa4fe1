// Stand-in for Minecraft's PlayerSkin: here only its model.
package net.minecraft.world.entity.player;

public record PlayerSkin(PlayerModelType model) {
}
