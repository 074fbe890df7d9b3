// Stand-in for Minecraft's inventory screen (not served here): the entity preview is recorded in the frame.
package net.minecraft.client.gui.screens.inventory

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.world.entity.LivingEntity

object InventoryScreen {
    @JvmStatic
    fun extractEntityInInventoryFollowsMouse(
        guiGraphics: GuiGraphicsExtractor, x1: Int, y1: Int, x2: Int, y2: Int, scale: Int, yOffset: Float, mouseX: Int, mouseY: Int, entity: LivingEntity
    ) {
        // Draws nothing, unlike Minecraft, which renders the entity.
        guiGraphics.drawn += "preview: ${entity.javaClass.simpleName} at scale $scale looking at $mouseX $mouseY"
    }
}
