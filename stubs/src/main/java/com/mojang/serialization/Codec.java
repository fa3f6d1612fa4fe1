// Stand-in for DataFixerUpper's Codec: names how a value is stored. Nothing in the program encodes or decodes with it.
package com.mojang.serialization;

public interface Codec<T> {
    Codec<Boolean> BOOL = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};

    default MapCodec<T> fieldOf(String name) {
        return new MapCodec<>(this);
    }
}
