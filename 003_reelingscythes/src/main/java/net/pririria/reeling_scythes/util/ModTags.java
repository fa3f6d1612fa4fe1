/*
 * Holds tag keys in the reeling_scythes namespace, each built by a private createTag helper in its
 * nested class. Items exposes the scythes and claws item tags, while Blocks holds only its helper.
 */
package net.pririria.reeling_scythes.util;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;

public class ModTags {
    public static class Blocks {

        private static TagKey<Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("reeling_scythes", name));
        }
    }

    public static class Items{

        /**
         * A TagKey only names a tag; which items belong to it comes from data loaded elsewhere.
         */
        public static final TagKey<Item> SCYTHES = createTag("scythes");
        public static final TagKey<Item> CLAWS = createTag("claws");

        private static TagKey<Item> createTag(String name) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("reeling_scythes", name));
        }
    }
}
