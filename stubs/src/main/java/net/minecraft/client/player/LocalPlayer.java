// Stand-in for Minecraft's LocalPlayer: the player on this client, with its skin.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;

public class LocalPlayer extends Player {
    private final PlayerSkin skin;

    public LocalPlayer(ClientLevel level, PlayerSkin skin) {
        super(level);
        this.skin = skin;
    }

    public PlayerSkin getSkin() {
        return skin;
    }
}
