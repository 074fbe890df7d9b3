// Stand-in for Minecraft (not served here): only what Iourus Races calls.
package net.minecraft.resources

data class Identifier(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        @JvmStatic
        fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
    }
}
