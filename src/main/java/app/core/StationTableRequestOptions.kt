package app.core

import de.talnolor.data.Location
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/** The request a picked request history entry holds (a connection or a station board request). */
fun StationTableRequestOptions(item: HistoryItem<RequestParams>): RequestOptions = item.data as RequestOptions

/** The departures, from the time of each search on, of a picked station history entry. */
fun ArrivalMonitorRequestOptions(item: HistoryItem<SmartLocation>): RequestOptions =
    StationBoardRequest(item.data.location, null, true)

/** The location a request is made for: its start (a station board's station). */
val RequestOptions.location: Location
    get() = requireNotNull(startLocation)
