/*
 * Registers the race key category and the open-race-menu key mapping with the client during
 * key-mapping registration, so that ClientInputHandler can poll the mapping.
 */
package com.zalrilia.iourusraces.client

import com.zalrilia.iourusraces.IourusRaces
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent

@EventBusSubscriber(modid = IourusRaces.MODID, value = [Dist.CLIENT])
object ClientKeyRegister {

    @SubscribeEvent
    fun registerKeys(event: RegisterKeyMappingsEvent) {
        event.registerCategory(RaceKeybinds.CATEGORY)
        event.register(RaceKeybinds.OPEN_RACE_MENU)
    }
}
