// Stand-in for DataFixerUpper's record codecs (not served here): one field, as Iourus Races uses it.
package com.mojang.serialization.codecs

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec

class RecordCodecBuilder<O, F>(val field: MapCodec<F>, val getter: (O) -> F) {
    class Instance<O> {
        fun <F> group(field: RecordCodecBuilder<O, F>) = Group(field)
    }

    class Group<O, F>(private val field: RecordCodecBuilder<O, F>) {
        /**
         * A missing field throws here, whereas DataFixerUpper returns an error DataResult.
         */
        fun apply(instance: Instance<O>, make: (F) -> O): Codec<O> = field.field.let { f ->
            Codec.of({ mapOf(f.name to f.codec.encode(field.getter(it))) }, { make(f.codec.decode((it as Map<*, *>)[f.name]!!)) })
        }
    }

    companion object {
        @JvmStatic
        fun <O> create(builder: (Instance<O>) -> Codec<O>): Codec<O> = builder(Instance())
    }
}
