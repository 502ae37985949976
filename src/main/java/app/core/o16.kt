package app.core

import android.util.Log
import de.talnolor.common.R
import de.talnolor.data.Connection
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import unnamed.ConnectionMapper

/**
 * Reloads the receiver's active connection from its reconstruction key (off the main thread) and
 * hands the current state to [ConnectionAlertReceiver.showConnection]; null when it can't be
 * loaded, so the alert fires as stored. The second argument is the case number the caller passes
 * (1); this task has the one case.
 */
class o16(private val receiver: ConnectionAlertReceiver, @Suppress("UNUSED_PARAMETER") case: Int) : Runnable {
    override fun run() {
        val stored: Connection = receiver.connection
        val connection = try {
            val context = receiver.context
            val params = RequestParams3(stored.departureStop.location, stored.arrivalStop.location, stored.departureDate)
            params.reconstructionKey = stored.reconstructionKey ?: throw IllegalStateException("no reconstruction key")
            val builder = ReconstructionRequestBuilder(
                AppUtils.getHciVersion(),
                context.getString(R.string.haf_config_language_key3),
                TalnolorClientFactory.getAuthConfig(),
                TalnolorClientFactory.getClientInfoConfig(),
                TalnolorClientFactory.getProductMapping(context)
            )
            ConnectionMapper.map(ConnectivityChecker(context).send(builder.buildRequest(params, false, null)))
                ?.takeIf { it.sections.isNotEmpty() }
        } catch (e: Exception) {
            Log.e("ConnectionAlert", "Connection could not be reconstructed", e)
            null
        }
        receiver.showConnection(connection)
    }
}
