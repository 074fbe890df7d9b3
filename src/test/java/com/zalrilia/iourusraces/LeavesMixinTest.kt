/*
 * Checks the leaves collision rule through Host's "collide" action, which asks
 * EntityCollisionContext for a block's shape with either the server player or the client's local
 * player. Only elves get full-block leaves. Every other race, and no race, get an empty shape.
 */
package com.zalrilia.iourusraces

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LeavesMixinTest : HostTest() {
    private fun leaves() = run("collide leaves", "collide leaves client").filter { it.startsWith("leaves") }

    @Test
    fun `leaves let every race but elves through, for the server and the client player`() {
        val empty = listOf("leaves for the server player: empty", "leaves for the client player: empty")
        assertEquals(empty, leaves())
        // Operator status lets /race reset clear each race so that the next one can be chosen.
        run("op")
        for (race in listOf("human", "orc", "goblin", "dwarf")) {
            run("/race $race")
            assertEquals(empty, leaves(), race)
            run("/race reset")
        }
        run("/race elf")
        assertEquals(listOf("leaves for the server player: full block", "leaves for the client player: full block"), leaves())
    }

    @Test
    fun `a stone block stays a full block`() {
        assertEquals(listOf("stone for the server player: full block"), run("collide stone"))
    }
}
