/*
 * Wraps the first service result of a station board answer and builds one entry per journey in
 * jnyL up front, each given the whole result, its index and the request's departure flag.
 */
package app.core

import de.talnolor.data.Message
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_StationBoard

/** A journey planner station board answer as the station table's entries, one [StationBoardJourney] each. */
class HciJourneyStops(result: HCIResult, private val request: StationBoardRequest) : JourneyStops {
    /**
     * Only svcResL[0] is read: an empty list throws IndexOutOfBoundsException, and another result
     * type throws ClassCastException.
     */
    private val board = result.svcResL[0].res as HCIServiceResult_StationBoard
    private val entries = board.jnyL.indices.map { StationBoardJourney(result, it, request.isDeparture) }

    override fun getSearchRequest(): StationBoardRequest = request

    override fun get(index: Int): StationBoardItem = entries[index]

    override fun isOffline(): Boolean = false

    /**
     * True as soon as any journey's stop has a realtime departure or arrival time; an empty board
     * gives false.
     */
    override fun isRealtimeAvailable(): Boolean = board.jnyL.any { it.stbStop.dTimeR != null || it.stbStop.aTimeR != null }

    override fun getProductFilter(): EventsResponse? = null

    override fun size(): Int = entries.size

    /**
     * The count is 0, so every index throws.
     */
    override fun getMessage(item: Int): Message = throw IndexOutOfBoundsException("$item")

    override fun getMessageCount(): Int = 0
}
