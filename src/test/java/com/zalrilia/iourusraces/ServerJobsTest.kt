/*
 * Exercises the server side of the races mod through Host: the /race command and its admin reset,
 * per-race attributes and effects, the orc's attack and spores, the elf's arrows and falling,
 * saving and respawning. Each run returns only the state lines that changed, plus messages and
 * particles. Host.state gives every line where whole states are compared.
 */
package com.zalrilia.iourusraces

import com.zalrilia.iourusraces.race.ClientRaceData
import com.zalrilia.iourusraces.race.Race
import net.minecraft.client.main.Host
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path

class ServerJobsTest : HostTest() {
    @Test
    fun `the mod loads`() {
        assertTrue("Iourus Races loaded successfully." in Files.readString(Path.of("target/host.log")))
    }

    @Test
    fun `a player chooses a race once`() {
        assertEquals(
            listOf("race: ELF", "client race: ELF", "max health: 18.0", "health: 18.0", "speed: 0.110", "scale: 1.08", "message: Now you are ELF."),
            run("/race elf")
        )
        // A second choice changes no state line; only the refusal message comes back.
        assertEquals(listOf("message: You already have a race."), run("/race orc"))
    }

    @Test
    fun `an unknown race and none are invalid`() {
        assertEquals(listOf("message: Invalid race.", "message: Invalid race."), run("/race wizard", "/race none"))
    }

    @Test
    fun `only an admin resets the race, its attributes and its effects`() {
        run("/race elf", "tick")
        // Without op, PermissionSet grants no admin permission, and the reply is the dispatcher's
        // unknown-command message.
        assertEquals(listOf("message: Unknown or incomplete command: race reset"), run("/race reset"))
        assertEquals(
            listOf("race: NONE", "client race: NONE", "max health: 20.0", "health: 20.0", "speed: 0.100", "scale: 1.00", "effects: []", "message: Race reset."),
            run("op", "/race reset")
        )
    }

    @Test
    fun `an orc hits harder and sheds spores from half health down`() {
        assertEquals(listOf<String>(), run("attack"))
        run("/race orc")
        assertEquals(listOf("attack damage: 4.0"), run("attack"))
        assertEquals(listOf("health: 15.0"), run("health 15", "attack", "tick"))
        // At 15 the attack changes nothing. At 7 the damage rises from 4.0 to 7.0, and the spores
        // appear one block above the player's default 0, 64, 0.
        assertEquals(listOf("health: 7.0", "attack damage: 7.0", "particles: 6 crimson_spore at 0.0 65.0 0.0"), run("health 7", "attack", "tick"))
    }

    @Test
    fun `an elf sees at night, jumps, falls slowly when falling fast and shoots harder`() {
        assertEquals(listOf("arrow damage: 10.0"), run("arrow 10"))
        run("/race elf")
        assertEquals(listOf("effects: [night_vision, jump_boost]"), run("tick"))
        // The fall action clears grounded and sets a downward speed of 0.6.
        assertEquals(listOf("effects: [night_vision, jump_boost, slow_falling]"), run("fall", "tick"))
        // 13.5 is the unraced 10.0 times 1.35.
        assertEquals(listOf("arrow damage: 13.5"), run("arrow 10"))
    }

    @Test
    fun `a tick leaves a dwarf only haste and the potions it drinks`() {
        run("/race dwarf")
        for (effect in listOf(MobEffects.NIGHT_VISION, MobEffects.SLOW_FALLING, MobEffects.SPEED, MobEffects.JUMP_BOOST)) {
            // These are added hidden (isVisible false), while the drink action adds a visible
            // effect. The tick below clears the former and keeps the latter.
            Host.player.addEffect(MobEffectInstance(effect, 100, 0, false, false, false))
        }
        run("tick")
        assertEquals(setOf(MobEffects.HASTE), Host.player.activeEffects.keys)
        assertEquals(listOf("effects: [haste, speed]"), run("drink speed", "tick"))
    }

    @Test
    fun `a goblin is fast and jumps`() {
        // The filter is needed because /race also reports race, health, speed and scale lines.
        assertEquals(listOf("effects: [speed, jump_boost]"), run("/race goblin", "tick").filter { it.startsWith("effects") })
    }

    @Test
    fun `the race is saved with the world`() {
        run("/race goblin")
        val before = Host.state()
        // Clearing the client copy means that equal states after the restart show the login sent
        // the saved race again.
        ClientRaceData.clientRace = Race.NONE
        run("restart")
        assertEquals(before, Host.state())
    }

    @Test
    fun `an unknown race in the saved world is none`() {
        run("/race orc")
        Host.server.stop()
        // This overwrites the file that stop just saved, named namespace_path.json by
        // DimensionDataStorage, with an unknown race name for this player.
        Files.writeString(world.resolve("data/iourusraces_player_races.json"), """{"player_races":{"${Host.player.uuid}":"WIZARD"}}""")
        Host.start(world)
        assertEquals("race: NONE", Host.state()[0])
    }

    @Test
    fun `a player respawns with the race and its attributes`() {
        run("/race dwarf", "health 3")
        // The new ServerPlayer starts at 20 health. Only health shows, rising from 3 to 24.0,
        // because the other attributes already held the dwarf values before death.
        assertEquals(listOf("health: 24.0"), run("die"))
    }
}
