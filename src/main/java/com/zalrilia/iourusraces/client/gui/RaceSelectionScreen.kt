/*
 * Full-screen menu for choosing one of the races other than NONE. It shows a clickable list, a
 * card with a player preview, stats, traits and a description, and a hover tooltip. On each frame
 * extractRenderState first recomputes the layout fields from the current screen size and then
 * draws in a fixed order. drawRaceList sets hoveredRace, which drawRaceTooltip reads later in the
 * same frame. The list, mouseClicked and the card all share selectedIndex, and confirming sends a
 * race command and closes the screen.
 */
package com.zalrilia.iourusraces.client.gui

import com.zalrilia.iourusraces.race.Race
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.InventoryScreen
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component
import org.lwjgl.glfw.GLFW

class RaceSelectionScreen : Screen(Component.literal("Select Race")) {

    /**
     * The list, the click hit-test, the card and confirmRace all index this same list, so
     * positions must match across them.
     */
    private val races = Race.entries.filter { it != Race.NONE }

    /**
     * The index stays within 0 until races.size - 1. Click assignment and the modular arithmetic
     * in keyPressed keep it there.
     */
    private var selectedIndex = 0
    /**
     * Reset and set on every frame by drawRaceList and read by drawRaceTooltip; null means no
     * tooltip is drawn.
     */
    private var hoveredRace: Race? = null
    // Layout
    private var listX = 0
    private var listY = 0
    private var listW = 0
    private var buttonH = 0
    private var gap = 0

    private var cardX = 0
    private var cardY = 0
    private var cardW = 0
    private var cardH = 0

