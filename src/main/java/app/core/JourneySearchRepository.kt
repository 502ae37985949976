/*
 * Runs journey searches over HCI: it checks connectivity, picks a request kind from the params,
 * executes the request and maps the response to journeys. One request builder is made per
 * repository from the app's HCI version, a language string resource and the shared session
 * provider. Failures are returned in a Result, but failures that are not retryable are rethrown.
 */
package app.core

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.MatchingJourney
import de.talnolor.hci.model.HCIRequest
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import de.talnolor.utils.toFailure
import app.core.TalnolorClientFactory as HciSessionProvider

class JourneySearchRepository(context: Context) : JourneyRepository {
    private val networkClient = ConnectivityChecker(context)
    private val journeyHandler = JourneyRequestBuilder(
        AppUtils.getHciVersion(),
        context.getResources().getString(R.string.haf_config_language_key3),
        HciSessionProvider.authentication(),
        HciSessionProvider.configuration(),
        HciSessionProvider.client(context)
    )

    override fun getJourneyFlow(): SelectableListener<JourneyRequestParams>? {
        // There is never a journey flow here, only one-shot searches through searchJourneys.
        return null
    }

    override suspend fun searchJourneys(params: JourneyRequestParams): Result<List<MatchingJourney>> {
        return runCatching {
            offlineFailure().toFailure<List<MatchingJourney>>()?.let { return it }// Returns early if offline
            val requestBuilder = resolveRequestBuilder(params)
            val response = networkClient.execute(requestBuilder)
            // An empty mapped list is turned into a TRAINSEARCH_EMPTY_RESULT failure, not an empty
            // success.
            journeyHandler.resultMapper.map(response).ifEmpty { throw RequestException(EventsResponse.ErrorCode.TRAINSEARCH_EMPTY_RESULT, null) }
        }.onFailure { throwable ->
            if (!throwable.isRetryable()) {
                // Failures that are not retryable leave searchJourneys as exceptions; retryable
                // ones have their stack trace printed and stay in the returned Result.
                throw throwable
            }
            throwable.printStackTrace()
        }
    }

    private fun resolveRequestBuilder(params: JourneyRequestParams): HCIRequest {
        // Checks run in order, so params with both a request key and a geo position build a
        // journey match.
        return when {
            params.getRequestKey() != null -> journeyHandler.buildJourneyMatch(params)
            params.geoPosition != null -> journeyHandler.buildRingGeoPos(params)
            else -> journeyHandler.buildJourneyGeoPos(params)
        }
    }

    fun offlineFailure(): EventsResponse {
        // NONE while online, so only offline devices produce a failure code here.
        val errorCode = if (networkClient.isOnline()) EventsResponse.ErrorCode.NONE else EventsResponse.ErrorCode.DEVICE_OFFLINE
        return EventsResponse(errorCode, null, null)
    }
}
