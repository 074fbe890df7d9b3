/*
 * Holds the client key category and the key mapping that opens the race menu, bound to R by
 * default and labelled by a translation key.
 */
package com.zalrilia.iourusraces.client

import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.client.KeyMapping
import net.minecraft.resources.Identifier

object RaceKeybinds {
    val CATEGORY = KeyMapping.Category(
        Identifier.fromNamespaceAndPath("iourusraces", "races")
    )

    val OPEN_RACE_MENU = KeyMapping(
        "key.iourusraces.open_race_menu",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_R,
        CATEGORY
    )
}
