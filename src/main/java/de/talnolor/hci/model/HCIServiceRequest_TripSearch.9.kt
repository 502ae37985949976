/*
 * Holds the parameters of one trip search request as a serializable, open subclass of
 * HCIServiceRequest. The file-level suppression lets the constructor defaults refer to
 * kotlin.collections.EmptyList, which the standard library keeps internal. The constructor takes
 * location lists, filters, reconstructions and many scalar switches. Each list option is then held
 * in a mutable private property that starts from the matching constructor argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.collections.EmptyList
import kotlinx.serialization.Serializable

// Trip search request. Only the departure and arrival locations are required; every other option
// falls back to its default, and the shorter constructor forms leave the trailing options at theirs.
@Serializable
@StabilityInferred(parameters = 0)
open class HCIServiceRequest_TripSearch @JvmOverloads constructor(
	antiViaLocL : List<HCIAntiViaLocation> = EmptyList,
	arrLocL : List<HCILocation>,
	backPreselectionL : List<HCIRoutingPreselection> = EmptyList,
	blockedEdgeL : List<HCIBlockedEdge> = EmptyList,
	depLocL : List<HCILocation>,
	params : HCIEcoParams? = null,
	frontPreselectionL : List<HCIRoutingPreselection> = EmptyList,
	gisFltrL : List<HCIGisFilter> = EmptyList,
	gisLocL : List<HCIGisLocation> = EmptyList,
	gisPrefLocL : List<HCIGisPreferredLocation> = EmptyList,
	jnyFltrL : List<HCIJourneyFilter> = EmptyList,
	outReconL : List<HCIReconstruction> = EmptyList,
	prefLocL : List<HCILocation> = EmptyList,
	retReconL : List<HCIReconstruction> = EmptyList,
	reconstruction : HCIReconstruction? = null,
	rtTollVisitReq : HCITariffRequest? = null,
	viaLocL : List<HCIViaLocation> = EmptyList,
	addRtParam : Boolean = true,
	addRtTtParam : String? = null,
	getCaWb : String? = null,
	getCaWe : String? = null,
	reqId : String? = null,
	serviceHash : Int = 10,
	tmpSrchTZ : Int = 10,
	xDebug : Int = 720,
	xHashSequenceVersion : Int = 5,
	xHashType : Int = 5,
	xHashVersion : Int = 5,
	xSchemaVersion : Int = 5,
	maxArrReq : Int = 15,
	maxDepReq : Int = 10,
	minTransDur : Int = 0,
	noHomeParam : Int = 10,
	maxDuration : Int = 120,
	chgTimeProfile : HCIChangeTimeProfile = HCIChangeTimeProfile.STD,
	depLocGPS : String? = null,
	getAttrList : Boolean = false,
	showCheckinOutTime : Boolean = false,
	useMillis : Boolean = false,
	minPlatformChangeTime : Int = 0,
	regionalSearch : Int? = null,
	trfReq : Boolean = false,
	reverseSearch : Boolean = false,
	getHashCode : Boolean = false,
	rebuildGraph : Boolean = false,
	extChgTime : Boolean = false,
	search4Elevator : Boolean = false,
	promoOnlyPrio : Boolean = false,
	getETA : Boolean = false,
	displayCkpt : Boolean = true,
	bwDeep : Boolean = false,
	fastRts : Boolean = false,
	slowRts : Boolean = false,
	getAni : Boolean = true,
	showPassingStops : Boolean = true,
	showDetails : Boolean = false,
	showAlternatives : Boolean = false,
	showMessages : Boolean = false,
	maxWalkDistance : Int = 1000,
	minChangeTime : Int = -1,
	maxChangeTime : Int = -1,
	maxChg : Int = 0,
	resultCount : Int = 3,
	reqIdPrefix : String? = null,
	allowWalking : Boolean = true,
	walkSpeed : Int = 0,
	restrictLocTypeB : String? = null,
	showAllConnLoc : Int = 0,
	useHisParam : Boolean = false,
	useHisSearch : Boolean = false,
	checkHisParam : Boolean = false,
	maxJny : Int = -1,
	saveTBMSearch : Boolean = false,
	filterEquiv : String? = null,
	pt : HCIPTSearchMode = HCIPTSearchMode.STD,
	tag : String? = null,
	protocolDebug : Boolean = true,
	scrLang : Int = 0,
	restrictLocType : String? = null,
	useFutureBitFieldFormat : String? = null,
	bwStatisticCount : Int = -1,
	bkSrchPoll : Boolean = false,
	avoidLifts : Boolean = false,
) : HCIServiceRequest() {
	// Each private list property keeps the reference the caller passed, not a copy, so later
	// changes to a mutable list the caller still holds show through here.
	private var antiViaLocL : List<HCIAntiViaLocation> = antiViaLocL
	// No emptiness check is made, so an empty arrival list is stored as is; the same holds for
	// depLocL below.
	private var arrLocL : List<HCILocation> = arrLocL
	// The front and back preselection lists are independent; either may be set while the other
	// stays at its empty default.
	private var backPreselectionL : List<HCIRoutingPreselection> = backPreselectionL
	private var blockedEdgeL : List<HCIBlockedEdge> = blockedEdgeL
	// Departure locations are stored in the order given; nothing here sorts or deduplicates them,
	// so repeated entries stay.
	private var depLocL : List<HCILocation> = depLocL
	private var frontPreselectionL : List<HCIRoutingPreselection> = frontPreselectionL
	private var gisFltrL : List<HCIGisFilter> = gisFltrL
	private var gisLocL : List<HCIGisLocation> = gisLocL
	private var gisPrefLocL : List<HCIGisPreferredLocation> = gisPrefLocL
	private var jnyFltrL : List<HCIJourneyFilter> = jnyFltrL
	private var outReconL : List<HCIReconstruction> = outReconL
	private var prefLocL : List<HCILocation> = prefLocL
	private var retReconL : List<HCIReconstruction> = retReconL
	// viaLocL, like the other optional lists, defaults to the shared EmptyList singleton, so an
	// unset option reads as an empty list rather than null, matching the non-null types of all
	// these properties.
	private var viaLocL : List<HCIViaLocation> = viaLocL
}
