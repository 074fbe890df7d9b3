// Stand-in for Minecraft's player (not served here).
package net.minecraft.world.entity.player

import net.minecraft.world.entity.LivingEntity
import java.util.UUID

open class Player(uuid: UUID) : LivingEntity(uuid)
