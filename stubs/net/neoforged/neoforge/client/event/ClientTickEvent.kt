// Stand-in for NeoForge's client events (not served here).
package net.neoforged.neoforge.client.event

import net.minecraft.client.KeyMapping
import net.neoforged.bus.api.Event
import net.neoforged.fml.IModBusEvent

abstract class ClientTickEvent : Event() {
    class Post : ClientTickEvent()
}

/** Only the mappings registered here receive key presses. */
class RegisterKeyMappingsEvent : Event(), IModBusEvent {
    fun registerCategory(category: KeyMapping.Category) {}

    fun register(mapping: KeyMapping) {
        KeyMapping.ALL += mapping
    }
}
