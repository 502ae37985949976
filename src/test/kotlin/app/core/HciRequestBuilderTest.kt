/*
 * Robolectric tests that send requests built by the planner's builders and data source to a stub
 * journey-planner server, then check the parsed answers. setUp starts the stub and points the
 * HCI_URL config at it. tearDown clears that key and then stops the server, so each test runs
 * against its own server. The tests cover trip searches and paging, later alternatives for a
 * section, reconstruction keys, station boards, location matches and location details. They also
 * cover the error answers for a direct-only trip search and an unknown stop.
 */
package app.core

import app.core.EventsResponse.ErrorCode
import de.talnolor.common.R
import de.talnolor.data.JourneyConSection
import de.talnolor.data.Location
import de.talnolor.hci.model.HCILocationField
import de.talnolor.hci.model.HCILocationInput
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_LocDetails
import de.talnolor.hci.model.HCIServiceRequest_LocMatch
import de.talnolor.hci.model.HCIServiceResult_SearchOnTrip
import de.talnolor.hci.model.HCIServiceResult_StationBoard
import de.talnolor.hci.model.HCIServiceResult_TripSearch
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import haf.LocationConverter2
import hci.HciStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The request builders the planner's searches use, against the journey-planner stub. */
@RunWith(RobolectricTestRunner::class)
class HciRequestBuilderTest {
    private lateinit var server: HciStubServer
    /**
     * context and language are getters, so they are read from the current application on each use
     * rather than when the test object is built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val language get() = context.getString(R.string.haf_config_language_key3)
    private val university = Location("Bremen Universität", 1, stationNumber = 9014305)
    private val oldenburg = Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291)
    /**
     * Every search in this class uses this one departure time, parsed once.
     */
    private val at8 = HciUtils.parseDateTime("20261216", "080000")

    @Before
    fun setUp() {
        server = HciStubServer.start()
        // Setting HCI_URL before each test sends the clients' requests to this stub.
        ConfigInitializer.instance.set("HCI_URL", server.url())
    }

