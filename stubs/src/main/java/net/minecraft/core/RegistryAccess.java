// Stand-in for Minecraft's RegistryAccess: the registries read from the data packs, looked up by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<Identifier, Registry<?>> registries = new HashMap<>();

    public void add(Registry<?> registry) {
        registries.put(registry.key().location(), registry);
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = (Registry<T>) registries.get(key.location());
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <T> Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return ((Registry<T>) lookupOrThrow(ResourceKey.createRegistryKey(key.registry()))).getOrThrow(key);
    }
}
