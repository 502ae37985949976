package app.core

import de.talnolor.data.JourneyProperty
import de.talnolor.data.Message
import de.talnolor.data.MyCalendar
import de.talnolor.data.Restriction
import de.talnolor.data.StopSequence
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIJourney
import de.talnolor.hci.model.HCIJourneyStop

/** Builds the app's [StopSequence] from a journey's (or a section's) journey-planner stops. */
object StopSequenceFactory {

    /**
     * @param journey the journey the stops belong to (null for a walk or other route section): its
     *   operation days, product names per stop range, direction and messages
     * @param departureDate the sequence's day, or null to take it from [date] (yyyyMMdd)
     * @param periodBegin first day of the timetable period (yyyyMMdd), for the operation days
     * @param periodEnd last day of the timetable period (yyyyMMdd)
     * @param stops the stops in order; null entries are skipped
     * @param options the caller's request options (connection sections pass 4); not read here
     */
    @JvmStatic
    fun create(
        journey: HCIJourney?,
        common: HCICommon,
        departureDate: MyCalendar?,
        periodBegin: String?,
        periodEnd: String?,
        date: String?,
        stops: List<HCIJourneyStop?>,
        options: Int
    ): StopSequence {
        val showRealtime = journey?.approxDelay ?: false
        val builtStops = stops.filterNotNull().map { stop ->
            JourneyStopBuilder(stop, common, showRealtime).run {
                updateArrival()
                updateDeparture()
                toStop()
            }
        }
        val operationDays = journey?.sDaysL.orEmpty().mapNotNull { days ->
            HciUtils.toOperationDays(days, periodBegin, periodEnd)?.let {
                JourneyProperty(it, Restriction(days.fLocIdx ?: -1, days.tLocIdx ?: -1))
            }
        }
        val names = journey?.prodL.orEmpty().mapNotNull { jnyProd ->
            HciUtils.getListItem(common.prodL, jnyProd.prodX)?.name?.let {
                JourneyProperty(it, Restriction(jnyProd.fIdx ?: -1, jnyProd.tIdx ?: -1))
            }
        }
        val directions = listOfNotNull(journey?.dirTxt?.let { JourneyProperty(it) })
        val messages = ArrayList<Message>()
        HciUtils.addMessages(messages, journey?.msgL, common, false, null)
        return StopSequence(
            departureDate ?: HciUtils.parseDate(date ?: journey?.date),
            builtStops,
            operationDays,
            names,
            directions,
            messages = messages,
        )
    }
}
