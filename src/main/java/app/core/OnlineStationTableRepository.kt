package app.core

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.MyCalendar
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Station boards from the journey planner (HCI StationBoard). */
class OnlineStationTableRepository(private val context: Context) : StationTableRepository {

    override suspend fun loadStationTable(request: StationBoardRequest): Result<JourneyStops> = withContext(Dispatchers.IO) {
        runCatching {
            val builder = StationBoardRequestBuilder(
                AppUtils.getHciVersion(), context.getString(R.string.haf_config_language_key3), TalnolorClientFactory.getAuthConfig(),
                TalnolorClientFactory.getClientInfoConfig(), TalnolorClientFactory.getProductMapping(context)
            )
            val result = ConnectivityChecker(context).send(builder.buildStationBoardRequest(request, request.requestDate ?: MyCalendar()))
            HciUtils.toErrorInfo(result, result.svcResL.firstOrNull()?.err)?.let { throw RequestException(it) }
            HciJourneyStops(result, request)
        }
    }
}
