/*
 * Robolectric tests that send single service requests through HciRequestBuilder2 and
 * ConnectivityChecker to a stub server. They cover location matching, trip search paging, station
 * boards, and how server errors become ErrorCode values. Each test starts a fresh server and
 * points HCI_URL at it. tearDown clears the four settings the tests may change, initializes the
 * configuration again from the context and stops the server, so no setting leaks into later tests.
 */
package de.talnolor.net.hci

import app.core.ConfigInitializer
import app.core.EventsResponse.ErrorCode
import app.core.HciRequestBuilder2
import app.core.HciUtils
import app.core.TalnolorClientFactory
import de.talnolor.hci.model.HCILocation
import de.talnolor.hci.model.HCILocationField
import de.talnolor.hci.model.HCILocationInput
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequest_LocMatch
import de.talnolor.hci.model.HCIServiceRequest_StationBoard
import de.talnolor.hci.model.HCIServiceRequest_TripSearch
import de.talnolor.hci.model.HCIServiceResult_LocMatch
import de.talnolor.hci.model.HCIServiceResult_StationBoard
import de.talnolor.hci.model.HCIServiceResult_TripSearch
import hci.HciStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HciTransportTest {
    private lateinit var server: HciStubServer
    /**
     * A getter, so the application is looked up on each access.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
    }

    @After
    fun tearDown() {
        listOf("HCI_URL", "HCI_AID", "HCI_VALIDATION", "HCI_CHECKSUM").forEach { ConfigInitializer.instance.set(it, null) }
        ConfigInitializer.instance.initialize(context, true)
        server.stop()
    }

    private fun send(request: HCIServiceRequest, method: HCIServiceMethod): HCIResult {
        // An empty anonymous subclass is enough to create the builder; the protocol version "1.66"
        // and the language "deu" are passed to it with the client's authentication, configuration
        // and HTTP client.
        val builder = object : HciRequestBuilder2("1.66", "deu", TalnolorClientFactory.authentication(),
            TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        // Each request holds one service request, which is why every caller reads its result from
        // svcResL[0].
        return ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, method))
    }

    /**
     * A stop is given by its external id alone.
     */
    private fun stop(id: String) = HCILocation(extId = id)

    @Test
    fun locationMatchForPartOfANameListsTheMatchingStops() {
        // The partial name "brem", limited to three stops, must match exactly these three names in
        // this order.
        val input = HCILocationInput(HCILocation(name = "brem"), HCILocationField.S, maxLoc = 3)
        val result = send(HCIServiceRequest_LocMatch(input), HCIServiceMethod.LOC_MATCH)
        val names = (result.svcResL[0].res as HCIServiceResult_LocMatch).match.locL.map { it.name }
        assertEquals(listOf("Bremen Am Brill", "Bremen Domsheide", "Bremen Flughafen"), names)
    }

    @Test
    fun tripSearchPagesToEarlierAndLaterConnections() {
        // Only ctxScr varies: null asks for the first page, and a context taken from an earlier
        // result asks for the page after or before it.
        fun search(ctx: String?) = send(
            HCIServiceRequest_TripSearch(arrLocL = listOf(stop("8000291")), depLocL = listOf(stop("9014305")), outTime = "080000", numF = 2, ctxScr = ctx),
            HCIServiceMethod.TRIP_SEARCH
        ).svcResL[0].res as HCIServiceResult_TripSearch
        val first = search(null)
        val times = { r: HCIServiceResult_TripSearch -> r.outConL.map { it.dep!!.dTimeS } }
        assertEquals(listOf("080500", "090500"), times(first))
        // arr.locX is an index into the shared common.locL list, where the location's name is
        // found.
        assertEquals("Oldenburg (Oldb) Hbf", first.common!!.locL[first.outConL[0].arr!!.locX!!].name)
        // The first page departs at 08:05 and 09:05, the forward context gives 10:05 and 11:05,
        // and the backward context gives 06:05 and 07:05.
        assertEquals(listOf("100500", "110500"), times(search(first.outCtxScrF)))
        assertEquals(listOf("060500", "070500"), times(search(first.outCtxScrB)))
    }

    @Test
    fun stationBoardListsTheNextDepartures() {
        val board = send(HCIServiceRequest_StationBoard(stbLoc = stop("9013925"), time = "120000", maxJny = 4), HCIServiceMethod.STATION_BOARD)
            .svcResL[0].res as HCIServiceResult_StationBoard
        // Times are HHmmss strings; two departures share 120200, so entries with the same time are
        // both kept.
        assertEquals(listOf("120000", "120200", "120200", "120500"), board.jnyL.map { it.stbStop.dTimeS })
        assertTrue(board.jnyL.all { it.dirTxt != "Bremen Domsheide" })
    }

    @Test
    fun serverErrorsReachTheCallerAsTheAppsErrorCodes() {
        // Stop id "1" is unknown to the server. Its error arrives in the service result and maps
        // to LOCATION.
        val unknown = send(HCIServiceRequest_StationBoard(stbLoc = stop("1")), HCIServiceMethod.STATION_BOARD)
        assertEquals(ErrorCode.LOCATION, HciUtils.toErrorInfo(unknown, unknown.svcResL[0].err)!!.errorCode)
        // A different client id is refused for the whole request, so no service error is passed in
        // and the result alone maps to AUTH.
        ConfigInitializer.instance.set("HCI_AID", "someone-else")
        val refused = send(HCIServiceRequest_StationBoard(stbLoc = stop("9013925")), HCIServiceMethod.STATION_BOARD)
        assertEquals(ErrorCode.AUTH, HciUtils.toErrorInfo(refused, null)!!.errorCode)
    }

    @Test
    fun signedRequestsPassOnlyWithTheRightSecret() {
        // With validation switched on, each request is signed using the checksum setting, and the
        // server accepts only a matching signature.
        ConfigInitializer.instance.set("HCI_VALIDATION", "micmac")
        ConfigInitializer.instance.set("HCI_CHECKSUM", "vbn-local-salt")
        val request = HCIServiceRequest_StationBoard(stbLoc = stop("9013925"))
        // A null error info means the request went through without any error.
        assertEquals(null, HciUtils.toErrorInfo(send(request, HCIServiceMethod.STATION_BOARD), null))
        ConfigInitializer.instance.set("HCI_CHECKSUM", "guessed")
        // The same request signed with another checksum value is rejected as AUTH.
        assertEquals(ErrorCode.AUTH, HciUtils.toErrorInfo(send(request, HCIServiceMethod.STATION_BOARD), null)!!.errorCode)
    }
}
