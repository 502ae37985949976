package app.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the app's run (e.g. the sales platform's device id); every instance
 * sees the same values.
 */
class MemoryStore {
    val values: MutableMap<String, String>
        get() = shared

    private companion object {
        val shared = ConcurrentHashMap<String, String>()
    }
}
