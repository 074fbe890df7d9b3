// Stand-in for NeoForge's loader (FML and ModLauncher, not served here): the real Mixin library applies the mixin config
// that neoforge.mods.toml names, then the mod is constructed with its mod bus, as NeoForge does.
package net.neoforged.fml.loading

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalrilia.iourusraces.IourusRaces
import net.minecraft.world.phys.shapes.Shapes
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.BusBuilder
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.IModBusEvent
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import org.objectweb.asm.ClassReader
import org.objectweb.asm.Type
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.MixinServiceAbstract
import java.lang.invoke.MethodHandles
import java.nio.file.Files
import java.nio.file.Path

object ModLoader {
    val modBus = BusBuilder.builder().markerType(IModBusEvent::class.java).build()

    init {
        MixinBootstrap.init()
        IourusRaces(modBus, ModContainer(IourusRaces.MODID))
        val root = Path.of(IourusRaces::class.java.protectionDomain.codeSource.location.toURI())
        // Only classes under the mod's own package are scanned, and each subscriber's Kotlin
        // object instance is registered whole on a single bus, whereas NeoForge finds subscribers
        // from the mod's scan data.
        Files.walk(root.resolve(IourusRaces::class.java.packageName.replace('.', '/'))).use { files ->
            for (file in files.map { root.relativize(it).toString() }.filter { it.endsWith(".class") }) {
                val type = Class.forName(file.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader)
                val subscriber = type.getAnnotation(EventBusSubscriber::class.java) ?: continue
                if (Dist.CLIENT !in subscriber.value) continue
                // If any subscribed method takes a mod-bus event, the whole object goes to the mod
                // bus; otherwise it goes to the game bus.
                val onModBus = type.methods.any { it.isAnnotationPresent(SubscribeEvent::class.java) && IModBusEvent::class.java.isAssignableFrom(it.parameterTypes[0]) }
                (if (onModBus) modBus else NeoForge.EVENT_BUS).register(type.getField("INSTANCE").get(null))
            }
        }
        modBus.post(RegisterKeyMappingsEvent())
        modBus.post(RegisterPayloadHandlersEvent())
    }

    /** Boots the loader once per JVM. */
    fun load() = this
}

/** The smallest Mixin service: it reads classes from the class loader and patches the mixin targets before they load. */
class MixinService : MixinServiceAbstract(), IGlobalPropertyService, IClassBytecodeProvider {
    private val properties = HashMap<IPropertyKey, Any?>()

    private data class Key(val name: String) : IPropertyKey

    private fun read(path: String) = getResourceAsStream(path)!!.use { it.readBytes() }

    private val mixinConfig by lazy { Regex("config\\s*=\\s*\"([^\"]+)\"").find(String(read("META-INF/neoforge.mods.toml")))!!.groupValues[1] }

    override fun getName() = "Iourus Races stand-in loader"
    override fun isValid() = true
    override fun getInitialPhase() = MixinEnvironment.Phase.DEFAULT
    override fun getClassProvider() = null
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = emptyList<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name).setAttribute("MixinConfigs", mixinConfig)
    override fun getResourceAsStream(name: String) = javaClass.classLoader.getResourceAsStream(name)

    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) =
        ClassNode().also { ClassReader(read(name.replace('.', '/') + ".class")).accept(it, readerFlags) }

    /** Defines each target that the config's mixins name, patched, in its package (here only the stand-in shapes). */
    override fun beginPhase() {
        val transformer = getInternal(IMixinTransformerFactory::class.java).createTransformer()
        val config = Gson().fromJson(String(read(mixinConfig)), JsonObject::class.java)
        for (mixin in config["mixins"].asJsonArray) {
            val annotation = getClassNode(config["package"].asString + "." + mixin.asString).invisibleAnnotations.first { it.desc.endsWith("/Mixin;") }
            for (target in annotation.values[1] as List<*>) {
                val name = (target as Type).className
                // The patched bytes are defined through a private lookup in the package of Shapes,
                // and Java only lets such a lookup define classes in that same package.
                MethodHandles.privateLookupIn(Shapes::class.java, MethodHandles.lookup()).defineClass(transformer.transformClassBytes(name, name, read(target.internalName + ".class")))
            }
        }
    }

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun setProperty(key: IPropertyKey, value: Any?) = properties.set(key, value)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = (properties[key] ?: defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String?) = properties[key]?.toString() ?: defaultValue
}
