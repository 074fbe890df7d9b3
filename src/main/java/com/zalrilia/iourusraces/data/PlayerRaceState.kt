/*
 * Keeps each player's race in world saved data, keyed by UUID, and converts it to and from a map
 * of UUID strings to race names under "player_races". get returns the one instance held in the
 * server's data storage, creating an empty one if none exists yet. setRace marks the state dirty
 * so the change is written on the next save, and getRace returns Race.NONE for players with no
 * entry.
 */
package com.zalrilia.iourusraces.data

import com.zalrilia.iourusraces.race.Race
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.resources.Identifier
import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.saveddata.SavedData
import net.minecraft.world.level.saveddata.SavedDataType
import java.util.UUID

class PlayerRaceState(
    val playerRaces: MutableMap<UUID, Race> = mutableMapOf()
) : SavedData() {

    fun setRace(uuid: UUID, race: Race) {
        playerRaces[uuid] = race
        setDirty()
    }

    fun getRace(uuid: UUID): Race {
        return playerRaces[uuid] ?: Race.NONE
    }

    companion object {
        private val RACE_CODEC: Codec<Race> =
            Codec.STRING.xmap(::decodeRace, Race::name)

        /**
         * The decoded map is copied into a HashMap so setRace can still write to it after a load.
         */
        private val PLAYER_RACES_CODEC: Codec<MutableMap<UUID, Race>> =
            Codec.unboundedMap(
                Codec.STRING.xmap(UUID::fromString, UUID::toString),
                RACE_CODEC
            ).xmap({ map -> HashMap(map) }, { map -> map })

        val CODEC: Codec<PlayerRaceState> =
            RecordCodecBuilder.create { instance ->
                instance.group(
                    PLAYER_RACES_CODEC
                        .fieldOf("player_races")
                        .forGetter(PlayerRaceState::playerRaces)
                ).apply(instance, ::PlayerRaceState)
            }

        val TYPE: SavedDataType<PlayerRaceState> = SavedDataType(
            Identifier.fromNamespaceAndPath("iourusraces", "player_races"),
            { PlayerRaceState() },
            CODEC,
            null
        )

        fun get(server: MinecraftServer): PlayerRaceState {
            return server.dataStorage.computeIfAbsent(TYPE)
        }

        /**
         * Unknown race names in old saves load as Race.NONE instead of failing the whole state.
         */
        private fun decodeRace(name: String): Race {
            return try {
                Race.valueOf(name)
            } catch (_: IllegalArgumentException) {
                Race.NONE
            }
        }
    }
}
