package app.core

import de.talnolor.data.MyCalendar
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.hci.model.HCIResult

/** Reads a trip search answer into the connection list the planner shows, scores and pages on. */
object ResponseParser {
    @JvmStatic
    fun parse(requestParams: RequestParams3, result: HCIResult): ScoredConnections =
        ScoredConnections(requestParams, emptyList(), emptyList(), false, false, requestParams.time ?: MyCalendar(), null, ConnectionSortType.TIME_AUTO)
            .apply { applyResult(result, true, true) }
}
