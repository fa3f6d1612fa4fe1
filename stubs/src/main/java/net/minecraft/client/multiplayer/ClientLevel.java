// Stand-in for Minecraft's ClientLevel: the client's view of a world; here it sees the blocks and entities of the
// level it views, as a client in step with its server would.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level world) {
        super(world);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }
}
