// Stand-in for NeoForge's tick events (not served here).
package net.neoforged.neoforge.event.tick

import net.minecraft.world.entity.player.Player
import net.neoforged.bus.api.Event

/**
 * NeoForge also has Pre, and its class extends PlayerEvent.
 */
abstract class PlayerTickEvent(val entity: Player) : Event() {
    class Post(entity: Player) : PlayerTickEvent(entity)
}
