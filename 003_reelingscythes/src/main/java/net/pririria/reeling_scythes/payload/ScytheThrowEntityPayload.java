/*
 * Carries an entity id and an item stack from server to client so the client copy of a thrown
 * scythe knows which item it holds. The codec writes the int first and then the stack, and reads
 * them back in that order into the record. The client receiver looks the id up in the player's
 * current level and sets the pickup stack on that entity.
 */
package net.pririria.reeling_scythes.payload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.resources.Identifier;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ScytheThrowEntityPayload(int entityId, ItemStack stack) implements CustomPacketPayload {

    public static CustomPacketPayload.Type<ScytheThrowEntityPayload> ID =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("reeling_scythes", "scythe_throw_entity"));

    public static StreamCodec<RegistryFriendlyByteBuf, ScytheThrowEntityPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            ScytheThrowEntityPayload::entityId,
            ItemStack.OPTIONAL_STREAM_CODEC,
            ScytheThrowEntityPayload::stack,
            ScytheThrowEntityPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }

    public static class Receiver implements ClientPlayNetworking.PlayPayloadHandler<ScytheThrowEntityPayload> {
        @Override
        public void receive(ScytheThrowEntityPayload payload, ClientPlayNetworking.Context context) {
            LocalPlayer player = context.player();
            Level world = player.level();
            Entity entity = world.getEntity(payload.entityId());
            // An unknown id, or an entity of another type, fails this check, so the packet is
            // dropped without effect.
            if(entity instanceof ScytheThrowEntity scytheThrowEntity)
                scytheThrowEntity.setPickupItemStack(payload.stack().isEmpty() ? ModItems.DIAMONDSCYTHE.getDefaultInstance() : payload.stack());
        }
    }
}
