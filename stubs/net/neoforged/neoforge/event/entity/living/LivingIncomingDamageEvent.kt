// Stand-in for NeoForge's living events (not served here).
package net.neoforged.neoforge.event.entity.living

import net.minecraft.world.entity.DamageSource
import net.minecraft.world.entity.LivingEntity
import net.neoforged.bus.api.Event

class LivingIncomingDamageEvent(val entity: LivingEntity, val source: DamageSource, var amount: Float) : Event()
