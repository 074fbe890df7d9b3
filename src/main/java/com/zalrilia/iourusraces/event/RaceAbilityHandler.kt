/*
 * Gives each race its in-game traits, and each handler acts only for server players of the
 * matching race. Orcs gain attack damage that grows as their health drops, and they show spores at
 * or below half health. Elves, dwarves and goblins get hidden effects that are reapplied every
 * tick, and projectiles fired by elves hit harder. clearWrongEffects removes those hidden effects
 * each tick from players whose race does not grant them, which also cleans up after a race change.
 */
package com.zalrilia.iourusraces.event

import com.zalrilia.iourusraces.race.PlayerRaceData
import com.zalrilia.iourusraces.race.Race
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.effect.MobEffect
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.projectile.Projectile
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent

object RaceAbilityHandler {

    @SubscribeEvent
    fun onOrcAttack(event: AttackEntityEvent) {
        val player = event.entity
        if (player !is ServerPlayer) return
        if (PlayerRaceData.getRace(player) != Race.ORC) return
        if (event.target !is LivingEntity) return

        // Bonus d'attaque fixe, qui augmente quand la santé passe sous 50 %
        val currentHealthPct = player.health / player.maxHealth
        // Example: at 5 of 20 health the ratio is 0.25, so the bonus is 3 + 0.25 × 12 = 6 and base
        // damage becomes 7. Above half health the base is 4, and at zero health it would reach 10.
        val berserkBonus = if (currentHealthPct > 0.5f) {
            3.0
        } else {
            3.0 + (0.5f - currentHealthPct) * 12.0f
        }

        val attackAttribute = player.getAttribute(Attributes.ATTACK_DAMAGE)
        if (attackAttribute != null) {
            // The base value is overwritten, not added to, and it keeps the last value set until
            // the next orc attack.
            attackAttribute.baseValue = 1.0 + berserkBonus
        }


    }

    @SubscribeEvent
    fun onOrcLowHealthParticles(event: PlayerTickEvent.Post) {
        val player = event.entity
        if (player !is ServerPlayer) return
        if (PlayerRaceData.getRace(player) != Race.ORC) return

        val healthPct = player.health / player.maxHealth
        if (healthPct > 0.5f) return

        player.level().sendParticles(
            ParticleTypes.CRIMSON_SPORE,
            player.x,
            player.y + 1.0,
            player.z,
            6,
            0.35,
            0.45,
            0.35,
            0.01
        )
    }

    @SubscribeEvent
    fun onElfPassiveEffects(event: PlayerTickEvent.Post) {
        val player = event.entity
        if (player !is ServerPlayer) return
        if (PlayerRaceData.getRace(player) != Race.ELF) return

        // A duration of -1 makes the effect endless. Hidden particles (visible = false) mark it as
        // a race effect for removeRaceEffect.
        player.addEffect(MobEffectInstance(MobEffects.NIGHT_VISION, -1, 0, false, false, false))
        player.addEffect(MobEffectInstance(MobEffects.JUMP_BOOST, -1, 0, false, false, false))

        // Slow falling lasts 40 ticks and is renewed each tick while the player falls faster than
        // 0.45 blocks per tick, so it ends shortly after landing or slowing.
        if (!player.onGround() && player.deltaMovement.y < -0.45) {
            player.addEffect(MobEffectInstance(MobEffects.SLOW_FALLING, 40, 0, false, false, false))
        }
    }

    @SubscribeEvent
    fun onElfArrowDamage(event: LivingIncomingDamageEvent) {
        val direct = event.source.directEntity
        if (direct !is Projectile) return

        val owner = direct.owner
        if (owner !is ServerPlayer) return
        if (PlayerRaceData.getRace(owner) != Race.ELF) return

        // This applies to any projectile whose owner is an elf player, so 10 damage becomes 13.5.
        event.amount = event.amount * 1.35f
    }

    @SubscribeEvent
    fun onDwarfPassiveEffects(event: PlayerTickEvent.Post) {
        val player = event.entity
        if (player !is ServerPlayer) return
        if (PlayerRaceData.getRace(player) != Race.DWARF) return

        player.addEffect(MobEffectInstance(MobEffects.HASTE, -1, 0, false, false, false))
    }

    @SubscribeEvent
    fun onGoblinPassiveEffects(event: PlayerTickEvent.Post) {
        val player = event.entity
        if (player !is ServerPlayer) return
        if (PlayerRaceData.getRace(player) != Race.GOBLIN) return

        player.addEffect(MobEffectInstance(MobEffects.SPEED, -1, 0, false, false, false))
        // The 260-tick jump boost is renewed every tick, so it does not run out while the player
        // stays a goblin.
        player.addEffect(MobEffectInstance(MobEffects.JUMP_BOOST, 260, 0, false, false, false))
    }

    @SubscribeEvent
    fun clearWrongEffects(event: PlayerTickEvent.Post) {
        val player = event.entity
        if (player !is ServerPlayer) return

        val race = PlayerRaceData.getRace(player)

        if (race != Race.ELF) {
            removeRaceEffect(player, MobEffects.NIGHT_VISION)
            removeRaceEffect(player, MobEffects.SLOW_FALLING)
        }
        if (race != Race.DWARF) {
            removeRaceEffect(player, MobEffects.HASTE)
        }
        if (race != Race.GOBLIN) {
            removeRaceEffect(player, MobEffects.SPEED)
        }
        // Elves and goblins both get jump boost, so it is kept for either race.
        if (race != Race.GOBLIN && race != Race.ELF) {
            removeRaceEffect(player, MobEffects.JUMP_BOOST)
        }
    }

    // Seuls les effets de race sont cachés : ceux des potions et des balises restent
    private fun removeRaceEffect(player: ServerPlayer, effect: MobEffect) {
        // A missing effect gives null, which is not false, so nothing is removed.
        if (player.getEffect(effect)?.isVisible == false) player.removeEffect(effect)
    }
}
