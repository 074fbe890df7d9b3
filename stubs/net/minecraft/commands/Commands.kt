// Stand-in for Minecraft's commands (not served here).
package net.minecraft.commands

import com.mojang.brigadier.arguments.ArgumentBuilder
import com.mojang.brigadier.arguments.StringArgumentType
import net.minecraft.server.level.ServerPlayer
import net.minecraft.server.permissions.PermissionSet

object Commands {
    fun literal(name: String) = ArgumentBuilder<CommandSourceStack>(name, false)

    fun argument(name: String, type: StringArgumentType) = ArgumentBuilder<CommandSourceStack>(name, true)
}

/**
 * This never throws, unlike Minecraft's, which throws for non-player sources.
 */
class CommandSourceStack(val playerOrException: ServerPlayer) {
    fun permissions() = PermissionSet(playerOrException.uuid in playerOrException.level().server.operators)
}
