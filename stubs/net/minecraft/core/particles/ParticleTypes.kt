// Stand-in for Minecraft's particle types (not served here).
package net.minecraft.core.particles

object ParticleTypes {
    const val CRIMSON_SPORE = "crimson_spore"
}
