// Stand-in for NeoForge's payload registration (not served here): the registrar keeps the client handlers by type.
package net.neoforged.neoforge.network.event

import io.netty.buffer.ByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.neoforged.bus.api.Event
import net.neoforged.fml.IModBusEvent

class RegisterPayloadHandlersEvent : Event(), IModBusEvent {
    fun registrar(version: String) = PayloadRegistrar
}

class Registration(val codec: StreamCodec<ByteBuf, CustomPacketPayload>, val handler: (CustomPacketPayload, IPayloadContext) -> Unit)

object PayloadRegistrar {
    val handlers = HashMap<CustomPacketPayload.Type<*>, Registration>()

    @Suppress("UNCHECKED_CAST")
    fun <T : CustomPacketPayload> playToClient(type: CustomPacketPayload.Type<T>, codec: StreamCodec<in ByteBuf, T>, handler: (T, IPayloadContext) -> Unit) {
        handlers[type] = Registration(codec as StreamCodec<ByteBuf, CustomPacketPayload>, handler as (CustomPacketPayload, IPayloadContext) -> Unit)
    }
}

/** The client runs the queued work at once. */
interface IPayloadContext {
    fun enqueueWork(task: () -> Unit) = task()
}
