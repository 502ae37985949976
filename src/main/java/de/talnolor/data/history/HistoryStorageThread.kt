package de.talnolor.data.history

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Writes of the history stores run here, one after the other, off the caller's thread.
 */
object HistoryStorageThread {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "HistoryStorage").apply { isDaemon = true } }

    @JvmStatic
    fun storeHistory(task: Runnable) {
        executor.execute(task)
    }
}
