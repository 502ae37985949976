package app.core

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.BoundingBox
import de.talnolor.maps.pojo.BoundingBoxSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The map screens' configurations: res/raw/haf_map_configurations.json holds one entry per map
 * screen ("mobilitymap", "livemap", "trafficnews", "events", ...) over the "default" entry, and a
 * "common" part with bounding boxes that entries refer to by id. The config value
 * MAP_CONFIGURATION_OVERRIDES may hold JSON entries that override single values.
 */
object MapScreenAvailability {
    /** Each configuration is built once per name. */
    val configurations = HashMap<String, MapConfiguration>()
    val mapConfigurations: HashMap<String, MapConfiguration>
        get() = configurations

    /** The entry every configuration starts from. */
    const val defaults = "default"

    val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private var settings: Map<String, JsonObject>? = null

    @Synchronized
    fun loadSettings(context: Context): Map<String, JsonObject> = settings ?: run {
        val text = context.resources.openRawResource(R.raw.haf_map_configurations).bufferedReader().use { it.readText() }
        val root = json.parseToJsonElement(text).jsonObject
        root["common"]?.jsonObject?.let { common ->
            common["boundingBoxes"]?.jsonObject?.forEach { (id, box) ->
                BoundingBoxSerializer.common[id] = json.decodeFromJsonElement(BoundingBox.serializer(), box).copy(id = id)
            }
        }
        root.filterKeys { it != "common" }.mapValues { it.value.jsonObject }.also { settings = it }
    }

    fun loadOverrides(context: Context): Map<String, JsonObject> =
        MainConfig.instance.getString("MAP_CONFIGURATION_OVERRIDES", null)?.takeIf { it.isNotBlank() }
            ?.let { text -> json.parseToJsonElement(text).jsonObject.mapValues { it.value.jsonObject } }
            ?: emptyMap()

    /** Whether the app has a map screen of this name. */
    @JvmStatic
    fun isAvailable(context: Context, name: String): Boolean = loadSettings(context).containsKey(name)
}
