// Stand-in for Minecraft's saved data (not served here): each type is a JSON file in the world's data folder.
package net.minecraft.world.level.saveddata

import com.google.gson.Gson
import com.mojang.serialization.Codec
import net.minecraft.resources.Identifier
import java.nio.file.Files
import java.nio.file.Path

abstract class SavedData {
    var isDirty = false

    fun setDirty() {
        isDirty = true
    }
}

class SavedDataType<T : SavedData>(val id: Identifier, val constructor: () -> T, val codec: Codec<T>, dataFixType: Any?)

class DimensionDataStorage(private val folder: Path) {
    private val cache = HashMap<SavedDataType<*>, SavedData>()

    @Suppress("UNCHECKED_CAST")
    fun <T : SavedData> computeIfAbsent(type: SavedDataType<T>): T = cache.getOrPut(type) {
        val file = file(type)
        // A file that cannot be read or decoded throws here, whereas Minecraft logs the error and
        // starts from fresh data.
        if (Files.exists(file)) type.codec.decode(Gson().fromJson(Files.readString(file), Any::class.java)) else type.constructor()
    } as T

    @Suppress("UNCHECKED_CAST")
    fun save() {
        for ((type, data) in cache) if (data.isDirty) {
            Files.createDirectories(folder)
            Files.writeString(file(type), Gson().toJson((type.codec as Codec<SavedData>).encode(data)))
            data.isDirty = false
        }
    }

    private fun file(type: SavedDataType<*>) = folder.resolve("${type.id.namespace}_${type.id.path}.json")
}
