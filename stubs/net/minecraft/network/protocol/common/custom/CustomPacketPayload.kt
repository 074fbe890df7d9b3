// Stand-in for Minecraft's custom payloads (not served here).
package net.minecraft.network.protocol.common.custom

import net.minecraft.resources.Identifier

interface CustomPacketPayload {
    fun type(): Type<out CustomPacketPayload>

    class Type<T : CustomPacketPayload>(val id: Identifier)
}
