package app.core

import android.content.Context
import java.io.File

/** The file cache of downloaded tiles, one file per tile path below the app's cache folder. */
class TileCacheManager(context: Context) {
    val directory = File(context.cacheDir, "tiles")

    fun file(path: String): File = File(directory, path)

    fun store(path: String, bytes: ByteArray) {
        val file = file(path)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}
