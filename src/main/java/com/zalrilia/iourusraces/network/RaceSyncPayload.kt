/*
 * Carries a player's race as a single string from server to client, under the
 * iourusraces:race_sync type, encoded by STREAM_CODEC.
 */
package com.zalrilia.iourusraces.network

import io.netty.buffer.ByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.Identifier

/**
 * Network payload for syncing race data from server to client.
 */
data class RaceSyncPayload(val raceName: String) : CustomPacketPayload {

    override fun type(): CustomPacketPayload.Type<out CustomPacketPayload> = TYPE

    companion object {
        val TYPE = CustomPacketPayload.Type<RaceSyncPayload>(
            Identifier.fromNamespaceAndPath("iourusraces", "race_sync")
        )

        /**
         * Encodes the one field, raceName, as a UTF-8 string and decodes by passing it to the
         * constructor; no check on the name happens here.
         */
        val STREAM_CODEC: StreamCodec<ByteBuf, RaceSyncPayload> = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, RaceSyncPayload::raceName,
            ::RaceSyncPayload
        )
    }
}
