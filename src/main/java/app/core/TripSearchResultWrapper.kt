/*
 * Exposes the fields of a trip search service result through the TripSearchResult interface. Each
 * getter returns its matching field without conversion, so a null field comes back as null.
 */
package app.core

import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIConnection
import de.talnolor.hci.model.HCIConnectionScoreGroupSettings
import de.talnolor.hci.model.HCIMessage
import de.talnolor.hci.model.HCISOTContext
import de.talnolor.hci.model.HCIServiceResult_TripSearch

/**
 * TripSearchResult
 * 
 * Wrapper class for HCIServiceResult_TripSearch.
 */
class TripSearchResultWrapper(
    val result: HCIServiceResult_TripSearch
) : TripSearchResult {

    /**
     * Getter names spell out the abbreviated field names, and each maps to exactly one field; for
     * example, getOutConnections reads outConL.
     */
    override fun getSotContext(): HCISOTContext? {
        return result.sotCtxt
    }

    override fun getOutConnectionScoreGroupSettings(): HCIConnectionScoreGroupSettings? {
        return result.outConGrpSettings
    }

    /**
     * fpB, like fpE below, is passed through as a nullable string with no parsing or validation
     * here.
     */
    override fun getFpB(): String? {
        return result.fpB
    }

    override fun getCommon(): HCICommon? {
        return result.common
    }

    override fun getOutGlobalMessages(): List<HCIMessage>? {
        return result.outGlobMsgL
    }

    override fun getOutConnections(): List<HCIConnection>? {
        return result.outConL
    }

    override fun getRetGlobalMessages(): List<HCIMessage>? {
        return result.retGlobMsgL
    }

    override fun getFpE(): String? {
        return result.fpE
    }

    override fun getOutCtxScrollForward(): String? {
        return result.outCtxScrF
    }

    override fun getOutCtxScrollBackward(): String? {
        return result.outCtxScrB
    }
}
