package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

/**
 * Makes the shop's one time provider. The time is the device clock: no time service is reachable
 * from this build.
 */
object TimeProviderFactory {
    @Volatile
    var instance: TimeProvider2? = null

    @Suppress("UNUSED_PARAMETER")
    fun create(context: Context, scope: CoroutineScope): TimeProvider2 = TimeProvider2 { Instant.now() }
}
