// Stand-in for Minecraft's input events (not served here).
package net.minecraft.client.input

class KeyEvent(private val key: Int) {
    fun key() = key
}

class MouseButtonEvent(private val x: Double, private val y: Double) {
    fun x() = x

    fun y() = y
}
