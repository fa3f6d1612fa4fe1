package net.pririria.reeling_scythes.payload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.pririria.reeling_scythes.entity.ScytheThrowEntity;
import net.pririria.reeling_scythes.registry.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ScytheThrowEntityPayload(int entityId, class_1799 stack) implements class_8710 {

    public static class_8710.class_9154<ScytheThrowEntityPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("reeling_scythes", "scythe_throw_entity"));

    public static class_9139<class_9129, ScytheThrowEntityPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675,
            ScytheThrowEntityPayload::entityId,
            class_1799.field_48349,
            ScytheThrowEntityPayload::stack,
            ScytheThrowEntityPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static class Receiver implements ClientPlayNetworking.PlayPayloadHandler<ScytheThrowEntityPayload> {
        @Override
        public void receive(ScytheThrowEntityPayload payload, ClientPlayNetworking.Context context) {
            class_746 player = context.player();
            class_1937 world = player.method_73183();
            class_1297 entity = world.method_8469(payload.entityId());
            if(entity instanceof ScytheThrowEntity diamondScytheThrowEntity)
                diamondScytheThrowEntity.method_57313(payload.stack().method_7960() ? ModItems.DIAMONDSCYTHE.method_7854() : payload.stack());
        }
    }
}
