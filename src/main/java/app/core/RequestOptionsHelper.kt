package app.core

import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.hci.model.HCIJourneyFilter
import de.talnolor.hci.model.HCIJourneyFilterMode
import de.talnolor.hci.model.HCIJourneyFilterType
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequest_PartialSearch
import de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip
import de.talnolor.utils.HciInterfaceConfiguration

/**
 * Applies a connection request's options to a search on a trip or a partial search: the
 * destination (search on trip only, [locationTarget]), the products and the change limits.
 */
class RequestOptionsHelper(
    private val configuration: HciInterfaceConfiguration,
    private val handlers: Map<String, HciOptionHandler<*>>
) {
    fun apply(locationTarget: HCIServiceRequest_SearchOnTrip?, request: HCIServiceRequest, params: RequestParams3) {
        locationTarget?.arrLocL = listOfNotNull(HciLocationConverter.toHciLocation(params.targetLocation))
        val limits = changeLimits(params)
        when (request) {
            is HCIServiceRequest_SearchOnTrip -> {
                request.jnyFltrL = journeyFilters(params)
                limits?.let { request.maxChg = it.first; request.minChgTime = it.second }
            }
            is HCIServiceRequest_PartialSearch -> {
                request.jnyFltrL = journeyFilters(params)
                limits?.let { request.maxChg = it.first; request.minChgTime = it.second }
            }
        }
    }

    companion object {
        /**
         * The product filter: the request's product set as a bit string (lowest class first). A
         * request without products set (mask 0 and no products field) sends none.
         */
        fun journeyFilters(params: RequestParams): List<HCIJourneyFilter> {
            if (params.productsField.isEmpty() && params.getProductMask() == 0) return emptyList()
            return listOf(HCIJourneyFilter(HCIJourneyFilterType.PROD, mode = HCIJourneyFilterMode.BIT, value = params.getProductSetString()))
        }

        /**
         * Maximal changes (0 for a direct connection, -1 in "maxChangeCount" for no limit) and the
         * minimal change minutes; null when neither option limits the search.
         */
        fun changeLimits(params: RequestParams): Pair<Int, Int>? {
            val maxChg = if (params.getBooleanOption("directConnection")) 0 else (params.getOptionValue<Int>("maxChangeCount", true) ?: -1)
            val minChgTime = params.getOptionValue<Int>("minChangeTime", true) ?: 0
            if (maxChg < 0 && minChgTime <= 0) return null
            return Pair(if (maxChg < 0) 1000 else maxChg, if (minChgTime > 0) minChgTime else -1)
        }
    }
}
