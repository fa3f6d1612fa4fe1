// Stand-in for Minecraft's data pack loading: reads every `data/<namespace>/...` file on the class path, as the game
// reads its data packs: enchantments and damage types into new registries, item and block tags into the built-in ones.
package net.minecraft.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;

public final class RegistryDataLoader {
    public static RegistryAccess load() {
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE);
        try {
            for (URL root : Collections.list(RegistryDataLoader.class.getClassLoader().getResources("data"))) {
                Path data = path(root.toURI());
                List<Path> files;
                try (Stream<Path> walk = Files.walk(data)) {
                    files = walk.filter(file -> file.toString().endsWith(".json")).toList();
                }
                for (Path file : files) {
                    String name = data.relativize(file).toString().replace('\\', '/');
                    String namespace = name.substring(0, name.indexOf('/'));
                    String path = name.substring(namespace.length() + 1, name.length() - ".json".length());
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    if (path.startsWith("enchantment/")) {
                        // Reads only supported_items, minus its first character, as an item tag.
                        // Minecraft also parses costs, slots and effects, and accepts a single
                        // item or a list there.
                        Identifier items = Identifier.parse(json.get("supported_items").getAsString().substring(1));
                        Registry.register(enchantments, id(namespace, path, "enchantment/"), new Enchantment(new HolderSet<>(TagKey.create(Registries.ITEM, items))));
                    } else if (path.startsWith("damage_type/")) {
                        // Keeps only the message id, while Minecraft's damage type also carries
                        // exhaustion, scaling and effects.
                        Registry.register(damageTypes, id(namespace, path, "damage_type/"), new DamageType(json.get("message_id").getAsString()));
                    } else if (path.startsWith("tags/item/")) {
                        bindTag(BuiltInRegistries.ITEM, id(namespace, path, "tags/item/"), json);
                    } else if (path.startsWith("tags/block/")) {
                        bindTag(BuiltInRegistries.BLOCK, id(namespace, path, "tags/block/"), json);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        RegistryAccess registries = new RegistryAccess();
        registries.add(enchantments);
        registries.add(damageTypes);
        return registries;
    }

    private static Path path(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) {
            return Path.of(uri);
        }
        try {
            return FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri);
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(uri).provider().getPath(uri);
        }
    }

    private static Identifier id(String namespace, String path, String folder) {
        return Identifier.fromNamespaceAndPath(namespace, path.substring(folder.length()));
    }

    private static <T> void bindTag(Registry<T> registry, Identifier name, JsonObject json) {
        TagKey<T> tag = TagKey.create(registry.key(), name);
        // Binds each listed id directly. Minecraft's tag loading also expands #tag references,
        // accepts object entries with optional ids, and honours replace.
        for (JsonElement value : json.getAsJsonArray("values")) {
            registry.bindTag(tag, Identifier.parse(value.getAsString()));
        }
    }
}
