package app.core

import android.content.Context
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache

/**
 * How a client or image request uses the HTTP cache. ENABLED keeps responses by their cache
 * headers.
 */
object CachePolicy {
    enum class CacheMode { DISABLED, REFRESH, ENABLED }

    @JvmField
    var applicationContext: Context? = null

    fun configure(config: HttpClientConfig<*>, mode: CacheMode) {
        if (mode == CacheMode.ENABLED) {
            config.install(HttpCache)
        }
    }
}
