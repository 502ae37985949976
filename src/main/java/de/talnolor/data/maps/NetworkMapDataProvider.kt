/*
 * Loads the network map catalogue: reads the server URL from MainConfig, fetches the document with
 * a GET request with caching enabled, and parses its "plans" array into NetworkMap entries and its
 * "groups" array into NetworkMapGroup entries keyed by name. Everything runs inside runCatching,
 * so a missing URL, a network error or malformed JSON comes back as a failed Result, while
 * cancellation is rethrown.
 */
package de.talnolor.data.maps

import android.content.Context
import de.talnolor.app.MainConfig
import app.core.CachePolicy
import app.core.LocalizedStrings
import app.core.NetworkMapGroup
import app.core.UrlParamBuilder
import app.core.provideClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object NetworkMapDataProvider {

    /**
     * Exposes the mutable collections it is built from through read-only types; both keep
     * insertion order.
     */
    class NetworkMapConfig(
        maps: LinkedList<NetworkMap>,
        groups: LinkedHashMap<String, NetworkMapGroup>
    ) {
        val maps: List<NetworkMap> = maps
        val groups: Map<String, NetworkMapGroup> = groups
    }

    suspend fun getNetworkMapConfig(context: Context): Result<NetworkMapConfig> = runCatching {
        // A missing or empty NETWORKMAP_SERVER_URL fails the Result with "invalid network map URL"
        // before any request is made.
        val host = MainConfig.instance
            .getString("NETWORKMAP_SERVER_URL", null)
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { UrlParamBuilder.build(context, it) }
            ?: error("invalid network map URL")

        val httpClient = provideClient {
            CachePolicy.configure(this, CachePolicy.CacheMode.ENABLED)
        }

        val text = httpClient.request(host) {
           method = HttpMethod.Get
        }.body<String>()

        // Parsing runs on the IO dispatcher; the resulting config becomes the Result value.
        return@runCatching withContext(Dispatchers.IO) {
            val rootJSON = JSONObject(text)
            val maps = LinkedList<NetworkMap>()
            val groups = LinkedHashMap<String, NetworkMapGroup>()

            rootJSON.optJSONArray("plans")?.let {
                for (index in 0..<it.length()) {
                    val map = it.getJSONObject(index)
                    // Each plan is reparsed from its string form; a parse failure yields an empty
                    // object, so every field falls back to its opt default.
                    val json = map.toString()?.let {
                        try {
                            JSONObject(it)
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                    } ?: JSONObject()
                    val deviceScale = context.resources.displayMetrics.density

                    // HD is chosen on screens with density 2.0 or more when both HD keys exist, or
                    // whenever neither standard zip key exists; e.g. density 3.0 with zipHdUri and
                    // zipHdSize turns hash "abc" into "abc_x2".
                    val preferHD = (deviceScale >= 2.0f && json.has("zipHdUri") && json.has("zipHdSize"))
                            || (!json.has("zipUri") && !json.has("zipSize"))
                    val baseHash = json.optString("hash")
                    val hash = baseHash + (if (preferHD) "_x2" else "")
                    val mapsDir = context.getExternalFilesDir("tiles")

                    val thumbnailUrl = if (json.has("thumbnailUrl")) {
                        json.optString("thumbnailUrl")
                    } else null
                    // Without an "id" key the hash, including any HD suffix, serves as id.
                    val id = json.optString("id", hash)
                    val tags = json.optJSONArray("tags")?.let { jsonArray ->
                        ArrayList<String>().apply {
                            repeat(jsonArray.length()) { i -> add(jsonArray.optString(i)) }
                        }
                    } ?: ArrayList()

                    val name = json.optJSONObject("name")?.let { jsonObject ->
                        LocalizedStrings.pickLocalizedString(
                            context,
                            jsonObject
                        )
                    }

                    val group = json.optString("group")
                    val creator = json.optString("creator")

                    // The HD archive is used only when HD is preferred and its URI is non-empty;
                    // otherwise zipUri is read, which may be empty.
                    val zipUri = json.optString("zipHdUri").takeIf { preferHD && it.isNotEmpty() }
                        ?: json.optString("zipUri")
                    val uri = json.optString("uri")
                    val validFrom = json.optString("validFrom")

                    val zipSize = json.optInt("zipSize")
                    val zipHdSize = json.optInt("zipHdSize")

                    val networkMap = NetworkMap(
                        hash = hash,
                        id = id,
                        externalDirPath = mapsDir,
                        useRetina = preferHD,
                        thumbnailUrl = thumbnailUrl,
                        tags = tags,
                        description = name,
                        group = group,
                        creator = creator,
                        zipSize = zipSize,
                        zipHdSize = zipHdSize,
                        zipUri = zipUri,
                        uri = uri,
                        validFrom = validFrom
                    )

                    if (map.has("hash")) {
                        map.put("currenthash", map.optString("hash"))
                    }

                    maps.add(networkMap)
                }
            }

            rootJSON.optJSONArray("groups")?.let {
                for (index in 0..<it.length()) {
                    // A group entry may be an object or a string; a string is parsed as JSON, and
                    // an unparsable one becomes an empty object whose name reads as "".
                    val value = it.optJSONObject(index) ?: it.optString(index)
                    val group = value.toString()?.let {
                        try {
                            JSONObject(it)
                        } catch (e: Exception) {
                            JSONObject()
                        }
                    }
                    val name = group?.optString("name").toString()

                    val description = group?.optJSONObject("description")?.let { jsonObject ->
                        LocalizedStrings.pickLocalizedString(
                            context,
                            jsonObject
                        )
                    }

                    val networkMapGroup = NetworkMapGroup(name, description)

                    // A group with an already seen name overwrites the earlier one but keeps its
                    // map position, as LinkedHashMap does on reinsertion.
                    groups[networkMapGroup.name] = networkMapGroup
                }
            }

            NetworkMapConfig(maps, groups)
        }
    }.onFailure {
        // Cancellation is rethrown instead of being returned as a failure, so the calling
        // coroutine still stops.
        if (it is CancellationException) throw it
    }

}
