// Stand-in for NeoForge's FML annotations (not served here).
package net.neoforged.fml.common

import net.neoforged.api.distmarker.Dist

annotation class Mod(val value: String)

annotation class EventBusSubscriber(val modid: String, val value: Array<Dist> = [Dist.CLIENT, Dist.DEDICATED_SERVER])
