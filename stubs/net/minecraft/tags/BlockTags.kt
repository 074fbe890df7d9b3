// Stand-in for Minecraft's block tags (not served here).
package net.minecraft.tags

data class TagKey(val name: String)

object BlockTags {
    val LEAVES = TagKey("leaves")
}
