// Stand-in for DataFixerUpper's codecs (not served here): encodes to plain strings and maps that gson writes and reads.
package com.mojang.serialization

import com.mojang.serialization.codecs.RecordCodecBuilder

interface Codec<A> {
    fun encode(value: A): Any
    fun decode(value: Any): A

    fun <B> xmap(to: (A) -> B, from: (B) -> A): Codec<B> = of({ encode(from(it)) }, { to(decode(it)) })

    fun fieldOf(name: String) = MapCodec(name, this)

    companion object {
        // A non-string value throws here, whereas the library's STRING codec returns an error
        // result.
        @JvmField
        val STRING: Codec<String> = of({ it }, { it as String })

        fun <K, V> unboundedMap(keys: Codec<K>, values: Codec<V>): Codec<Map<K, V>> = of(
            { map -> map.entries.associate { keys.encode(it.key) to values.encode(it.value) } },
            { map -> (map as Map<*, *>).entries.associate { keys.decode(it.key!!) to values.decode(it.value!!) } }
        )

        fun <A> of(encoder: (A) -> Any, decoder: (Any) -> A): Codec<A> = object : Codec<A> {
            override fun encode(value: A) = encoder(value)
            override fun decode(value: Any) = decoder(value)
        }
    }
}

class MapCodec<A>(val name: String, val codec: Codec<A>) {
    fun <O> forGetter(getter: (O) -> A) = RecordCodecBuilder(this, getter)
}
