/*
 * Entry point of the mod, constructed by the loader for the mod id iourusraces. During
 * construction it puts the player-join, race-command and race-ability handler objects on the
 * game-wide event bus and then logs that loading finished.
 */
package com.zalrilia.iourusraces

import com.zalrilia.iourusraces.event.PlayerJoinHandler
import com.zalrilia.iourusraces.event.RaceAbilityHandler
import com.zalrilia.iourusraces.event.RaceCommandHandler
import com.mojang.logging.LogUtils
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.common.NeoForge
import org.slf4j.Logger

@Mod(IourusRaces.MODID)
class IourusRaces(
    modEventBus: IEventBus,
    modContainer: ModContainer
) {
    companion object {
        const val MODID = "iourusraces"

        @JvmField
        val LOGGER: Logger = LogUtils.getLogger()
    }

    init {
        NeoForge.EVENT_BUS.register(PlayerJoinHandler)
        NeoForge.EVENT_BUS.register(RaceCommandHandler)
        NeoForge.EVENT_BUS.register(RaceAbilityHandler)

        LOGGER.info("Iourus Races loaded successfully.")
    }
}
