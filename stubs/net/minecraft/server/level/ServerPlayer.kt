// Stand-in for Minecraft's server player and level (not served here): they keep the messages and particles sent.
package net.minecraft.server.level

import net.minecraft.network.chat.Component
import net.minecraft.server.MinecraftServer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.CollisionGetter
import java.util.UUID

class ServerLevel(val server: MinecraftServer) : CollisionGetter {
    val particles = mutableListOf<String>()

    fun sendParticles(type: String, x: Double, y: Double, z: Double, count: Int, dx: Double, dy: Double, dz: Double, speed: Double) {
        // Records a line instead of sending packets; spread and speed are ignored.
        particles += "$count $type at %.1f %.1f %.1f".format(x, y, z)
    }
}

class ServerPlayer(private val server: MinecraftServer, uuid: UUID) : Player(uuid) {
    val messages = mutableListOf<String>()

    fun level() = server.overworld

    fun sendSystemMessage(message: Component) {
        messages += message.string
    }
}
