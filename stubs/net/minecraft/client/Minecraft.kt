// Stand-in for Minecraft's client (not served here): the local player, its connection and the key mappings.
package net.minecraft.client

import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.world.entity.player.Player
import java.util.UUID

class Minecraft private constructor() {
    var player: LocalPlayer? = null
    val gui = Gui()

    companion object {
        private val INSTANCE = Minecraft()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

class ClientPacketListener(private val send: (String) -> Unit) {
    fun sendCommand(command: String) = send(command)
}

class LocalPlayer(uuid: UUID, val connection: ClientPacketListener) : Player(uuid) {
    val overlayMessages = mutableListOf<String>()

    fun sendOverlayMessage(message: Component) {
        overlayMessages += message.string
    }
}

class KeyMapping(name: String, type: InputConstants.Type, val key: Int, category: Category) {
    private var clicks = 0

    fun consumeClick() = (clicks > 0).also { if (it) clicks-- }

    class Category(val id: Identifier)

    companion object {
        val ALL = mutableListOf<KeyMapping>()

        /** A press reaches only the registered mappings of its key. */
        fun click(key: Int) = ALL.filter { it.key == key }.forEach { it.clicks++ }
    }
}
