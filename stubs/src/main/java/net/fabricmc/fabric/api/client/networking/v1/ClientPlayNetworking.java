// Stand-in for Fabric API's ClientPlayNetworking: one receiver per payload type, called with the client's player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static Set<CustomPacketPayload.Type<?>> getGlobalReceivers() {
        return RECEIVERS.keySet();
    }

    /** Hands a payload that reached the client to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(CustomPacketPayload payload, LocalPlayer player) {
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type());
        if (handler != null) {
            // Runs the handler at once on the calling thread, while Fabric runs play receivers on
            // the client's main thread.
            handler.receive(payload, () -> player);
        }
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        LocalPlayer player();
    }
}
