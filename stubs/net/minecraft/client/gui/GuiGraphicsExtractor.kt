// Stand-in for Minecraft's GUI (not served here): no renderer; a frame records the texts, tooltip lines and entity
// previews that it draws, so that it can be printed.
package net.minecraft.client.gui

import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier

class GuiGraphicsExtractor {
    val drawn = mutableListOf<String>()

    fun fill(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) {}

    fun text(font: Font, text: String, x: Int, y: Int, color: Int) {
        drawn += text
    }

    fun centeredText(font: Font, text: String, x: Int, y: Int, color: Int) = text(font, text, x, y, color)

    fun tooltip(font: Font, lines: List<ClientTooltipComponent>, x: Int, y: Int, positioner: DefaultTooltipPositioner, background: Identifier?) {
        lines.forEach { drawn += "tooltip: ${it.text}" }
    }
}

/** Every character is 6 pixels wide. */
class Font {
    fun split(text: Component, width: Int): List<String> {
        val lines = mutableListOf<String>()
        for (word in text.string.split(" ")) {
            if (lines.isNotEmpty() && (lines.last().length + 1 + word.length) * 6 <= width) lines[lines.size - 1] += " $word"
            else lines += word
        }
        return lines
    }
}

/** Opens and closes screens, sized as a 854 x 480 window. */
class Gui {
    var screen: Screen? = null
        private set

    fun setScreen(screen: Screen?) {
        screen?.width = 854
        screen?.height = 480
        this.screen = screen
    }
}
