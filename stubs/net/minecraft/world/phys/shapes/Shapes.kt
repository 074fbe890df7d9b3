// Stand-in for Minecraft's collision shapes (not served here): every block is a full block, unless a mixin says otherwise.
package net.minecraft.world.phys.shapes

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.CollisionGetter
import net.minecraft.world.level.block.state.BlockState

class VoxelShape(private val name: String) {
    override fun toString() = name
}

object Shapes {
    private val EMPTY = VoxelShape("empty")
    private val BLOCK = VoxelShape("full block")

    @JvmStatic
    fun empty() = EMPTY

    @JvmStatic
    fun block() = BLOCK
}

class EntityCollisionContext(val entity: Entity?) {
    /**
     * Always a full block, unlike Minecraft, which asks the block state.
     */
    fun getCollisionShape(state: BlockState, collisionGetter: CollisionGetter, pos: BlockPos): VoxelShape = Shapes.block()
}
