// Stand-in for Minecraft's LocalPlayer: the player on this client.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.PlayerSkin;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, PlayerSkin skin) {
        super(level, skin);
    }
}
