package app.core

import android.content.Context

/**
 * Holds the message configurations of the screen parts under their keys (such as
 * "LocationInfoHeaderInfo"); a part without one shows its messages unfiltered.
 */
class CacheManager private constructor() {
    private val entries = HashMap<String, MessageConfig>()

    fun getEntry(key: String?): MessageConfig? = synchronized(entries) { entries[key] }

    fun putEntry(key: String, config: MessageConfig) {
        synchronized(entries) { entries[key] = config }
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(context: Context): CacheManager = instance
    }
}
