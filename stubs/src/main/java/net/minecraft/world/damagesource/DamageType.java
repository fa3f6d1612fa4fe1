// Stand-in for Minecraft's DamageType, as read from a data pack's damage_type file.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
