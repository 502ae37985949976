/*
 * Creates and caches one ticket security provider per MobilePlus key id, mapping the configured
 * environment onto the Motics environment. Lookups read the concurrent map without locking. Only a
 * miss takes the shared lock, where the provider is built from the Motics instance for that id and
 * stored before it is returned.
 */
package app.core

import android.content.Context

import de.incloud.etmo.api.MoticsEnvironment
import de.incloud.etmo.api.MoticsFactory
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap

class TicketSecurityProviderRegistry(
    scope: ApplicationScope,
    private val context: Context,
    private val timeProvider: TimeProvider2,
    private val environment: TicketEnvironment,
) : TicketSecurityFetcher {
    private val scope: TaskScope = scope
    private val lock = Any()
    private val providers: MutableMap<Int, TicketSecurityProvider> = ConcurrentHashMap()

    override suspend fun getTicketSecurityProvider(providerKey: TicketSecurityKey): TicketSecurityProvider {
        // Any other key type is rejected before the cache is consulted.
        if (providerKey !is TicketSecurityKey.MobilePlus) throw IllegalArgumentException("invalid provider key: $providerKey")
        val key = providerKey.id

        // Checked again under the lock so each key gets a single provider
        return providers[key]
            ?: synchronized(lock) {
                providers[key] ?: run {
                    val env = when (environment) {
                        TicketEnvironment.PRODUCTION -> MoticsEnvironment.PROD
                        TicketEnvironment.TEST -> MoticsEnvironment.TEST
                    }

                    val motics = MoticsFactory.getMotics(key, context, env)

                    // The provider is built while the lock is held, so a slow build also blocks
                    // misses for other keys.
                    MoticsTicketSecurityProvider(scope, context, motics, timeProvider, Dispatchers.Default, Dispatchers.Main)
                        .also {
                            providers[key] = it
                        }
                }
            }
    }
}
