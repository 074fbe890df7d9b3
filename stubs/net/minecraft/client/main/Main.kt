// Stand-in for the Minecraft game (not served here): an integrated server on a world folder with one player logged in,
// and the typed actions that trigger the mod's jobs. `main` reads them from standard input and prints what each changed.
package net.minecraft.client.main

import com.zalrilia.iourusraces.race.ClientRaceData
import com.zalrilia.iourusraces.race.PlayerRaceData
import net.minecraft.client.ClientPacketListener
import net.minecraft.client.KeyMapping
import net.minecraft.client.LocalPlayer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.core.BlockPos
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.tags.BlockTags
import net.minecraft.world.effect.MobEffect
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.entity.DamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Vec3
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.projectile.Projectile
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.EntityCollisionContext
import net.neoforged.fml.loading.ModLoader
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent
import org.lwjgl.glfw.GLFW
import java.nio.file.Path
import java.util.UUID

object Host {
    private val minecraft = Minecraft.getInstance()
    private val playerId = UUID.nameUUIDFromBytes("Player".toByteArray())
    private lateinit var folder: Path
    lateinit var server: MinecraftServer
    lateinit var player: ServerPlayer
    private var mouseX = 0
    private var mouseY = 0
    private var frame = GuiGraphicsExtractor()
    private val keys = mapOf(
        "r" to GLFW.GLFW_KEY_R, "t" to GLFW.GLFW_KEY_T, "w" to GLFW.GLFW_KEY_W, "s" to GLFW.GLFW_KEY_S, "up" to GLFW.GLFW_KEY_UP,
        "down" to GLFW.GLFW_KEY_DOWN, "enter" to GLFW.GLFW_KEY_ENTER, "escape" to GLFW.GLFW_KEY_ESCAPE
    )

    init {
        ModLoader.load()
    }

    /** Starts the integrated server on the world folder and logs the player in. */
    fun start(folder: Path) {
        this.folder = folder
        server = MinecraftServer(folder)
        player = ServerPlayer(server, playerId)
        minecraft.gui.setScreen(null)
        minecraft.player = LocalPlayer(playerId, ClientPacketListener { server.performCommand(player, it) })
        NeoForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(player))
    }

    fun run(action: String): List<String> {
        val before = state()
        val words = action.trim().split(" ")
        val argument = words.getOrElse(1) { "" }
        var result = emptyList<String>()
        when (words[0]) {
            "op" -> server.operators += player.uuid
            "tick" -> repeat(argument.toIntOrNull() ?: 1) {
                NeoForge.EVENT_BUS.post(PlayerTickEvent.Post(player))
                NeoForge.EVENT_BUS.post(ClientTickEvent.Post())
            }
            "key" -> keys.getValue(argument).let { key -> minecraft.gui.screen?.keyPressed(KeyEvent(key)) ?: KeyMapping.click(key) }
            "mouse" -> {
                mouseX = argument.toInt()
                mouseY = words[2].toInt()
            }
            "click" -> minecraft.gui.screen?.mouseClicked(MouseButtonEvent(mouseX.toDouble(), mouseY.toDouble()), false)
            "frame" -> result = frame.drawn
            "health" -> player.health = argument.toFloat()
            "fall" -> {
                player.grounded = false
                player.deltaMovement = Vec3(0.0, -0.6, 0.0)
            }
            "drink" -> player.addEffect(MobEffectInstance(MobEffect(argument), 3600, 0, false, true, true))
            "attack" -> NeoForge.EVENT_BUS.post(AttackEntityEvent(player, LivingEntity()))
            "arrow" -> result = listOf("arrow damage: " + NeoForge.EVENT_BUS.post(
                LivingIncomingDamageEvent(LivingEntity(), DamageSource(Projectile(player)), argument.toFloat())
            ).amount)
            "collide" -> {
                val block = BlockState(if (argument == "leaves") setOf(BlockTags.LEAVES) else setOf())
                val client = words.getOrNull(2) == "client"
                val shape = EntityCollisionContext(if (client) minecraft.player else player).getCollisionShape(block, player.level(), BlockPos(0, 64, 0))
                result = listOf("$argument for the ${if (client) "client" else "server"} player: $shape")
            }
            "die" -> {
                val original = player
                player = ServerPlayer(server, playerId)
                NeoForge.EVENT_BUS.post(PlayerEvent.Clone(player, original))
                NeoForge.EVENT_BUS.post(PlayerEvent.PlayerRespawnEvent(player))
            }
            "restart" -> {
                server.stop()
                start(folder)
            }
            else -> if (action.startsWith("/")) minecraft.player!!.connection.sendCommand(action.substring(1)) else result = listOf("unknown action: $action")
        }
        frame = GuiGraphicsExtractor().apply { minecraft.gui.screen?.extractRenderState(this, mouseX, mouseY, 0f) }
        return result + (state() - before.toSet()) + drain("message", player.messages) +
            drain("overlay", minecraft.player!!.overlayMessages) + drain("particles", player.level().particles)
    }

    fun state() = listOf(
        "race: ${PlayerRaceData.getRace(player)}",
        "client race: ${ClientRaceData.clientRace}",
        "max health: ${player.maxHealth}",
        "health: ${player.health}",
        "speed: %.3f".format(player.getAttribute(Attributes.MOVEMENT_SPEED)!!.value),
        "scale: %.2f".format(player.getAttribute(Attributes.SCALE)!!.value),
        "attack damage: ${player.getAttribute(Attributes.ATTACK_DAMAGE)!!.value}",
        "effects: ${player.activeEffects.keys}",
        "screen: ${minecraft.gui.screen?.title?.string ?: "none"}"
    )

    private fun drain(label: String, list: MutableList<String>) = list.map { "$label: $it" }.also { list.clear() }
}

/**
 * Minecraft's main parses launch options. Here the only argument used is the world folder, which
 * defaults to "world".
 */
fun main(args: Array<String>) {
    Host.start(Path.of(args.firstOrNull() ?: "world"))
    Host.state().forEach(::println)
    generateSequence(::readLine).forEach { action -> runCatching { Host.run(action) }.getOrElse { listOf("error: $it") }.forEach(::println) }
    Host.server.stop()
}
