package com.zalrilia.iourusraces.mixin

import com.zalrilia.iourusraces.race.PlayerRaceData
import com.zalrilia.iourusraces.race.Race
import net.minecraft.core.BlockPos
import net.minecraft.tags.BlockTags
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.CollisionGetter
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.EntityCollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

/**
 * Makes leaf blocks ignore entity collision for non-Elf races.
 * This Mixin injects at HEAD of getCollisionShape, so we can intercept
 * the collision check before the shape is computed.
 *
 * For leaf blocks:
 * - ELF: return the actual leaf collision shape (normal behavior)
 * - all other races: return empty() (no collision, player walks through)
 *
 * For all other blocks, no effect (pass through to original method).
 */
@Mixin(EntityCollisionContext::class)
abstract class EntityCollisionContextMixin {

    /**
     * Runs before vanilla computes the shape. Setting returnValue cancels the original method, and
     * a plain return falls through to vanilla. Players with race NONE also pass through leaves.
     */
    @Inject(method = ["getCollisionShape"], at = [At("HEAD")], cancellable = true)
    private fun iourusRaces_getCollisionShape(
        state: BlockState,
        collisionGetter: CollisionGetter,
        pos: BlockPos,
        cir: CallbackInfoReturnable<VoxelShape>
    ) {
        // Check if the block being tested for collision is a leaf block
        if (!state.`is`(BlockTags.LEAVES)) return

        // Get the entity from this EntityCollisionContext
        val self = this as EntityCollisionContext
        // This can be null for a context not tied to an entity. The Player check rejects null as
        // well, so such contexts keep normal collision.
        val entity = self.entity

        // Only affect players
        if (entity !is Player) return

        // Get the player's race
        val race = PlayerRaceData.getRace(entity)

        // Elves keep normal leaf collision
        if (race == Race.ELF) return

        // All other races: leaves have no collision
        cir.returnValue = Shapes.empty()
    }
}
