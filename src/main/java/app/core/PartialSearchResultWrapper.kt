/*
 * Lets a partial search result be used wherever a TripSearchResult is expected. Each getter of
 * that interface returns the matching field of the wrapped HCIServiceResult_PartialSearch, so a
 * field that is null comes back as null.
 */
package app.core

import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIConnection
import de.talnolor.hci.model.HCIConnectionScoreGroupSettings
import de.talnolor.hci.model.HCIMessage
import de.talnolor.hci.model.HCISOTContext
import de.talnolor.hci.model.HCIServiceResult_PartialSearch

/**
 * TripSearchResult
 *
 * Wrapper class for HCIServiceResult_PartialSearch, as [TripSearchResultWrapper] for the trip search.
 */
class PartialSearchResultWrapper(
    val result: HCIServiceResult_PartialSearch
) : TripSearchResult {
    override fun getSotContext(): HCISOTContext? = result.sotCtxt
    override fun getOutConnectionScoreGroupSettings(): HCIConnectionScoreGroupSettings? = result.outConGrpSettings
    override fun getFpB(): String? = result.fpB
    override fun getCommon(): HCICommon? = result.common
    /**
     * outGlobMsgL and retGlobMsgL are separate fields of the result. Swapping them here would hand
     * each side the other's messages.
     */
    override fun getOutGlobalMessages(): List<HCIMessage>? = result.outGlobMsgL
    override fun getOutConnections(): List<HCIConnection>? = result.outConL
    override fun getRetGlobalMessages(): List<HCIMessage>? = result.retGlobMsgL
    override fun getFpE(): String? = result.fpE
    /**
     * Forward scrolling reads outCtxScrF and backward scrolling reads outCtxScrB.
     */
    override fun getOutCtxScrollForward(): String? = result.outCtxScrF
    override fun getOutCtxScrollBackward(): String? = result.outCtxScrB
}