    @After
    fun tearDown() {
        // The key is cleared before the server stops, so no later test keeps the stopped server's
        // address.
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    /**
     * A new builder is made on each call from the client factory's auth, client info and product
     * mapping, with an empty map of extra parameters.
     */
    private fun tripBuilder() = HciRequestBuilder(AppUtils.getHciVersion(), language, TalnolorClientFactory.getAuthConfig(),
        TalnolorClientFactory.getClientInfoConfig(), TalnolorClientFactory.getProductMapping(context), emptyMap<String, Any>())

    /**
     * Reads the first service result as a trip search; a result of another kind fails the test
     * with a ClassCastException.
     */
    private fun trips(result: HCIResult) = result.svcResL[0].res as HCIServiceResult_TripSearch

    @Test
    fun tripSearchListsTheTimetablesConnectionsWithTheirStopsAndTimesAndPagesOn() = runBlocking {
        val source = HciConnectionDataSource(context)
        // The data source builds and sends the request itself; its first page is expected to be
        // ScoredConnections.
        val first = source.loadInitialPage(RequestParams3(university, oldenburg, at8)).getOrThrow() as ScoredConnections
        val con = first.getConnection(0)
        assertEquals("Bremen Universität", con.departureStop.location.name)
        assertEquals("Oldenburg (Oldb) Hbf", con.arrivalStop.location.name)
        // One transfer: the journey sections are the tram and then the regional train, changing at
        // the main station.
        assertEquals(1, con.transferCount)
        val trains = con.sections.filterIsInstance<JourneyConSection>()
        assertEquals(listOf("Tram 6", "RS3"), trains.map { it.journey.product.name })
        assertEquals("Bremen Hauptbahnhof", trains[0].stops.last().location.name)
        // The second train must leave at least 3 time units after the first one arrives.
        assertTrue(trains[0].stops.last().arrivalTime + 3 <= trains[1].stops.first().departureTime)
        assertTrue((0 until first.count).all { first.getConnection(it).departureStop.departureTime >= 800 })
        // loadNext pages on from the first page. The later page holds more connections, and its
        // last one departs after the first page's first connection.
        val later = source.loadNext(first).getOrThrow()
        assertTrue(later.count > first.count)
        assertTrue(later.getConnection(later.count - 1).departureStop.departureTime > con.departureStop.departureTime)
    }

    @Test
    fun laterAlternativeForASectionStartsWhereThatSectionStartsAndLeavesLater() = runBlocking {
        val source = HciConnectionDataSource(context)
        val params = RequestParams3(university, oldenburg, at8)
        val con = (source.loadInitialPage(params).getOrThrow() as ScoredConnections).getConnection(0)
        // Section index 0 is passed with the other arguments as shown. The alternative must still
        // start at the first stop and leave later than the original.
        val alternative = source.searchConnections(params, con, 0, 3, true).getOrThrow()
        assertEquals("Bremen Universität", alternative.departureStop.location.name)
        assertTrue(alternative.departureStop.departureTime > con.departureStop.departureTime)
    }

    @Test
    fun reconstructionKeyTurnsTheRequestIntoASearchOnThatConnectionsTrip() {
        val checker = ConnectivityChecker(context)
        // A plain trip search yields a connection whose recon context serves as the reconstruction
        // key.
        val found = trips(checker.send(tripBuilder().buildTripSearch(RequestParams3(university, oldenburg, at8), null))).outConL[0]
        // Parameters built from that key make buildTripSearch emit a SEARCH_ON_TRIP request
        // instead of a plain trip search.
        val request = tripBuilder().buildTripSearch(RequestParams3.fromReconstructionKey(found.recon!!.ctx), null)
        assertEquals(HCIServiceMethod.SEARCH_ON_TRIP, request.svcReqL[0].meth)
        val onTrip = (checker.send(request).svcResL[0].res as HCIServiceResult_SearchOnTrip).outConL[0]
        // The trip found again keeps the original departure and arrival times.
        assertEquals(found.dep!!.dTimeS, onTrip.dep!!.dTimeS)
        assertEquals(found.arr!!.aTimeS, onTrip.arr!!.aTimeS)
    }

    @Test
    fun directConnectionOptionLimitsChangesAndAnEmptyResultIsAnError() {
        val params = RequestParams3(university, oldenburg, at8)
        // With directConnection set, this search yields no connection. toErrorInfo then turns the
        // service result's error into ErrorCode.H_890.
        params.setOption("directConnection", false, true)
        val result = ConnectivityChecker(context).send(tripBuilder().buildTripSearch(params, null))
        assertEquals(ErrorCode.H_890, HciUtils.toErrorInfo(result, result.svcResL[0].err)!!.errorCode)
    }

    @Test
    fun stationBoardRequestKeepsToTheChosenDirection() {
        val request = StationBoardRequest(Location("Bremen Domsheide", 1, stationNumber = 9013925), at8, true)
        // possibleDestinations limits the board to journeys heading for the given stop.
        request.possibleDestinations = arrayOf(Location("Bremen Flughafen", 1, stationNumber = 9014400))
        val builder = StationBoardRequestBuilder(AppUtils.getHciVersion(), language, TalnolorClientFactory.getAuthConfig(),
            TalnolorClientFactory.getClientInfoConfig(), TalnolorClientFactory.getProductMapping(context))
        val board = ConnectivityChecker(context).send(builder.buildStationBoardRequest(request, at8)).svcResL[0].res as HCIServiceResult_StationBoard
        assertTrue(board.jnyL.isNotEmpty())
        // The date and the departure time are joined into one comparable string. Every journey
        // must be at or after the requested one, as well as carry the chosen direction text.
        assertTrue(board.jnyL.all { it.dirTxt == "Bremen Flughafen" && it.date!! + it.stbStop.dTimeS!! >= "20261216080000" })
    }

    @Test
    fun locationMatchForAPartialNameMapsToTheTimetablesStops() {
        // A partial name is turned into an HCI location and sent as a LOC_MATCH for
        // HCILocationField.S.
        val input = HCILocationInput(HciLocationConverter.toHciLocation(Location("Oldenb", 1))!!, HCILocationField.S)
        val result = ConnectivityChecker(context).send(tripBuilder().buildSingleServiceRequest(HCIServiceRequest_LocMatch(input), HCIServiceMethod.LOC_MATCH))
        // single() fails unless the match yields exactly one stop. That stop must be the full
        // station, with its number and a geo point.
        val found = LocationConverter2.getLocationMatches(result, false).single()
        assertEquals("Oldenburg (Oldb) Hbf", found.name)
        assertEquals(8000291, found.stationNumber)
        assertNotNull(found.geoPoint)
    }

    @Test
    fun locationDetailsForAnUnknownStopThrowTheServersError() {
        val request = HCIServiceRequest_LocDetails(listOf(HciLocationConverter.toHciLocation(Location("Nowhere", 1))!!))
        val result = ConnectivityChecker(context).send(tripBuilder().buildSingleServiceRequest(request, HCIServiceMethod.LOC_DETAILS))
        // getLocationDetails throws RequestException for the stub's error answer, and its
        // errorResult carries ErrorCode.LOCATION.
        val error = assertThrows(RequestException::class.java) { LocationConverter2.getLocationDetails(result, university, false) }
        assertEquals(ErrorCode.LOCATION, error.errorResult.errorCode)
    }
}
