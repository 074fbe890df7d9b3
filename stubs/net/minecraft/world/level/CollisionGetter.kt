// Stand-in for Minecraft's level interfaces (not served here).
package net.minecraft.world.level

interface CollisionGetter
