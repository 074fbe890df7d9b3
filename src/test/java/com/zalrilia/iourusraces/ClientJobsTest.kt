/*
 * Drives the client side of the races mod through Host, typing commands, key presses, mouse moves,
 * clicks, ticks and frame captures, then comparing the printed lines. Host.run returns the frame's
 * drawn text for "frame", then the state lines that changed and any messages, overlays and
 * particles sent, so each expected list names only what its actions altered. HostTest logs the
 * player in on a fresh world before every test.
 */
package com.zalrilia.iourusraces

import com.zalrilia.iourusraces.network.RaceSyncPayload
import com.zalrilia.iourusraces.race.ClientRaceData
import com.zalrilia.iourusraces.race.Race
import net.minecraft.client.main.Host
import net.neoforged.neoforge.network.PacketDistributor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ClientJobsTest : HostTest() {
    @Test
    fun `a synced unknown race name gives none`() {
        run("/race elf")
        // The race is ELF first, so a NONE result shows that the unknown name replaced the synced
        // race rather than leaving the old one.
        PacketDistributor.sendToPlayer(Host.player, RaceSyncPayload("WIZARD"))
        assertEquals(Race.NONE, ClientRaceData.clientRace)
    }

    @Test
    fun `the selection screen opens once by itself after login, and again with R`() {
        run("/race elf", "tick")
        // This logs in again on a new world folder with no saved data, so the tick below is the
        // one that opens the screen.
        Host.start(world.resolve("second"))
        assertEquals(listOf("screen: Select Race"), run("tick"))
        assertEquals(listOf("screen: none"), run("key escape", "tick"))
        // With no screen open, the key goes to KeyMapping.click, and T reaches no mapping the mod
        // acts on, so nothing changes.
        assertEquals(listOf<String>(), run("key t", "tick"))
        assertEquals(listOf("screen: Select Race"), run("key r", "tick"))
    }

    @Test
    fun `with a race, R shows a message and no screen`() {
        run("/race elf")
        // The effects line appears because this tick is the first since /race elf.
        assertEquals(listOf("effects: [night_vision, jump_boost]", "overlay: You already have a race."), run("key r", "tick"))
    }

    @Test
    fun `the screen draws the races, the selected card, the preview and the hovered race's tooltip`() {
        run("key r", "tick")
        // The mouse move must come first. Each action redraws the frame afterwards at the current
        // mouse position, and "frame" returns the frame drawn after the previous action.
        val frame = run("mouse 150 210", "frame")
        val expected = listOf(
            "RACE ENHANCEMENT", "Choose your origin", "Human", "Orc", "Goblin", "Elf", "Dwarf", "Height:", "1.0", "Health:", "20.0",
            "Speed:", "+ Balanced stats", "Balanced", "adventurers.", "preview: LocalPlayer at scale 48 looking at 150 210",
            "Use ↑/↓ or W/S to navigate · ENTER to confirm", "tooltip: Fierce warriors who grow"
        )
        // containsAll ignores order and extra lines, and the whole frame is printed when the check
        // fails.
        assertTrue(frame.containsAll(expected), frame.toString())
        assertTrue(run("mouse 10 10", "frame").none { it.startsWith("tooltip") })
    }

    @Test
    fun `keys move the selection around, a click selects a row and escape closes`() {
        run("key r", "tick")
        assertTrue("+ Mining bonus" in run("key w", "frame"))
        assertTrue("+ Balanced stats" in run("key s", "frame"))
        assertTrue("+ Massive strength" in run("mouse 150 210", "click", "frame"))
        // A click at 10 10 hits no row, so the orc-like card selected by the previous click stays.
        assertTrue("+ Massive strength" in run("mouse 10 10", "click", "frame"))
        assertEquals(listOf("screen: none"), run("key escape"))
    }

    @Test
    fun `enter sends the selected race to the server and closes the screen`() {
        run("key r", "tick")
        // Two downs from the first row reach the third drawn race (Human, Orc, Goblin), so Goblin
        // is sent. State lines come before the message.
        assertEquals(
            listOf("race: GOBLIN", "client race: GOBLIN", "max health: 15.0", "health: 15.0", "speed: 0.130", "scale: 0.55", "screen: none", "message: Now you are GOBLIN."),
            run("key down", "key down", "key enter")
        )
    }
}
