// Stand-in for Minecraft's screens (not served here).
package net.minecraft.client.gui.screens

import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component

open class Screen(val title: Component) {
    var width = 0
    var height = 0
    protected val font = Font()

    open fun extractRenderState(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {}

    open fun isPauseScreen() = true

    /**
     * Always false, whereas Minecraft's screen closes itself on Escape.
     */
    open fun keyPressed(event: KeyEvent) = false

    open fun mouseClicked(event: MouseButtonEvent, doubleClick: Boolean) = false
}
