/*
 * Fetches connection (trip) search results from an HCI service and turns them into list states or
 * single connections for a ConnectionSearchService caller. HciConnectionDataSource builds each
 * request through a request builder, sends it on the IO dispatcher through a ConnectivityChecker,
 * runs checkResult on the HCIResult and hands it to a parser or mapper. Initial searches may first
 * rebuild a missing origin or destination through reconstructConnection, and paging reuses the
 * request and scroll ids held in a ScoredConnections state. Every public loader wraps its work in
 * runCatching, so retryable failures come back as a failed Result while others are rethrown.
 */
package app.core

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResultFrame
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import app.core.EventsResponse.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConnectionMapper
import haf.LocationConverter2

internal class HciConnectionDataSource(private val context: Context) : ConnectionSearchService {
    private val connectivityChecker: ConnectivityChecker
    /**
     * Built once in init from app configuration and reused by the initial search, paging and
     * partial searches.
     */
    private val requestBuilder: HciRequestBuilder
    // When set, service errors reported in a result are not thrown
    var strictErrors = false

    init {
        connectivityChecker = ConnectivityChecker(context)
        val hciVersion = AppUtils.getHciVersion()
        val language3 = context.resources.getString(R.string.haf_config_language_key3)
        val authConfig = TalnolorClientFactory.getAuthConfig()
        val clientInfoConfig = TalnolorClientFactory.getClientInfoConfig()
        val productMapping = TalnolorClientFactory.getProductMapping(context)
        val realtimeEr = TalnolorClientFactory.getRealtimeConfig(context)
        requestBuilder = HciRequestBuilder(hciVersion, language3, authConfig, clientInfoConfig, productMapping, realtimeEr)
    }

    /**
     * Resolves the request before searching: a given journey is replaced by its loaded,
     * product-filtered form, and a missing endpoint is filled from a reconstructed connection.
     * Both steps mutate requestParams, so the caller's object carries the resolved values
     * afterwards.
     */
    override suspend fun loadInitialPage(requestParams: RequestParams3): Result<ConnectionListState> {
        return kotlin.runCatching {
            requestParams.journey?.let { trip ->
                requestParams.journey = JourneyLoader(context, trip).load(filterProducts = true).getOrThrow()
            }

            // Reconstruction runs only when a time is set; with from missing and no time, the
            // search goes ahead with from still null.
            if ((requestParams.from == null || requestParams.to == null) && requestParams.time != null) {
                val reconstructed = reconstructConnection(requestParams).getOrThrow()
                if (requestParams.from == null) {
                    requestParams.from = reconstructed.departureStop.location
                }
                if (requestParams.to == null) {
                    requestParams.to = reconstructed.arrivalStop.location
                }
            }

            withContext(Dispatchers.IO) {
                val request = requestBuilder.buildTripSearch(requestParams, null)
                val response = connectivityChecker.send(request) as HCIResult
                checkResult(response)
                var responseParams: RequestParams3? = null
                // Revitalized history locations are applied only when the config flag is on and
                // both endpoints are known; when skipped, the response is parsed with the original
                // parameters.
                if (MainConfig.instance.getBoolean("HISTORY_UPDATE_IN_SEARCH", false)
                    && requestParams.from != null
                    && requestParams.to != null
                ) {
                    val locationUpdate = LocationConverter2
                        .getRevitalizedLocations(response)
                    responseParams = HistoryUpdate.applyRevitalizedConnectionRequestParams(
                        locationUpdate,
                        requestParams,
                        context
                    )
                }
                ResponseParser.parse(responseParams ?: requestParams, response)
            }
        }.onFailure {
            if (!it.isRetryable()) {
                throw it
            }
            it.printStackTrace()
        }
    }

    override fun setCacheMode(cacheMode: RequestCache.Mode, cacheFileName: String) {
        connectivityChecker.setCacheMode(cacheMode, cacheFileName)
    }

    override suspend fun loadPrevious(currentListState: ConnectionListState) = scroll(currentListState, false)

    override suspend fun loadNext(currentListState: ConnectionListState) = scroll(currentListState, true)

    override suspend fun reloadConnection(connection: Connection, time: MyCalendar?, realtimeData: DataView?): Result<Connection> {
        // Parameters are rebuilt from the connection's reconstruction key, so the reload does not
        // depend on any earlier search state.
        val requestParams = RequestParams3.fromReconstructionKey(connection.reconstructionKey)
        time?.let { requestParams.setRequestDate(it, false) }
        // Passing a time switches retainRealtime on, together with the date set on the parameters
        // just above.
        return reconstructConnection(requestParams, time != null, realtimeData)
    }

    override fun getConnectionSource(): EventsResponse {
        return EventsResponse(
            if (connectivityChecker.isOnline()) ErrorCode.NONE else ErrorCode.DEVICE_OFFLINE,
            null,
            null
        )
    }

