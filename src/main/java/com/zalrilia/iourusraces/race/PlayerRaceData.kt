/*
 * Keeps each player's race by UUID in server-side state and sends every change to that player's
 * client, while non-server players read the client cache instead.
 */
package com.zalrilia.iourusraces.race

import com.zalrilia.iourusraces.data.PlayerRaceState
import com.zalrilia.iourusraces.network.RaceNetworkHandler
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player

/**
 * Central accessor for player race data.
 * Delegates to PlayerRaceState for server-side storage.
 * Handles syncing to the client via network packet.
 */
object PlayerRaceData {

    fun setRace(player: ServerPlayer, race: Race) {
        val server = player.level().server
        val state = PlayerRaceState.get(server)
        state.setRace(player.uuid, race)
        // Runs after the store, so the client mirrors the saved race.
        RaceNetworkHandler.syncRace(player, race)
    }

    fun resetRace(player: ServerPlayer) {
        setRace(player, Race.NONE)
    }

    fun getRace(player: Player): Race {
        if (player is ServerPlayer) {
            val server = player.level().server
            return PlayerRaceState.get(server).getRace(player.uuid)
        }
        // Any non-server Player gets the local cache, whoever it is.
        return ClientRaceData.clientRace
    }

    fun copyRace(oldPlayer: Player, newPlayer: Player) {
        // Copying only happens server-side, because setRace needs a ServerPlayer.
        if (newPlayer !is ServerPlayer) return
        val race = getRace(oldPlayer)
        setRace(newPlayer, race)
    }
}
