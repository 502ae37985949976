package app.core

import android.content.Context
import com.google.gson.Gson
import java.io.File

/**
 * Reads and writes small JSON files of the app (e.g. event_groups.json): a copy the app wrote in
 * its files folder wins over the one shipped in its assets.
 */
object JsonAssetLoader {
    private val gson = Gson()

    /** The object in the file, or null when there is none or it cannot be read. */
    @JvmStatic
    fun <T> loadAsset(context: Context, type: Class<T>, name: String): T? = runCatching {
        val written = File(context.filesDir, name)
        val text = if (written.exists()) written.readText() else context.assets.open(name).bufferedReader().use { it.readText() }
        gson.fromJson(text, type)
    }.getOrNull()

    @JvmStatic
    fun writeJson(context: Context, value: Any, name: String) {
        File(context.filesDir, name).writeText(gson.toJson(value))
    }
}