    override suspend fun searchConnections(
        rp: RequestParams3?,
        connection: Connection?,
        posFrom: Int,
        posTo: Int,
        insert: Boolean
    ): Result<Connection> {
        return kotlin.runCatching {
            // The connection must be non-null even when rp is given, since the partial-search
            // request is built from it; a null connection raises NullPointerException inside
            // runCatching.
            val requestParams = rp ?: RequestParams3.fromReconstructionKey(connection!!.reconstructionKey)
            val request = requestBuilder.buildPartialSearch(requestParams, connection!!, posFrom, insert, posTo)
            val response = withContext(Dispatchers.IO) { connectivityChecker.send(request) as HCIResult }
            checkResult(response)

            val updated = ResponseParser.parse(requestParams, response)
            // Only the first parsed connection is returned; an empty parse result becomes a
            // CGI_FAIL RequestException.
            val loaded = if (updated.size > 0) updated[0] else null
            loaded ?: throw RequestException(ErrorCode.CGI_FAIL, context.getString(R.string.haf_error_code_SYNC_INVALID))
        }.onFailure {
            if (!it.isRetryable()) {
                throw it
            }
            it.printStackTrace()
        }
    }

    private suspend fun scroll(
        currentListState: ConnectionListState,
        forward: Boolean
    ): Result<ConnectionListState> {
        return kotlin.runCatching {
            // Paging needs the request and scroll ids held by ScoredConnections, so any other list
            // state fails with IllegalStateException.
            val currentConnectionData = (currentListState as? ScoredConnections)
                ?: throw IllegalStateException("incompatible connection data for scrolling")

            // Forward paging checks canLoadNext and backward paging checks canLoadPrevious; if the
            // needed flag is false, no request is sent.
            if (if (forward) !currentConnectionData.canLoadNext else !currentConnectionData.canLoadPrevious) {
                throw RequestException(ErrorCode.SCROLL_NOT_POSSIBLE, "Scrolling not possible")
            }

            withContext(Dispatchers.IO) {
                // Forward paging sends outboundSotId and backward paging sends returnSotId, both
                // alongside the original search request.
                val sotId = if (forward) currentConnectionData.outboundSotId else currentConnectionData.returnSotId
                val request = requestBuilder.buildTripSearch(currentConnectionData.request, sotId)
                val response = connectivityChecker.send(request) as HCIResult
                checkResult(response)

                val loadPrev = !forward
                // A new ScoredConnections is built from the current one and then takes the
                // response, with the direction passed both as forward and as its negation.
                ScoredConnections(currentConnectionData).apply {
                    applyResult(response, forward, loadPrev)
                }
            }
        }.onFailure {
            if (!it.isRetryable()) {
                throw it
            }
            it.printStackTrace()
        }
    }

    private fun checkResult(response: HCIResult) {
        // Only the first service result frame supplies the error passed with the whole response to
        // HciUtils.toErrorInfo.
        val serviceResult: HCIServiceResultFrame? = ListUtils2.firstOrNull(
            response.svcResL
        )

        // A null error info means the response is accepted as it is.
        HciUtils.toErrorInfo(response, serviceResult?.err)?.also {
            if (!strictErrors) {
                throw RequestException(it)
            }

            (it.message ?: it.errorCode).toString()
        }
    }

    /**
     * A ReconstructionRequestBuilder and a ConnectivityChecker are created on each call instead of
     * the shared fields, and the builder gets no realtime configuration.
     */
    internal suspend fun reconstructConnection(
        params: RequestParams3,
        retainRealtime: Boolean = false,
        realtimeData: DataView? = null
    ): Result<Connection> {
        return kotlin.runCatching {
            val resources = context.resources
            val builder = ReconstructionRequestBuilder(
                AppUtils.getHciVersion(),
                resources.getString(R.string.haf_config_language_key3),
                TalnolorClientFactory.getAuthConfig(),
                TalnolorClientFactory.getClientInfoConfig(),
                TalnolorClientFactory.getProductMapping(context)
            )
            val request = builder.buildRequest(params, retainRealtime, realtimeData)
            val connectivityChecker = ConnectivityChecker(context)
            val response = withContext(Dispatchers.IO) { connectivityChecker.send(request) as HCIResult }
            checkResult(response)
            val result = ConnectionMapper.map(response)
            // A null mapping result fails with RESPONSE_EMPTY, and a connection with no sections
            // fails with SOT_RECONSTRUCTION_FAILED, so callers only ever receive a connection that
            // has at least one section.
            if (result == null) {
                throw RequestException(ErrorCode.RESPONSE_EMPTY, "")
            } else if (result.sections.isEmpty()) {
                throw RequestException(ErrorCode.SOT_RECONSTRUCTION_FAILED, "H890")
            }

            result
        }.onFailure {
            if (!it.isRetryable()) {
                throw it
            }
            it.printStackTrace()
        }
    }
}
