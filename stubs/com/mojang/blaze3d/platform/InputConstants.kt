// Stand-in for Mojang's input constants (not served here).
package com.mojang.blaze3d.platform

import org.lwjgl.glfw.GLFW

object InputConstants {
    const val KEY_R = GLFW.GLFW_KEY_R

    /**
     * Only KEYSYM here; Minecraft's enum also has SCANCODE and MOUSE.
     */
    enum class Type { KEYSYM }
}
