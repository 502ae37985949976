package app.core

import de.talnolor.data.MyCalendar
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.hci.model.HCIServiceRequest_TripSearch
import de.talnolor.hci.model.HCIViaLocation
import de.talnolor.utils.HciInterfaceConfiguration

/**
 * Fills a trip search from a connection request: start, destination and vias (with their stop-over
 * minutes), the date and time (now when the request has none) as departure or arrival time, the
 * products and the change options. [liveKey] is the scroll context of an earlier result; with one,
 * the server continues that result instead of searching anew.
 */
class RequestParamFiller(
    private val configuration: HciInterfaceConfiguration,
    private val handlers: Map<String, HciOptionHandler<*>>,
    private val liveKey: String?
) {
    fun fill(request: HCIServiceRequest_TripSearch, params: RequestParams3) {
        request.depLocL = listOfNotNull(HciLocationConverter.toHciLocation(params.startLocation))
        request.arrLocL = listOfNotNull(HciLocationConverter.toHciLocation(params.targetLocation))
        request.viaLocL = params.viaLocations.mapIndexedNotNull { i, via ->
            HciLocationConverter.toHciLocation(via)?.let { HCIViaLocation(it, params.viaDurations.getOrElse(i) { 0 }) }
        }
        val date = params.requestDate ?: MyCalendar()
        request.outDate = HciUtils.toHciDate(date)
        request.outTime = HciUtils.formatTime(date)
        request.outFrwd = params.isDeparture
        request.jnyFltrL = RequestOptionsHelper.journeyFilters(params)
        RequestOptionsHelper.changeLimits(params)?.let { (maxChg, minChgTime) ->
            request.maxChg = maxChg
            request.minChgTime = minChgTime
        }
        if (liveKey != null) {
            request.ctxScr = liveKey
        }
        if (params.minResults > 0) {
            request.numF = params.minResults
        }
    }
}
