package com.zalrilia.iourusraces.race

/**
 * Client-side cache of the local player's race.
 */
object ClientRaceData {
    /**
     * Stays NONE until something assigns it; getRace returns this for every non-ServerPlayer.
     */
    var clientRace: Race = Race.NONE
}
