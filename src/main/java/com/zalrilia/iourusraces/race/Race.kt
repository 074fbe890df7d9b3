package com.zalrilia.iourusraces.race

/**
 * Defines the five fantasy races available in IouRusRaces.
 * Each race has its own stats that affect gameplay.
 *
 * @property scale The player model scale (1.0 = normal, <1.0 = smaller, >1.0 = larger)
 * @property maxHealth Maximum health points (20.0 = normal, 30.0 = +10 bonus health)
 * @property speedMultiplier Movement speed multiplier (1.0 = normal, >1.0 = faster)
 * @property attackMultiplier Attack damage multiplier (1.0 = normal, >1.0 = more damage)
 */
enum class Race(
    val scale: Float,
    val maxHealth: Double,
    val speedMultiplier: Double,
    val attackMultiplier: Float
) {
    HUMAN(scale = 1.0f, maxHealth = 20.0, speedMultiplier = 1.0, attackMultiplier = 1.0f),
    /**
     * Example: ORC health 28.0 becomes a +8 modifier, speed 0.9 becomes -10% of base, and scale
     * 1.3 becomes +30% of base.
     */
    ORC(scale = 1.3f, maxHealth = 28.0, speedMultiplier = 0.9, attackMultiplier = 1.4f),
    GOBLIN(scale = 0.55f, maxHealth = 15.0, speedMultiplier = 1.3, attackMultiplier = 0.8f),
    ELF(scale = 1.08f, maxHealth = 18.0, speedMultiplier = 1.1, attackMultiplier = 0.9f),
    DWARF(scale = 0.85f, maxHealth = 24.0, speedMultiplier = 0.9, attackMultiplier = 1.1f),
    /**
     * Same values as HUMAN, so RaceAttributes adds modifiers with a value of zero.
     */
    NONE(scale = 1.0f, maxHealth = 20.0, speedMultiplier = 1.0, attackMultiplier = 1.0f);
}
