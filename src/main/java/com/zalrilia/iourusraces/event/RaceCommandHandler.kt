/*
 * Builds the /race command tree when commands are registered: an admin-only reset branch, and a
 * word-argument branch that lets a player with no race pick one. Both branches work on the
 * player's stored race in PlayerRaceData, where Race.NONE means no race, and then apply attributes
 * for the resulting race through RaceAttributes. Each handler returns 1 on success and 0 when it
 * refuses, following the Brigadier result convention.
 */
package com.zalrilia.iourusraces.event

import com.zalrilia.iourusraces.race.PlayerRaceData
import com.zalrilia.iourusraces.race.Race
import com.zalrilia.iourusraces.race.RaceAttributes
import com.mojang.brigadier.arguments.StringArgumentType
import net.minecraft.commands.Commands
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.server.permissions.Permissions
import net.minecraft.world.effect.MobEffects
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.RegisterCommandsEvent

object RaceCommandHandler {
    @SubscribeEvent
    fun onRegisterCommands(event: RegisterCommandsEvent) {
        event.dispatcher.register(
            Commands.literal("race")
                // /race reset — admin only
                .then(
                    Commands.literal("reset")
                        .requires { it.permissions().hasPermission(Permissions.COMMANDS_ADMIN) }
                        .executes { context ->
                            val player = context.source.playerOrException
                            // Clears the stored race before applying attributes for Race.NONE, so
                            // the attributes match the race that is now stored.
                            PlayerRaceData.resetRace(player)
                            RaceAttributes.applyRaceAttributes(player, Race.NONE)
                            clearRaceEffects(player)
                            player.sendSystemMessage(Component.literal("Race reset."))
                            1
                        }
                )
                // /race <type> — any player, only if no race is set
                .then(
                    Commands.argument("type", StringArgumentType.word())
                        .executes { context ->
                            val player = context.source.playerOrException
                            val raceName = StringArgumentType.getString(context, "type")
                            val race = try {
                                // Input is uppercased before lookup, so "elf" resolves to ELF; a
                                // name with no matching constant throws and lands in the catch.
                                Race.valueOf(raceName.uppercase())
                            } catch (_: Exception) {
                                player.sendSystemMessage(Component.literal("Invalid race."))
                                return@executes 0
                            }

                            // NONE is refused explicitly, since valueOf accepts it and storing it
                            // would record a no-race value as a choice.
                            if (race == Race.NONE) {
                                player.sendSystemMessage(Component.literal("Invalid race."))
                                return@executes 0
                            }

                            val currentRace = PlayerRaceData.getRace(player)
                            // Only a player whose race is NONE may choose, so this branch never
                            // overwrites an existing race.
                            if (currentRace != Race.NONE) {
                                player.sendSystemMessage(Component.literal("You already have a race."))
                                return@executes 0
                            }

                            PlayerRaceData.setRace(player, race)
                            RaceAttributes.applyRaceAttributes(player, race)
                            player.sendSystemMessage(Component.literal("Now you are ${race.name}."))
                            1
                        }
                )
        )
    }

    /**
     * Removes the five effects named here whatever their source; the reset branch calls it after
     * the attributes are reapplied.
     */
    private fun clearRaceEffects(player: ServerPlayer) {
        player.removeEffect(MobEffects.NIGHT_VISION)
        player.removeEffect(MobEffects.SLOW_FALLING)
        player.removeEffect(MobEffects.HASTE)
        player.removeEffect(MobEffects.SPEED)
        player.removeEffect(MobEffects.JUMP_BOOST)
    }
}
