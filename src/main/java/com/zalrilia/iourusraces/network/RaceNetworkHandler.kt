/*
 * Registers the race_sync payload for server-to-client delivery: syncRace sends the Race
 * constant's name, and the client handler maps it back to a Race and stores it in
 * ClientRaceData.clientRace.
 */
package com.zalrilia.iourusraces.network

import com.zalrilia.iourusraces.race.ClientRaceData
import com.zalrilia.iourusraces.race.Race
import net.minecraft.server.level.ServerPlayer
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.network.PacketDistributor
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent

@EventBusSubscriber(modid = "iourusraces")
object RaceNetworkHandler {
    @SubscribeEvent
    fun registerPayloads(event: RegisterPayloadHandlersEvent) {
        val registrar = event.registrar("1")
        // Server → Client: Sync race data
        registrar.playToClient(
            RaceSyncPayload.TYPE,
            RaceSyncPayload.STREAM_CODEC
        ) { payload, context ->
            context.enqueueWork {
                // Names are matched exactly, as syncRace sends race.name; an unknown name falls
                // back to Race.NONE rather than throwing.
                val race = try {
                    Race.valueOf(payload.raceName)
                } catch (_: Exception) {
                    Race.NONE
                }
                // Runs inside enqueueWork, so the store happens on the main thread, not the
                // network thread.
                ClientRaceData.clientRace = race
            }
        }
    }

    /**
     * Send race sync data from server to a specific player.
     */
    fun syncRace(player: ServerPlayer, race: Race) {
        PacketDistributor.sendToPlayer(player, RaceSyncPayload(race.name))
    }
}
