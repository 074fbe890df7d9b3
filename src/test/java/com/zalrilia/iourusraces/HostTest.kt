package com.zalrilia.iourusraces

import net.minecraft.client.main.Host
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

/** Each test logs the player in on a new world through the example host, and types its actions there. */
abstract class HostTest {
    /**
     * JUnit gives each test a new empty folder, so no race carries over from another test.
     */
    @TempDir
    lateinit var world: Path

    @BeforeEach
    fun start() = Host.start(world)

    fun run(vararg actions: String) = actions.flatMap(Host::run)
}
