/*
 * Builds one station board entry from the journey at a given index in the first service result of
 * an HCI response. The journey gets a cancel or in-time problem state from the board stop and
 * journey flags. Its direction text becomes the destination for departures or the origin for
 * arrivals. The stop is assembled through JourneyStopBuilder, which fills in messages and the
 * departure or arrival side before conversion.
 */
package app.core

import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Journey
import de.talnolor.data.MyCalendar
import de.talnolor.data.Stop
import de.talnolor.hci.model.HCIJourney
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_StationBoard

class StationBoardJourney constructor(
    result: HCIResult,
    index: Int,
    departure: Boolean,
) : StationBoardItem {

    override val stop: Stop
    override val journey: Journey
    val hciJourney: HCIJourney
    /**
     * Parsed again from the raw date on every read, not stored.
     */
    override val calendar: MyCalendar
        get() = HciUtils.parseDate(hciJourney.date)

    init {
        // The first service result must be a station board result, or the cast throws
        // ClassCastException.
        val serviceResult =
            result.svcResL[0].res as HCIServiceResult_StationBoard
        // index must be a valid index into jnyL.
        this.hciJourney = serviceResult.jnyL[index]
        val common = serviceResult.common!!
        val resultJourney = HciUtils.toJourney(hciJourney, common).let {
            // Cancel if the board stop cannot be entered or left, if either side is cancelled, or
            // if the whole journey is cancelled; otherwise in time.
            if ((hciJourney.stbStop.dInR == false) ||
                (hciJourney.stbStop.aOutR == false) ||
                (hciJourney.stbStop.dCncl || hciJourney.stbStop.aCncl)
            ) {
                it.withProblemState(TalnolorDataTypes.ProblemState.CANCEL)
            } else if (hciJourney.isCncl) {
                it.withProblemState(TalnolorDataTypes.ProblemState.CANCEL)
            } else {
                it.withProblemState(TalnolorDataTypes.ProblemState.INTIME)
            }
        }.withOrigin(
            if (!departure)
                hciJourney.dirTxt
            else null
        ).withDestination(
            if (departure)
                hciJourney.dirTxt
            else null
        )

        val stbStop = hciJourney.stbStop
            ?: error("Undefined journey stop")
        stop = JourneyStopBuilder(stbStop, common, hciJourney.approxDelay).run {
            val stopMessageL = hciJourney.msgL
            val prod = HciUtils.getListItem(
                common.prodL,
                hciJourney.prodX
            )
            HciUtils.addMessages(messages, stopMessageL, common, false, prod?.name)

            if (departure) {
                updateDeparture()
            } else {
                updateArrival()
            }

            // Both hidden flags are forced to false after the side update, whatever it set.
            aHidden = false
            dHidden = false
            toStop()
        }
        this.journey = resultJourney
    }
}
