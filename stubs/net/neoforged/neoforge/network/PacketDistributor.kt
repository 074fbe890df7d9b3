// Stand-in for NeoForge's network (not served here): the payload crosses a netty buffer to the client's handler.
package net.neoforged.neoforge.network

import io.netty.buffer.Unpooled
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.server.level.ServerPlayer
import net.neoforged.neoforge.network.event.IPayloadContext
import net.neoforged.neoforge.network.event.PayloadRegistrar

object PacketDistributor {
    @JvmStatic
    fun sendToPlayer(player: ServerPlayer, payload: CustomPacketPayload) {
        val registration = PayloadRegistrar.handlers[payload.type()] ?: error("Unregistered payload ${payload.type().id}")
        val buffer = Unpooled.buffer()
        registration.codec.encode(buffer, payload)
        registration.handler(registration.codec.decode(buffer), object : IPayloadContext {})
    }
}
