// Stand-in for Minecraft's EntitySelector: the entity filters the program uses.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> LIVING_ENTITY_STILL_ALIVE = entity -> entity instanceof LivingEntity && entity.isAlive();
    public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR = entity -> !(entity instanceof Player player) || !player.isSpectator() && !player.isCreative();
}
