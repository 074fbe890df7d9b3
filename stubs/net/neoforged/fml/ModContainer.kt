// Stand-in for NeoForge's FML (not served here): only what Iourus Races and the stand-in host call.
package net.neoforged.fml

class ModContainer(modId: String)

/** Marks the events that are posted on the mod bus. */
interface IModBusEvent
