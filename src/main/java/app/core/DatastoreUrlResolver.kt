package app.core

import android.content.Context
import de.talnolor.app.MainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Resolves the id of a short universal link (its "ds" parameter) to the address it stands for:
 * the link datastore at the config's DATASTORE_URL answers GET <DATASTORE_URL><id> with that
 * address as plain text. Without that setting every lookup fails.
 */
object DatastoreUrlResolver {
    suspend fun resolveUrl(context: Context, id: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val base = MainConfig.instance.getString("DATASTORE_URL", "")
            if (base.isEmpty()) {
                throw IOException("no link datastore configured")
            }
            val connection = URL(base + URLEncoder.encode(id, "UTF-8")).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("link datastore answered ${connection.responseCode}")
                }
                connection.inputStream.bufferedReader().use { it.readText().trim() }
            } finally {
                connection.disconnect()
            }
        }
    }
}
