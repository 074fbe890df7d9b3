// Stand-in for Minecraft's stream codecs (not served here): they write to and read from a netty buffer.
package net.minecraft.network.codec

import io.netty.buffer.ByteBuf

interface StreamCodec<B, V> {
    fun encode(buffer: B, value: V)
    fun decode(buffer: B): V

    companion object {
        @JvmStatic
        fun <B, C, T1> composite(codec: StreamCodec<in B, T1>, getter: (C) -> T1, factory: (T1) -> C): StreamCodec<B, C> =
            object : StreamCodec<B, C> {
                override fun encode(buffer: B, value: C) = codec.encode(buffer, getter(value))
                override fun decode(buffer: B) = factory(codec.decode(buffer))
            }
    }
}

object ByteBufCodecs {
    @JvmField
    val STRING_UTF8: StreamCodec<ByteBuf, String> = object : StreamCodec<ByteBuf, String> {
        override fun encode(buffer: ByteBuf, value: String) {
            val bytes = value.toByteArray()
            // Writes a 4-byte int length with no size limit, unlike Minecraft, which prefixes a
            // VarInt and caps the length.
            buffer.writeInt(bytes.size).writeBytes(bytes)
        }

        override fun decode(buffer: ByteBuf) = String(ByteArray(buffer.readInt()).also { buffer.readBytes(it) })
    }
}
