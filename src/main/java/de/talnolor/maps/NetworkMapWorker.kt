/*
 * Runs as a WorkManager coroutine worker that reads a JSON-encoded map from its input data,
 * decodes it and downloads it through Downloader. A shared one-permit semaphore lets only one
 * instance download at a time. Progress goes out as a percentage through setProgress, and download
 * failures are turned into request errors and emitted on a shared flow.
 */
package de.talnolor.maps

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import de.talnolor.data.maps.NetworkMap
import de.talnolor.utils.toRequestError
import app.core.Downloader
import app.core.EventsResponse as RequestError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.Json

public class NetworkMapWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        @JvmField
        public final val errorFlow: MutableSharedFlow<RequestError> = MutableSharedFlow(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        @JvmField
        public final val downloadSemaphore: Semaphore = Semaphore(1, 0)
    }

    private final val workerParams: WorkerParameters
    private final val downloader: Downloader
    init {
        this.workerParams = workerParams
        this.downloader = Downloader(context)
    }

    private suspend fun downloadMap(map: NetworkMap): ListenableWorker.Result {
        val config: Downloader.Config = DownloadConfig(map)
        // Percent of bytes done, using integer division: 512 of 2048 gives 25.
        val progressCallback: suspend (Long, Long) -> Unit = { current, total ->
            val progress: Int = (current * 100L / total).toInt()
            val data = Data(mapOf<String, Int>("de.talnolor.maps.NetworkMapJobService.PROGRESS" to progress))
            setProgress(data)
        }
        // A null exception means the download succeeded, so the worker returns success at once.
        val error: Throwable = downloader.download(config, progressCallback).exceptionOrNull()
            ?: return ListenableWorker.Result.success()
        errorFlow.emit(error.toRequestError())
        return ListenableWorker.Result.failure()
    }

    override suspend fun doWork(): ListenableWorker.Result {
        // A missing input string ends the work as success, so WorkManager does not retry it.
        val mapJsonString: String = workerParams.inputData.getString("de.talnolor.maps.NetworkMapJobService.MAP") ?: return ListenableWorker.Result.success()
        val map: NetworkMap = Json.decodeFromString(NetworkMap.serializer(), mapJsonString) ?: return ListenableWorker.Result.success()
        // The permit is acquired before try, so finally only releases a permit this worker holds.
        downloadSemaphore.acquire()
        return try {
            // A worker stopped while it waited for the permit returns without downloading.
            if (isStopped) {
                ListenableWorker.Result.success()
            } else {
                downloadMap(map)
            }
        } finally {
            downloadSemaphore.release()
        }
    }

    private class DownloadConfig(networkMap: NetworkMap) : Downloader.Config {

        override final val offline: Boolean = networkMap.isOffline

        override final val zipPath: String = networkMap.cache + ".zip"

        /**
         * This is null when the map has no cache value.
         */
        override final val pngPath: String? = networkMap.cache?.plus(".png")

        override final val zipUri: String? = networkMap.zipUri
        init {
            networkMap.offlineSize
        }
    }
}
