/*
 * Downloads run inside runCatching, so any thrown IOException or client error comes back as a
 * failed Result instead of propagating. The zip is streamed chunk by chunk into the part file
 * while the HTTP client is open. Once the client is closed, the rename and the preview extraction
 * run on the IO dispatcher. The part file and the final zip both sit in the same "tiles" folder,
 * with names derived from zipPath.
 */
package app.core

import android.content.Context
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Downloads an offline map's zip into the app's "tiles" folder. The zip goes to a ".part" file
 * first and is renamed when complete, so a broken download never looks like an available map.
 * The zip's top-level PNG (the map's preview) is then stored under the config's PNG name.
 */
class Downloader(private val context: Context) {

    interface Config {
        val offline: Boolean
        val zipPath: String
        val pngPath: String?
        val zipUri: String?
    }

    suspend fun download(config: Config, progress: suspend (Long, Long) -> Unit): Result<File> = runCatching {
        val uri = config.zipUri
        // An online config, or a missing or empty URI, fails before anything is created on disk.
        if (!config.offline || uri.isNullOrEmpty()) throw IOException("no offline map to download")
        // getExternalFilesDir gives null while external storage is unavailable.
        val dir = context.getExternalFilesDir("tiles") ?: throw IOException("no storage")
        val target = File(dir, config.zipPath)
        val part = File(dir, config.zipPath + ".part")
        // use closes the client once the request block ends, whether it returned or threw.
        provideClient().use { client ->
            client.prepareGet(uri).execute { response ->
                if (!response.status.isSuccess()) throw IOException("HTTP " + response.status.value)
                // Without a Content-Length the total is -1, and the check in the loop below then
                // never calls progress.
                val total = response.contentLength() ?: -1L
                val channel = response.bodyAsChannel()
                var current = 0L
                // A FileOutputStream without append truncates, so a part file left by an earlier
                // attempt starts again from empty.
                withContext(Dispatchers.IO) { part.outputStream() }.use { out ->
                    while (!channel.isClosedForRead) {
                        // Each packet holds at most DEFAULT_BUFFER_SIZE (8192) bytes. For example,
                        // a 20000-byte body read in full packets reports 8192, 16384 and then
                        // 20000 of 20000.
                        val packet = channel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
                        while (!packet.isEmpty) {
                            val bytes = packet.readBytes()
                            withContext(Dispatchers.IO) { out.write(bytes) }
                            current += bytes.size
                            if (total > 0) progress(current, total)
                        }
                    }
                }
            }
        }
        withContext(Dispatchers.IO) {
            // renameTo returns false on failure rather than throwing, so it is turned into an
            // IOException here.
            if (!part.renameTo(target)) throw IOException("cannot store " + target)
            // Only root entries count: "preview.png" matches, but "maps/preview.png" and
            // "preview.PNG" do not. If no entry matches, no PNG is written.
            config.pngPath?.let { png ->
                ZipFile(target).use { zip ->
                    zip.entries().asSequence().firstOrNull { !it.isDirectory && !it.name.contains('/') && it.name.endsWith(".png") }
                        ?.let { entry -> zip.getInputStream(entry).use { input -> File(dir, png).outputStream().use { input.copyTo(it) } } }
                }
            }
        }
        target
    }
}
