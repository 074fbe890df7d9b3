package com.zalrilia.iourusraces.race

import net.minecraft.resources.Identifier
import net.minecraft.world.entity.ai.attributes.AttributeInstance
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.player.Player

/**
 * Manages player attributes (health, speed, scale) based on their selected race.
 * Uses AttributeModifiers to apply race-based stat bonuses and modifications.
 */
object RaceAttributes {

    /**
     * Fixed ids let removeAttributes find exactly these modifiers; changing one leaves modifiers
     * already on players unremovable.
     */
    private val HEALTH_ID = Identifier.fromNamespaceAndPath("iourusraces", "race_health")
    private val SPEED_ID = Identifier.fromNamespaceAndPath("iourusraces", "race_speed")
    private val SCALE_ID = Identifier.fromNamespaceAndPath("iourusraces", "race_scale")

    /**
     * Applies race-specific attributes to a player.
     * Removes previous modifiers to prevent accumulation, then applies new modifiers based on race.
     *
     * @param player The player to apply attributes to
     * @param race The race whose attributes should be applied
     */
    fun applyRaceAttributes(player: Player, race: Race) {
        // Must run first so that repeated calls replace these modifiers rather than stacking
        // duplicates under the same ids.
        removeAttributes(player)

        val healthAttr = player.getAttribute(Attributes.MAX_HEALTH)
        val speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED)
        val scaleAttr = player.getAttribute(Attributes.SCALE)

        healthAttr?.addPermanentModifier(
            AttributeModifier(HEALTH_ID, race.maxHealth - 20.0, AttributeModifier.Operation.ADD_VALUE)
        )

        // ADD_MULTIPLIED_BASE adds value × base: a speedMultiplier of 1.3 adds 0.3 × base, which
        // makes the player 30% faster.
        speedAttr?.addPermanentModifier(
            AttributeModifier(SPEED_ID, race.speedMultiplier - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
        )

        scaleAttr?.addPermanentModifier(
            AttributeModifier(SCALE_ID, race.scale - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
        )

        // Sets health to the new maximum, which also fully heals the player whenever the race is
        // applied.
        player.health = player.maxHealth
    }

    /**
     * Removes all custom race-based attribute modifiers from a player.
     *
     * @param player The player to remove attributes from
     */
    fun removeAttributes(player: Player) {
        removeModifier(player.getAttribute(Attributes.MAX_HEALTH), HEALTH_ID)
        removeModifier(player.getAttribute(Attributes.MOVEMENT_SPEED), SPEED_ID)
        removeModifier(player.getAttribute(Attributes.SCALE), SCALE_ID)
    }

    private fun removeModifier(attr: AttributeInstance?, id: Identifier) {
        attr?.removeModifier(id)
    }
}
