// Stand-in for NeoForge's events (not served here).
package net.neoforged.neoforge.event

import com.mojang.brigadier.arguments.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.neoforged.bus.api.Event

/**
 * Unlike NeoForge's event, this one carries no command selection or build context.
 */
class RegisterCommandsEvent(val dispatcher: CommandDispatcher<CommandSourceStack>) : Event()
