/*
 * Declares the NetworkTimeUtils binding and provides one process-wide TimeProvider2. The provider
 * is created on first request and reused on every later call.
 */
package de.rendavia.mticket.common

import android.content.Context
import app.core.TimeProvider2
import app.core.TimeProviderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

interface NetworkTimeModule {

    fun networkTime(impl: NetworkTimeUtilsImpl): NetworkTimeUtils

    companion object {

        fun timeProvider(context: Context): TimeProvider2 {
            // This fast path skips locking once the provider exists. The null check is repeated
            // inside the lock, so two racing callers still create only one provider.
            TimeProviderFactory.instance?.let { return it }
            // Shared provider is created only once, guarded by the factory's lock
            return synchronized(TimeProviderFactory) {
                // The application context is passed, so the long-lived provider does not hold a
                // shorter-lived context.
                TimeProviderFactory.instance ?: TimeProviderFactory.create(
                    context.applicationContext,
                    CoroutineScope(Dispatchers.IO),
                ).also { TimeProviderFactory.instance = it }
            }
        }
    }
}
