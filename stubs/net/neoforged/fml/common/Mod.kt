// Stand-in for NeoForge's FML annotations (not served here).
package net.neoforged.fml.common

annotation class Mod(val value: String)

annotation class EventBusSubscriber(val modid: String)
