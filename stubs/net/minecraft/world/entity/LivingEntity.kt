// Stand-in for Minecraft's entities (not served here): position, motion, attributes with a player's defaults, health, effects.
package net.minecraft.world.entity

import net.minecraft.world.effect.MobEffect
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeInstance
import net.minecraft.world.entity.ai.attributes.Attributes
import java.util.UUID

data class Vec3(val x: Double, val y: Double, val z: Double)

open class Entity(val uuid: UUID = UUID.randomUUID()) {
    var x = 0.0
    var y = 64.0
    var z = 0.0
    var deltaMovement = Vec3(0.0, 0.0, 0.0)
    var grounded = true

    fun onGround() = grounded
}

open class LivingEntity(uuid: UUID = UUID.randomUUID()) : Entity(uuid) {
    private val attributes = listOf(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.SCALE, Attributes.ATTACK_DAMAGE)
        .associateWith { AttributeInstance(it) }
    val activeEffects = LinkedHashMap<MobEffect, MobEffectInstance>()

    val maxHealth get() = attributes.getValue(Attributes.MAX_HEALTH).value.toFloat()
    var health = maxHealth
        set(value) {
            field = value.coerceIn(0f, maxHealth)
        }

    fun getAttribute(attribute: Attribute): AttributeInstance? = attributes[attribute]

    /**
     * This replaces an existing instance outright, whereas Minecraft's addEffect merges it,
     * keeping the stronger or longer effect.
     */
    fun addEffect(effect: MobEffectInstance) = activeEffects.put(effect.effect, effect) == null

    fun getEffect(effect: MobEffect) = activeEffects[effect]

    fun removeEffect(effect: MobEffect) = activeEffects.remove(effect) != null
}

class DamageSource(val directEntity: Entity?)
