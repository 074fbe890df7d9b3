// Stand-in for NeoForge (not served here): the game bus is a real bus of net.neoforged:bus.
package net.neoforged.neoforge.common

import net.neoforged.bus.api.BusBuilder
import net.neoforged.bus.api.IEventBus

object NeoForge {
    @JvmField
    val EVENT_BUS: IEventBus = BusBuilder.builder().build()
}
