// Stand-in for Minecraft's mob effects (not served here).
package net.minecraft.world.effect

data class MobEffect(val name: String) {
    override fun toString() = name
}

object MobEffects {
    val NIGHT_VISION = MobEffect("night_vision")
    val JUMP_BOOST = MobEffect("jump_boost")
    val SLOW_FALLING = MobEffect("slow_falling")
    val HASTE = MobEffect("haste")
    val SPEED = MobEffect("speed")
}

/**
 * Duration is dropped. Minecraft's effects expire, but these never do.
 */
class MobEffectInstance(val effect: MobEffect, duration: Int, amplifier: Int, ambient: Boolean, val isVisible: Boolean, showIcon: Boolean)
