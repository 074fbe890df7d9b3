/*
 * Runs once per client tick, after the tick, to open the race selection screen on the client. It
 * first drains every queued press of the race-menu key; each press either opens the screen or,
 * when a race is already set, shows an overlay message. It then opens the screen on its own once
 * while the client race is NONE. The openedThisSession flag stops that from repeating every tick,
 * and it clears again once a race is set.
 */
package com.zalrilia.iourusraces.client

import com.zalrilia.iourusraces.IourusRaces
import com.zalrilia.iourusraces.client.gui.RaceSelectionScreen
import com.zalrilia.iourusraces.race.ClientRaceData
import com.zalrilia.iourusraces.race.Race
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.ClientTickEvent

@EventBusSubscriber(modid = IourusRaces.MODID, value = [Dist.CLIENT])
object ClientInputHandler {

    private var openedThisSession = false

    @SubscribeEvent
    fun onClientTick(event: ClientTickEvent.Post) {
        val minecraft = Minecraft.getInstance()

        // With no player yet, the method returns before reading the key, so presses stay queued
        // until a player exists.
        val player = minecraft.player ?: return

        // consumeClick returns true once per pending press, so the loop handles every press since
        // the last tick.
        while (RaceKeybinds.OPEN_RACE_MENU.consumeClick()) {

            val currentRace = ClientRaceData.clientRace

            if (currentRace != Race.NONE) {
                player.sendOverlayMessage(
                    Component.literal("You already have a race.")
                )
                continue
            }

            minecraft.gui.setScreen(RaceSelectionScreen())
        }

        val currentRace = ClientRaceData.clientRace

        // Closing the screen with Escape leaves the flag true, so the screen is not forced open
        // again on the next tick.
        if (currentRace == Race.NONE && !openedThisSession) {
            openedThisSession = true
            minecraft.gui.setScreen(RaceSelectionScreen())
        }

        // Clearing the flag means that if the race later reads NONE again, the screen opens
        // automatically once more.
        if (currentRace != Race.NONE) {
            openedThisSession = false
        }
    }
}
