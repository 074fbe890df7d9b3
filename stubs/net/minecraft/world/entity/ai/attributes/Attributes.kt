// Stand-in for Minecraft's attributes (not served here): the value is the base plus the ADD_VALUE modifiers,
// plus the base times the ADD_MULTIPLIED_BASE modifiers.
package net.minecraft.world.entity.ai.attributes

import net.minecraft.resources.Identifier

class Attribute(val defaultValue: Double)

object Attributes {
    val MAX_HEALTH = Attribute(20.0)
    val MOVEMENT_SPEED = Attribute(0.1)
    val SCALE = Attribute(1.0)
    val ATTACK_DAMAGE = Attribute(1.0)
}

class AttributeModifier(val id: Identifier, val amount: Double, val operation: Operation) {
    enum class Operation { ADD_VALUE, ADD_MULTIPLIED_BASE }
}

class AttributeInstance(attribute: Attribute) {
    var baseValue = attribute.defaultValue
    private val modifiers = LinkedHashMap<Identifier, AttributeModifier>()

    /**
     * Not clamped to the attribute's range, unlike Minecraft.
     */
    val value: Double
        get() = baseValue + modifiers.values.sumOf {
            if (it.operation == AttributeModifier.Operation.ADD_VALUE) it.amount else baseValue * it.amount
        }

    fun addPermanentModifier(modifier: AttributeModifier) {
        modifiers[modifier.id] = modifier
    }

    fun removeModifier(id: Identifier) {
        modifiers.remove(id)
    }
}
