// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type a side may send.
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> codecs = new LinkedHashMap<>();

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() {
        return CLIENTBOUND_PLAY;
    }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> id, StreamCodec<? super B, T> codec) {
        // Overwrites a codec already registered for the type, while Fabric throws on a second
        // registration of the same type.
        codecs.put(id, codec);
    }

    public StreamCodec<? super B, ?> get(CustomPacketPayload.Type<?> id) {
        return codecs.get(id);
    }

    public Set<CustomPacketPayload.Type<?>> types() {
        return codecs.keySet();
    }
}
