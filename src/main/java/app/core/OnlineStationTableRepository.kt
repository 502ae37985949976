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

    override suspend fun loadStationTable(request: StationBoardRequest): Result<JourneyStops> = fetch(request, RequestCache.Mode.NONE, null)

    /** As [loadStationTable]; [mode] STORE keeps the answer in the app's file [fileName], LOAD answers from it (the widgets). */
    suspend fun fetch(request: StationBoardRequest, mode: RequestCache.Mode, fileName: String?): Result<JourneyStops> = withContext(Dispatchers.IO) {
        runCatching {
            val builder = StationBoardRequestBuilder(
                AppUtils.getHciVersion(), context.getString(R.string.haf_config_language_key3), TalnolorClientFactory.getAuthConfig(),
                TalnolorClientFactory.getClientInfoConfig(), TalnolorClientFactory.getProductMapping(context)
            )
            val checker = ConnectivityChecker(context)
            fileName?.let { checker.setCacheMode(mode, it) }
            val result = checker.send(builder.buildStationBoardRequest(request, request.requestDate ?: MyCalendar()))
            HciUtils.toErrorInfo(result, result.svcResL.firstOrNull()?.err)?.let { throw RequestException(it) }
            HciJourneyStops(result, request)
        }
    }
}

/** The station board source of the widgets: the journey planner, with its answers kept per widget ([OnlineStationTableRepository.fetch]). */
object StationTableRepositoryProvider {
    @JvmStatic
    fun get(context: Context): OnlineStationTableRepository = OnlineStationTableRepository(context.applicationContext ?: context)
}
