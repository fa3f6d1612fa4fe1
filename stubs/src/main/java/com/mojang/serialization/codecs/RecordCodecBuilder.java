// Stand-in for DataFixerUpper's RecordCodecBuilder: the shape of `instance.group(...).apply(instance, Record::new)`.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        builder.apply(new Instance<>());
        // Returns a codec with no behaviour, unlike DataFixerUpper, where it encodes and decodes
        // the grouped fields.
        return new MapCodec<>(new Codec<>() {});
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) {
            return new P1<>();
        }
    }

    public static final class P1<O, F1> {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<F1, R> constructor) {
            return new RecordCodecBuilder<>();
        }
    }
}
