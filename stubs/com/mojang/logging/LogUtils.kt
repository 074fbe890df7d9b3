// Stand-in for Mojang's logging helper (not served here): only what Iourus Races calls.
package com.mojang.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object LogUtils {
    @JvmStatic
    fun getLogger(): Logger = LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).callerClass)
}
