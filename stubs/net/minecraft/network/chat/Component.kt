// Stand-in for Minecraft's chat components (not served here): plain text.
package net.minecraft.network.chat

class Component private constructor(val string: String) {
    companion object {
        @JvmStatic
        fun literal(text: String) = Component(text)
    }
}
