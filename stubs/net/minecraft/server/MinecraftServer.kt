// Stand-in for Minecraft's server (not served here): a world folder, its saved data, one level, operators and commands.
package net.minecraft.server

import com.mojang.brigadier.arguments.CommandDispatcher
import com.mojang.brigadier.arguments.CommandSyntaxException
import net.minecraft.commands.CommandSourceStack
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.saveddata.DimensionDataStorage
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.RegisterCommandsEvent
import java.nio.file.Path
import java.util.UUID

class MinecraftServer(folder: Path) {
    val dataStorage = DimensionDataStorage(folder.resolve("data"))
    val overworld = ServerLevel(this)
    val operators = mutableSetOf<UUID>()
    private val commands = CommandDispatcher<CommandSourceStack>().also { NeoForge.EVENT_BUS.post(RegisterCommandsEvent(it)) }

    fun performCommand(player: ServerPlayer, command: String) {
        try {
            commands.execute(command, CommandSourceStack(player))
        } catch (e: CommandSyntaxException) {
            player.sendSystemMessage(Component.literal(e.message!!))
        }
    }

    /**
     * Only dirty data is saved here, while Minecraft's stop also shuts the server down.
     */
    fun stop() = dataStorage.save()
}
