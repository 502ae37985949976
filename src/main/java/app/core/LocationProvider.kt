package app.core

import android.content.Context
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.net.hci.ConnectivityChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The last server-info answer of this process; cleared when the configuration must be asked again. */
object ConfigCache {
    @JvmStatic
    var current: HCIResult? = null
}

/**
 * Asks the journey planner's ServerInfo service for what a [LocationRequest2] names and applies
 * the answer (properties, regions, connection and event groups, map layers, content styles,
 * network maps, product filters, news feeds) through [ServerInfoProcessor]. A failed request
 * leaves the stored configuration as it was.
 */
object LocationProvider {

    @JvmStatic
    suspend fun request(context: Context, request: LocationRequest2) {
        withContext(Dispatchers.IO) {
            val handler = TalnolorClientFactory.createLocationHandler(context)
            try {
                val result = ConnectivityChecker(context).execute(handler.createRequest(request.toServiceRequest(), HCIServiceMethod.SERVER_INFO))
                ServerInfoProcessor.applyServerInfo(result, context, request)
                ConfigCache.current = result
            } catch (e: Exception) {
                // offline or refused: the stored configuration stays
            }
        }
    }

    @JvmStatic
    suspend fun requestServerInfo(context: Context, request: LocationRequest2) = request(context, request)
}
