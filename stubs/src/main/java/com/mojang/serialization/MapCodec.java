// Stand-in for DataFixerUpper's MapCodec: a codec for a map of fields, built from a codec or a record builder.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public class MapCodec<A> {
    private final Codec<A> codec;

    public MapCodec(Codec<A> codec) {
        this.codec = codec;
    }

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>(new Codec<>() {});
    }

    public Codec<A> codec() {
        return codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>();
    }
}
