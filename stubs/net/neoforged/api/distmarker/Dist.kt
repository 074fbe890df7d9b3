// Stand-in for NeoForge's side marker (not served here).
package net.neoforged.api.distmarker

enum class Dist { CLIENT, DEDICATED_SERVER }