    override fun extractRenderState(
        guiGraphics: GuiGraphicsExtractor,
        mouseX: Int,
        mouseY: Int,
        partialTick: Float
    ) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick)

        // The layout is recomputed on every frame, so a resize takes effect at once. mouseClicked
        // hit-tests against the values from the last frame.
        calcLayout()

        // A hex literal above the Int range, such as 0xFF050509, is typed Long in Kotlin, so
        // toInt() turns it into an Int with the same 32 bits; literals that fit in an Int, such as
        // 0x66101018, need no conversion.
        guiGraphics.fill(
            0,
            0,
            width,
            height,
            0xFF050509.toInt()
        )

        drawTitle(guiGraphics)
        drawRaceList(guiGraphics, mouseX, mouseY)
        drawRaceCard(guiGraphics,mouseX,mouseY)
        drawFooter(guiGraphics)
        drawRaceTooltip(guiGraphics, mouseX, mouseY)
    }

    private fun calcLayout() {
        val footerH = 26
        val usableHeight = height - footerH

        // For example, a height of 480 gives 1.0, which is clamped to 0.82. Then listW = 139,
        // buttonH = 27, gap = 7, cardW = 426, cardH = 278 and betweenSpace = 53.
        val scaleFactor = (height / 480.0).coerceIn(0.58, 0.82)

        listW = (170 * scaleFactor).toInt()
        buttonH = (34 * scaleFactor).toInt()
        gap = (9 * scaleFactor).toInt().coerceAtLeast(5)

        cardW = (520 * scaleFactor).toInt()
        cardH = (340 * scaleFactor).toInt()

        val betweenSpace = (65 * scaleFactor).toInt()
        val totalWidth = listW + betweenSpace + cardW

        // The list and the card are centred as one block of width totalWidth (618 at the sizes
        // above), moved 10 pixels left; the card starts after the list plus betweenSpace.
        listX = (width / 2) - (totalWidth / 2) - 10
        cardX = listX + listW + betweenSpace

        // The card is centred in the height above the footer and then moved 10 pixels down.
        cardY = (usableHeight / 2) - (cardH / 2) + 10

        // There are n buttons and n - 1 gaps between them. With five races at height 480 this
        // gives 5 × 27 + 4 × 7 = 163, and listY = 227 - 81 + 25 = 171.
        val listHeight = races.size * buttonH + (races.size - 1) * gap
        listY = (usableHeight / 2) - (listHeight / 2) + 25
    }

    private fun drawTitle(guiGraphics: GuiGraphicsExtractor) {
        val centerTitleX = listX + listW / 2
        // The title sits 68 pixels above the card but never above y = 16.
        val titleY = (cardY - 68).coerceAtLeast(16)

        guiGraphics.centeredText(
            this.font,
            "RACE ENHANCEMENT",
            centerTitleX,
            titleY,
            0xFFD6A93A.toInt()
        )

        guiGraphics.fill(
            centerTitleX - 100,
            titleY + 14,
            centerTitleX + 100,
            titleY + 15,
            0x663C2A10
        )

        guiGraphics.centeredText(
            this.font,
            "Choose your origin",
            centerTitleX,
            titleY + 24,
            0xFFB8B8C8.toInt()
        )
    }

    private fun drawRaceList(
        guiGraphics: GuiGraphicsExtractor,
        mouseX: Int,
        mouseY: Int
    ) {
        // The reset comes before the loop, so a mouse outside every button leaves no tooltip on
        // this frame.
        hoveredRace = null

        guiGraphics.text(
            this.font,
            "Races",
            listX,
            listY - 28,
            0xFFD6A93A.toInt()
        )

        for (i in races.indices) {
            val y = listY + i * (buttonH + gap)
            val selected = i == selectedIndex
            // Both ranges include their end points, so the bottom edge of one button and the top
            // edge of the next are both hit zones.
            val hovered =
                mouseX in listX..(listX + listW) &&
                        mouseY in y..(y + buttonH)

            if (hovered) {
                hoveredRace = races[i]
            }

            // Selection takes priority over hover, so a hovered selected button keeps its selected
            // background.
            val bg = when {
                selected -> 0xDD4A371A.toInt()
                hovered -> 0xAA171722.toInt()
                else -> 0x66101018
            }

            guiGraphics.fill(
                listX,
                y,
                listX + listW,
                y + buttonH,
                bg
            )

            // The selected button gets a 7-pixel accent strip and a full border; the other buttons
            // get only a 4-pixel strip.
            if (selected) {
                guiGraphics.fill(
                    listX,
                    y,
                    listX + 7,
                    y + buttonH,
                    0xFFD6A93A.toInt()
                )

                drawBorder(
                    guiGraphics,
                    listX,
                    y,
                    listW,
                    buttonH,
                    0xFFD6A93A.toInt()
                )
            } else {
                guiGraphics.fill(
                    listX,
                    y,
                    listX + 4,
                    y + buttonH,
                    0x884A371A.toInt()
                )
            }

            // The offset of -4 roughly centres the line of text in the button vertically.
            guiGraphics.centeredText(
                this.font,
                prettyName(races[i]),
                listX + listW / 2,
                y + buttonH / 2 - 4,
                if (selected) 0xFFFFFFFF.toInt() else 0xFF77778A.toInt()
            )
        }
    }

    private fun drawRaceCard(
        guiGraphics: GuiGraphicsExtractor,
        mouseX: Int,
        mouseY: Int
    ) {
        val race = races[selectedIndex]

        // The shadow rectangle is offset by 5 pixels and drawn first, so the card covers all of it
        // except the right and bottom edges.
        guiGraphics.fill(cardX + 5, cardY + 5, cardX + cardW + 5, cardY + cardH + 5, 0x66000000)
        guiGraphics.fill(cardX, cardY, cardX + cardW, cardY + cardH, 0xCC080811.toInt())
        drawBorder(guiGraphics, cardX, cardY, cardW, cardH, 0xFFD6A93A.toInt())

        guiGraphics.text(
            font,
            prettyName(race),
            cardX + 150,
            cardY + 10,
            0xFFD6A93A.toInt()
        )

        guiGraphics.fill(cardX + 34, cardY + 20, cardX + cardW - 34, cardY + 21, 0x884A371A.toInt())

        // dividerX separates the preview column on the left from the stats on the right, and
        // drawDescription also centres its text between cardX and dividerX.
        val dividerX = cardX + 165

        // The preview follows the mouse position
        renderPlayerPreview(guiGraphics, race, mouseX, mouseY)
        guiGraphics.fill(dividerX, cardY + 48, dividerX + 1, cardY + cardH - 52, 0x774A371A)

        val rightPanelX = dividerX + 18
        val valueX = rightPanelX + 62

        // textY is a running cursor. Each row advances it by 18, sections by 28 and trait lines by
        // 15.
        var textY = cardY + 30

        // Sección Atributos
        guiGraphics.text(font, "Attributes", rightPanelX, textY, 0xFFD6A93A.toInt())
        textY += 22
        guiGraphics.text(font, "Height:", rightPanelX, textY, 0xFFC8C8FF.toInt())
        // The values are printed as raw toString() output of the race fields, with no formatting
        // or units.
        guiGraphics.text(font, race.scale.toString(), valueX, textY, 0xFFC8C8FF.toInt())
        textY += 18
        guiGraphics.text(font, "Health:", rightPanelX, textY, 0xFFFF7777.toInt())
        guiGraphics.text(font, race.maxHealth.toString(), valueX, textY, 0xFFFF7777.toInt())
        textY += 18
        guiGraphics.text(font, "Speed:", rightPanelX, textY, 0xFF55FF55.toInt())
        guiGraphics.text(font, race.speedMultiplier.toString(), valueX, textY, 0xFF55FF55.toInt())

        textY += 28

        // Sección Rasgos
        guiGraphics.text(font, "Traits", rightPanelX, textY, 0xFFD6A93A.toInt())
        textY += 20

        // The when lists every entry of Race. NONE draws nothing and cannot be selected here,
        // because races excludes it.
        when (race) {
            Race.ELF -> {
                guiGraphics.text(font, "+ Bow damage", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "+ Faster movement", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "- Less health", rightPanelX, textY, 0xFFFF5555.toInt())
            }
            Race.DWARF -> {
                guiGraphics.text(font, "+ More health", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "+ Mining bonus", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "- Slower movement", rightPanelX, textY, 0xFFFF5555.toInt())
            }
            Race.HUMAN -> { guiGraphics.text(font, "+ Balanced stats", rightPanelX, textY, 0xFF55FF55.toInt()) }
            Race.ORC -> {
                guiGraphics.text(font, "+ Massive strength", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "+ More health", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "- Slower attacks", rightPanelX, textY, 0xFFFF5555.toInt())
            }
            Race.GOBLIN -> {
                guiGraphics.text(font, "+ Fast movement", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "+ Small hitbox", rightPanelX, textY, 0xFF55FF55.toInt())
                textY += 15
                guiGraphics.text(font, "- Very low health", rightPanelX, textY, 0xFFFF5555.toInt())
            }
            Race.NONE -> {}
        }

        drawDescription(guiGraphics, race, dividerX)
    }

    private fun renderPlayerPreview(
        guiGraphics: GuiGraphicsExtractor,
        race: Race,
        mouseX: Int,
        mouseY: Int
    ) {
        val mc = Minecraft.getInstance()
        // Without a local player no preview is drawn, but the rest of the card still is.
        val player = mc.player ?: return

        // This is the per-race size handed to the entity renderer; for example, ORC at 60 draws
        // larger than GOBLIN at 40.
        val scale = when (race) {
            Race.ELF -> 55
            Race.DWARF -> 42
            Race.HUMAN -> 48
            Race.ORC -> 60
            Race.GOBLIN -> 40
            Race.NONE -> 48
        }

        // The entity is drawn inside the box from (cardX + 20, cardY - 10) to (cardX + 150, cardY
        // + 185) and turns to face the mouse position.
        InventoryScreen.extractEntityInInventoryFollowsMouse(
            guiGraphics,
            cardX + 20,
            cardY - 10,
            cardX + 150,
            cardY + 185,
            scale,
            0.0f,
            mouseX,
            mouseY,
            player
        )
    }

    private fun drawDescription(
        guiGraphics: GuiGraphicsExtractor,
        race: Race,
        dividerX: Int
    ) {
        // The description starts 45 pixels above the bottom of the card.
        val descY = cardY + cardH - 45
        val description = when (race) {
            Race.ELF -> "Agile archers with great mobility."
            Race.DWARF -> "Resistant miners with endurance."
            Race.HUMAN -> "Balanced adventurers."
            Race.ORC -> "Savage warriors with immense strength."
            Race.GOBLIN -> "Tiny agile inventors and explorers."
            Race.NONE -> ""
        }

        // The dark band runs from cardX + 18 to 18 pixels short of the divider and is 20 pixels
        // tall.
        guiGraphics.fill(cardX + 18, descY - 6, dividerX - 18, descY + 14, 0x66000000)

        // The text wraps at a width of 120. Each following line is drawn 10 pixels lower, centred
        // halfway between cardX and dividerX.
        val lines = font.split(Component.literal(description), 120)
        for ((index, line) in lines.withIndex()) {
            guiGraphics.centeredText(
                font,
                line,
                (cardX + dividerX) / 2,
                descY + (index * 10),
                0xFFB8B8C8.toInt()
            )
        }
    }

    private fun drawFooter(
        guiGraphics: GuiGraphicsExtractor
    ) {
        // The footer height of 26 matches footerH in calcLayout, which keeps the list and the card
        // above it; the two values must change together.
        guiGraphics.fill(
            0,
            height - 26,
            width,
            height,
            0xCC000000.toInt()
        )

        guiGraphics.centeredText(
            this.font,
            "Use ↑/↓ or W/S to navigate · ENTER to confirm",
            width / 2,
            height - 14,
            0xFF77778A.toInt()
        )
    }

    /**
     * Each edge is a 1-pixel fill inside the given rectangle, so the border never extends past x +
     * width or y + height.
     */
    private fun drawBorder(
        guiGraphics: GuiGraphicsExtractor,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        color: Int
    ) {
        guiGraphics.fill(x, y, x + width, y + 1, color)
        guiGraphics.fill(x, y + height - 1, x + width, y + height, color)
        guiGraphics.fill(x, y, x + 1, y + height, color)
        guiGraphics.fill(x + width - 1, y, x + width, y + height, color)
    }

    /**
     * Turns the enum name into lower case with a capital first letter, for example GOBLIN becomes
     * Goblin.
     */
    private fun prettyName(
        race: Race
    ): String = race.name
        .lowercase()
        .replaceFirstChar { it.uppercase() }

    // Función para los datos del Tooltip de la lista izquierda
    private fun getRaceTooltip(race: Race): MutableList<ClientTooltipComponent> {
        // NONE yields an empty text, but drawRaceTooltip never receives NONE, because races
        // excludes it.
        val text = when (race) {
            Race.ELF -> "Graceful forest dwellers gifted with night vision and the ability to walk across leaves."
            Race.DWARF -> "Sturdy and resilient, dwarves are natural miners who excel beneath the earth."
            Race.HUMAN -> "Adaptable and versatile, humans are well-balanced and ready to face any challenge."
            Race.ORC -> "Fierce warriors who grow increasingly powerful as their health falls below half."
            Race.GOBLIN -> "Small and elusive, goblins rely on superior speed and agility to stay one step ahead."
            Race.NONE -> ""
        }

        // The text wraps at a width of 180 and each wrapped line becomes one tooltip component.
        val lines = this.font.split(Component.literal(text), 180)

        return lines.map { ClientTooltipComponent.create(it) }.toMutableList()
    }

    // Draws the tooltip of the hovered race in the list
    private fun drawRaceTooltip(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int) {
        // A tooltip is drawn only when drawRaceList found a hovered button on this frame.
        val race = hoveredRace ?: return
        val components = getRaceTooltip(race)

        guiGraphics.tooltip(
            this.font,
            components,
            mouseX,
            mouseY,
            DefaultTooltipPositioner.INSTANCE,
            null
        )
    }

    /**
     * Returning false keeps the game running while the menu is open.
     */
    override fun isPauseScreen(): Boolean = false

    override fun keyPressed(
        event: KeyEvent
    ): Boolean = when (event.key()) {
        GLFW.GLFW_KEY_DOWN,
        GLFW.GLFW_KEY_S -> {
            // Moving down wraps from the last index to the first; with five races, (4 + 1) % 5 =
            // 0.
            selectedIndex = (selectedIndex + 1) % races.size
            true
        }

        GLFW.GLFW_KEY_UP,
        GLFW.GLFW_KEY_W -> {
            // Kotlin's % keeps the sign of the dividend, so races.size is added first. From index
            // 0 this gives (0 - 1 + 5) % 5 = 4 instead of -1.
            selectedIndex =
                (selectedIndex - 1 + races.size) % races.size

            true
        }

        GLFW.GLFW_KEY_ENTER,
        GLFW.GLFW_KEY_KP_ENTER -> {
            confirmRace()

            true
        }

        GLFW.GLFW_KEY_ESCAPE -> {
            // Escape closes the screen without choosing a race; ClientInputHandler does not reopen
            // it while its flag stays set.
            Minecraft.getInstance().gui.setScreen(null)

            true
        }

        else -> super.keyPressed(event)
    }

    override fun mouseClicked(
        event: MouseButtonEvent,
        doubleClick: Boolean
    ): Boolean {
        // The event gives Double coordinates, which are compared directly with the Int layout
        // fields.
        val mouseX = event.x()
        val mouseY = event.y()

        // This hit-test repeats the button geometry of drawRaceList and depends on the layout
        // fields from the last rendered frame.
        for (i in races.indices) {

            val y =
                listY + i * (buttonH + gap)

            val clicked =
                mouseX >= listX && mouseX <= listX + listW &&
                        mouseY >= y && mouseY <= y + buttonH

            // The first matching button wins. A click only selects a race; confirming still needs
            // Enter.
            if (clicked) {
                selectedIndex = i

                return true
            }
        }

        return super.mouseClicked(event, doubleClick)
    }

    private fun confirmRace() {
        val race = races[selectedIndex]

        // The command text is sent without a leading slash, for example "race elf". If the player
        // or connection is null nothing is sent, yet the screen still closes.
        Minecraft.getInstance()
            .player
            ?.connection
            ?.sendCommand(
                "race ${race.name.lowercase()}"
            )

        // The screen closes right after sending, without waiting for any answer to the command.
        Minecraft.getInstance()
            .gui
            .setScreen(null)
    }
}
