// Stand-in for Minecraft's RegistryFriendlyByteBuf: a packet's body; values are read back in the order written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

public class RegistryFriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public void write(Object value) {
        values.addLast(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T read() {
        return (T) values.removeFirst();
    }
}
