// Stand-in for NeoForge's player events (not served here).
package net.neoforged.neoforge.event.entity.player

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.neoforged.bus.api.Event

abstract class PlayerEvent(val entity: Player) : Event() {
    class PlayerLoggedInEvent(entity: Player) : PlayerEvent(entity)
    class PlayerRespawnEvent(entity: Player) : PlayerEvent(entity)
    /**
     * Unlike NeoForge's Clone, this gives no isWasDeath flag.
     */
    class Clone(entity: Player, val original: Player) : PlayerEvent(entity)
}

class AttackEntityEvent(entity: Player, val target: Entity) : PlayerEvent(entity)
