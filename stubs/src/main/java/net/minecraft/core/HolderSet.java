// Stand-in for Minecraft's HolderSet, in its named form: the holders in one tag.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.tags.TagKey;

public final class HolderSet<T> {
    private final TagKey<T> key;

    public HolderSet(TagKey<T> key) {
        this.key = key;
    }

    public boolean contains(Holder<T> holder) {
        return holder != null && holder.is(key);
    }

    public Optional<TagKey<T>> unwrapKey() {
        return Optional.of(key);
    }
}
