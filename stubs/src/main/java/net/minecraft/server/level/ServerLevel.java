// Stand-in for Minecraft's ServerLevel: the level the game logic runs in, with its damage sources, its players and
// the particles sent to them, recorded in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();
    private final DamageSources damageSources;

    public ServerLevel(RegistryAccess registryAccess) {
        super(registryAccess);
        this.damageSources = new DamageSources(registryAccess);
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        return players(ServerPlayer.class, filter);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(type, new Vec3(x, y, z), count));
        return getPlayers(player -> true).size();
    }

    public record SentParticles(ParticleOptions type, Vec3 position, int count) {
    }
}
