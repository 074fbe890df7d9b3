// Stand-in for Minecraft's projectiles (not served here).
package net.minecraft.world.entity.projectile

import net.minecraft.world.entity.Entity

class Projectile(val owner: Entity?) : Entity()
