package app.core

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.Journey
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_JourneyDetails
import de.talnolor.hci.model.HCIServiceResult_JourneyDetails
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import app.core.EventsResponse.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a journey's details (its stops) from the journey planner before a search on that journey. */
class JourneyLoader(private val context: Context, private val journey: Journey) {

    /**
     * The journey with its stops; a journey without a journey-planner handle is returned as it is.
     * With [filterProducts] the loaded journey keeps the product it was chosen by.
     */
    suspend fun load(filterProducts: Boolean): Result<Journey> = withContext(Dispatchers.IO) {
        runCatching {
            val jid = journey.handle?.data ?: return@runCatching journey
            val builder = object : HciRequestBuilder2(
                AppUtils.getHciVersion(), context.getString(R.string.haf_config_language_key3), TalnolorClientFactory.getAuthConfig(),
                TalnolorClientFactory.getClientInfoConfig(), TalnolorClientFactory.getProductMapping(context)
            ) {}
            val request = builder.buildSingleServiceRequest(HCIServiceRequest_JourneyDetails(jid = jid), HCIServiceMethod.JOURNEY_DETAILS)
            val result = ConnectivityChecker(context).send(request)
            HciUtils.toErrorInfo(result, result.svcResL.firstOrNull()?.err)?.let { throw RequestException(it) }
            val details = result.svcResL[0].res as? HCIServiceResult_JourneyDetails
            val hciJourney = details?.journey ?: throw RequestException(ErrorCode.RESPONSE_EMPTY, null)
            val common = details.common ?: throw RequestException(ErrorCode.RESPONSE_EMPTY, null)
            val stops = StopSequenceFactory.create(hciJourney, common, null, details.fpB, details.fpE, hciJourney.date, hciJourney.stopL, 0)
            val loaded = HciUtils.toJourney(hciJourney, common).copy(stops = stops)
            if (filterProducts) loaded.copy(product = journey.product) else loaded
        }
    }
}
