// Stand-in for Minecraft's block states (not served here): a block with its tags.
package net.minecraft.world.level.block.state

import net.minecraft.tags.TagKey

class BlockState(private val tags: Set<TagKey>) {
    fun `is`(tag: TagKey) = tag in tags
}
