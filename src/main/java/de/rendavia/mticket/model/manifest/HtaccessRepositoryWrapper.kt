/*
 * Lets callers without coroutines query htaccess entries by host and realm and receive them
 * through a callback. The injected fields are filled in init, so they are usable once construction
 * returns.
 */
package de.rendavia.mticket.model.manifest

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class HtaccessRepositoryWrapper(context: Context) {
    @Inject
    lateinit var htaccessRepository: HtaccessRepository
    @Inject
    lateinit var coDispatchers: CoDispatchers

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    fun getAllWithMatchingHostAndRealmAsync(
        listener: HtaccessLoadedCallback,
        host: String,
        realm: String
    ) {
        // Each call starts its own scope, runs the query on the IO dispatcher and invokes the
        // listener on the main dispatcher.
        CoroutineScope(coDispatchers.io).launch {
            val result = htaccessRepository.getAllWithMatchingHostAndRealm(host, realm)
            withContext(coDispatchers.main) {
                listener.onHtaccessLoaded(result)
            }
        }
    }
}
