// Stand-in for Minecraft's PlayerModelType: the wide or slim arms of a skin.
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    SLIM, WIDE
}
