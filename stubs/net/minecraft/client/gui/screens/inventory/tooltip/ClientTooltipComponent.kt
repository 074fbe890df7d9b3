// Stand-in for Minecraft's tooltips (not served here).
package net.minecraft.client.gui.screens.inventory.tooltip

class ClientTooltipComponent(val text: String) {
    companion object {
        @JvmStatic
        fun create(text: String) = ClientTooltipComponent(text)
    }
}

class DefaultTooltipPositioner private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultTooltipPositioner()
    }
}
