/*
 * Builds a share request for either a trip connection or a location, sends it and turns the parsed
 * response into a Result. A session object holding the HCI version, language key and the client
 * factory's authentication, configuration and client creates the request and supplies the result
 * cache used as its parser. The network call and the parsing run on Dispatchers.IO. A failure
 * comes back as a failed Result only when ExceptionFilter accepts it; any other failure is thrown
 * to the caller.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.common.R
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_ShareLocation
import de.talnolor.hci.model.HCIServiceRequest_ShareTrip
import de.talnolor.hci.model.HCIShareLocationAction
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
public class ShareRequestSender(@JvmField public val context: Context) {
    public suspend fun sendShareRequest(
        connectivityChecker: ConnectivityChecker,
        shareParams: ActionBase,
    ): Result<ShareContent> {
        // Yields the request paired with the parser for its response; a set connection takes
        // priority, so when both connection and location are set the location is ignored.
        val requestInfo = kotlin.run { (  ({
            val connection = shareParams.connection
            if(connection != null) {
                val ctx = context

                val resources = ctx.resources
                val session = ShareTripSession(
                    AppUtils.getHciVersion(),
                    resources.getString(R.string.haf_config_language_key3),
                    TalnolorClientFactory.authentication(),
                    TalnolorClientFactory.configuration(),
                    TalnolorClientFactory.client(ctx)
                )
                val mode = shareParams.mode
                // A connection without a reconstruction key throws IllegalArgumentException here,
                // before any network call and outside runCatching, so it reaches the caller rather
                // than a failed Result.
                val reconstructionKey = requireNotNull(connection.reconstructionKey) { "reconstruction key must not be null" }
                val device = mode.toHciDeviceModel()
                val modes = CollectionsHelper.listOf(device)

                session.createRequest(
                    HCIServiceRequest_ShareTrip(
                        ctxRecon = reconstructionKey,
                        modes = modes
                    ),
                    HCIServiceMethod.SHARE_TRIP
                ) to session.shareTripResultCache
            } else {


                val location = shareParams.location
                // With neither connection nor location set, this throws IllegalArgumentException
                // to the caller instead of returning a failed Result.
                requireNotNull(location) { "Either connection or location must be set." }

                val ctx = context

                val resources = ctx.resources
                val session = ShareLocationSession(
                    AppUtils.getHciVersion(),
                    resources.getString(R.string.haf_config_language_key3),
                    TalnolorClientFactory.authentication(),
                    TalnolorClientFactory.configuration(),
                    TalnolorClientFactory.client(ctx)
                )
                val mode = shareParams.mode
                val calendar = shareParams.calendar
                // Without a calendar both time and day stay null, so the request is sent with no
                // date or time.
                val time = calendar?.toHciTime(true)
                val day = calendar?.toHciDay()
                val hciLoc = location.toHciLocation()
                val device = mode.toHciDeviceModel()
                val devices = CollectionsHelper.listOf(device)

                session.createRequest(
                    HCIServiceRequest_ShareLocation(
                        loc = hciLoc!!,
                        act = HCIShareLocationAction.SRV,
                        frwd = false,
                        modes = devices,
                        date = day,
                        time = time
                    ),
                    HCIServiceMethod.SHARE_LOCATION
                ) to session.shareTripResultCache

            }
        })() ) }
        val (request, parser) = requestInfo
        // Catching here covers both the network call and the parsing, so either kind of failure
        // goes through the filter below.
        val result = runCatching {
            withContext(Dispatchers.IO) { parser.toResult(connectivityChecker.execute(request)) }
        }
        // errors accepted by the filter are only logged, all others are rethrown
        result.exceptionOrNull()?.let { error ->
            if (!ExceptionFilter.shouldCatch(error)) {
                throw error
            }
            error.printStackTrace()
        }
        return result
    }
}
