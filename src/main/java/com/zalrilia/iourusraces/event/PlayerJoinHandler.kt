/*
 * Puts a server player's race into effect whenever they log in or respawn: the stored race is
 * read, its attributes are applied, and it is sent to that player's client. On clone, the race is
 * copied from the old player entity to its replacement, so a respawned player keeps their race.
 */
package com.zalrilia.iourusraces.event

import com.zalrilia.iourusraces.network.RaceNetworkHandler
import com.zalrilia.iourusraces.race.PlayerRaceData
import com.zalrilia.iourusraces.race.Race
import com.zalrilia.iourusraces.race.RaceAttributes
import net.minecraft.server.level.ServerPlayer
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.entity.player.PlayerEvent

object PlayerJoinHandler {
    @SubscribeEvent
    fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        val player = event.entity
        if (player !is ServerPlayer) return

        val race = PlayerRaceData.getRace(player)
        RaceAttributes.applyRaceAttributes(player, race)
        RaceNetworkHandler.syncRace(player, race)
    }

    @SubscribeEvent
    fun onPlayerRespawn(event: PlayerEvent.PlayerRespawnEvent) {
        val player = event.entity
        if (player !is ServerPlayer) return

        val race = PlayerRaceData.getRace(player)
        RaceAttributes.applyRaceAttributes(player, race)
        RaceNetworkHandler.syncRace(player, race)
    }

    @SubscribeEvent
    fun onPlayerClone(event: PlayerEvent.Clone) {
        PlayerRaceData.copyRace(event.original, event.entity)
    }
}
