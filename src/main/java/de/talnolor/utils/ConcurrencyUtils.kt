package de.talnolor.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ConcurrencyUtils {
    /**
     * The thread count is unbounded. Each task without an idle thread gets a new one.
     */
    val ioExecutor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * One thread at most with an unbounded queue. A task submitted while another runs waits
     * in the queue and runs in order. An idle thread ends after 60 seconds.
     */
    private val serialExecutor = ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())

    @JvmStatic
    fun runOnBackgroundThread(r: Runnable?) {
        ioExecutor.execute(r)
    }

    @JvmStatic
    fun runOnSerialBackgroundThread(r: Runnable?) {
        serialExecutor.execute(r)
    }
}
