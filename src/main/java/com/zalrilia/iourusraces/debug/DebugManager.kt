/*
 * Holds one process-wide damage debug switch that starts off and is never saved.
 */
package com.zalrilia.iourusraces.debug

object DebugManager {
    var damageDebug: Boolean = false
}
