// Stand-in for Fabric Loader's client launcher (Knot): reads every fabric.mod.json on the class path, creates the
// `main` then the `client` entrypoints and calls them, as Fabric does (after the game registered its own blocks and
// items), then reads the data packs. Its `main` starts the mods so and prints what each registered under its namespace.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class KnotClient {
    private static final List<JsonObject> MODS = new ArrayList<>();

    public static RegistryAccess launch() {
        try {
            for (Class<?> vanilla : List.of(Blocks.class, Items.class)) {
                Class.forName(vanilla.getName());
            }
            for (URL url : Collections.list(KnotClient.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            // Mods run in the order they are found on the class path. Unlike Fabric Loader,
            // nothing here checks dependencies or versions, and no mixin is applied.
            for (String entrypoint : List.of("main", "client")) {
                for (JsonObject mod : MODS) {
                    JsonArray classes = mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint);
                    for (JsonElement name : classes == null ? new JsonArray() : classes) {
                        // Only a public no-argument constructor is used, while Fabric also accepts
                        // static fields and methods as entrypoints. A client entrypoint that is
                        // not a ClientModInitializer fails here with a ClassCastException.
                        Object initializer = Class.forName(name.getAsString()).getConstructor().newInstance();
                        if (initializer instanceof ModInitializer main) {
                            main.onInitialize();
                        } else {
                            ((ClientModInitializer) initializer).onInitializeClient();
                        }
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the mods", e);
        }
        return RegistryDataLoader.load();
    }

    public static void main(String[] args) {
        RegistryAccess registries = launch();
        for (JsonObject mod : MODS) {
            String namespace = mod.get("id").getAsString();
            System.out.println("Loaded " + mod.get("name").getAsString() + " " + mod.get("version").getAsString() + "; mixins listed, not applied: " + mod.get("mixins"));
            print(namespace, BuiltInRegistries.ITEM, item -> " " + item.components());
            List<String> tab = CreativeModeTab.buildContents(CreativeModeTabs.COMBAT, Items.NETHERITE_SWORD, Items.SHIELD).stream().map(ItemStack::getItem).map(String::valueOf).toList();
            System.out.println("creative tab " + CreativeModeTabs.COMBAT.location() + ": " + String.join(", ", tab));
            print(namespace, BuiltInRegistries.PARTICLE_TYPE, type -> ParticleProviderRegistry.getInstance().get(type) != null ? " (client provider)" : "");
            print(namespace, BuiltInRegistries.ENTITY_TYPE, type -> EntityRendererRegistry.get(type) != null ? " (client renderer)" : "");
            print(namespace, BuiltInRegistries.DATA_COMPONENT_TYPE, type -> (type.codec() != null ? " persistent" : "") + (type.streamCodec() != null ? " synchronised" : ""));
            print(namespace, BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, type -> "");
            print(namespace, BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE, codec -> "");
            System.out.println("clientbound payload types:");
            for (CustomPacketPayload.Type<?> type : PayloadTypeRegistry.clientboundPlay().types()) {
                if (type.id().getNamespace().equals(namespace)) {
                    System.out.println("  " + type.id() + (ClientPlayNetworking.getGlobalReceivers().contains(type) ? " (client receiver)" : ""));
                }
            }
            System.out.println("item model properties:");
            RangeSelectItemModelProperties.ID_MAPPER.keySet().stream().filter(id -> id.getNamespace().equals(namespace)).forEach(id -> System.out.println("  " + id + " (range select)"));
            ConditionalItemModelProperties.ID_MAPPER.keySet().stream().filter(id -> id.getNamespace().equals(namespace)).forEach(id -> System.out.println("  " + id + " (conditional)"));
            print(namespace, registries.lookupOrThrow(Registries.ENCHANTMENT), enchantment -> " supports #" + enchantment.getSupportedItems().unwrapKey().orElseThrow().location());
            print(namespace, registries.lookupOrThrow(Registries.DAMAGE_TYPE), type -> " " + type);
        }
    }

    private static <T> void print(String namespace, Registry<T> registry, Function<T, String> detail) {
        System.out.println(registry.key().location().getPath() + ":");
        for (Identifier id : registry.keySet()) {
            if (id.getNamespace().equals(namespace)) {
                System.out.println("  " + id + detail.apply(registry.getValue(id)));
            }
        }
    }
}
