/*
 * Models a trip search request as a serializable subclass of HCIServiceRequest. It keeps twelve
 * private list fields and offers thirteen secondary constructors, taking from 4 to 16 parameters.
 * Each constructor takes the previous one's parameters plus one more, always in alphabetical
 * order, and forwards them by name with this(...). Named forwarding means the target constructor's
 * parameter order does not have to match. Each overload has a different number of parameters, so
 * the argument count alone picks the constructor.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

// Holds the trip search request's location, filter and reconstruction lists. The secondary
// constructors build the request from progressively more of those lists and leave every
// other argument at its default.
@Serializable
@StabilityInferred(parameters = 0)
public open class HCIServiceRequest_TripSearch : HCIServiceRequest {
    /**
     * Has the same element type, HCILocation, as depLocL and prefLocL. A positional call that
     * swaps two of these lists still compiles, so match the argument order to the constructor's
     * parameter order by hand.
     */
    private var arrLocL: List<HCILocation>

    /**
     * Always the parameter right after blockedEdgeL, or right after backPreselectionL in the
     * four-parameter constructor that has no blockedEdgeL.
     */
    private var depLocL: List<HCILocation>

    /**
     * Only the constructors with 13 or more parameters accept this list; the shorter ones never
     * receive it.
     */
    private var prefLocL: List<HCILocation>

    /**
     * Is the first parameter of every constructor in this class.
     */
    private var antiViaLocL: List<HCIAntiViaLocation>

    /**
     * Shares its type with backPreselectionL. backPreselectionL is in every constructor, while
     * this list is accepted only from the seven-parameter constructor on.
     */
    private var frontPreselectionL: List<HCIRoutingPreselection>

    private var backPreselectionL: List<HCIRoutingPreselection>

    /**
     * First appears in the five-parameter constructor and is a parameter of every longer one.
     */
    private var blockedEdgeL: List<HCIBlockedEdge>

    /**
     * Accepted from the eight-parameter constructor on.
     */
    private var gisFltrL: List<HCIGisFilter>

    /**
     * Accepted from the eleven-parameter constructor on.
     */
    private var jnyFltrL: List<HCIJourneyFilter>

    /**
     * Accepted from the ten-parameter constructor on, one step after gisLocL.
     */
    private var gisPrefLocL: List<HCIGisPreferredLocation>

    /**
     * Accepted from the nine-parameter constructor on.
     */
    private var gisLocL: List<HCIGisLocation>

    /**
     * Has the same type as the retReconL parameter; the twelfth positional argument is outReconL
     * and the fourteenth is retReconL.
     */
    private var outReconL: List<HCIReconstruction>

    /**
     * Smallest overload. All four lists are non-nullable, so a caller with no entries for one of
     * them must pass an empty list, not null. The arguments go on by name, so their position here
     * does not decide which target parameter they fill.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        depLocL: List<HCILocation>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        depLocL = depLocL
    )

    /**
     * Puts blockedEdgeL in fourth place, between backPreselectionL and depLocL, because the
     * parameters stay in alphabetical order. Moving a positional call from the four-argument form
     * means depLocL shifts to fifth place. The two element types differ, so the compiler catches a
     * missed shift.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL
    )

    /**
     * ecoParams is the first nullable parameter, so null is an accepted value here, unlike for any
     * list.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams
    )

    /**
     * From this overload on, each new parameter sorts after all earlier ones alphabetically. Each
     * longer constructor therefore just adds one argument at the end of this one's list.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL
    )

    /**
     * Adds gisFltrL as the eighth argument; the first seven keep their positions.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL
    )

    /**
     * Adds gisLocL as the ninth argument.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL
    )

    /**
     * Adds gisPrefLocL as the tenth argument.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL
    )

    /**
     * Adds jnyFltrL as the eleventh argument.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL,
        jnyFltrL = jnyFltrL
    )

    /**
     * Adds outReconL as the twelfth argument; it is the first of the two List<HCIReconstruction>
     * parameters.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        outReconL: List<HCIReconstruction>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL,
        jnyFltrL = jnyFltrL,
        outReconL = outReconL
    )

    /**
     * prefLocL is the third List<HCILocation> parameter. Its positions are arrLocL second, depLocL
     * fifth and prefLocL thirteenth, and the compiler cannot tell these three apart by type.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        outReconL: List<HCIReconstruction>,
        prefLocL: List<HCILocation>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL,
        jnyFltrL = jnyFltrL,
        outReconL = outReconL,
        prefLocL = prefLocL
    )

    /**
     * retReconL comes fourteenth with the same type as outReconL in twelfth place. Exchanging them
     * compiles and sends each list to the other name in the forwarded call.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        outReconL: List<HCIReconstruction>,
        prefLocL: List<HCILocation>,
        retReconL: List<HCIReconstruction>
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL,
        jnyFltrL = jnyFltrL,
        outReconL = outReconL,
        prefLocL = prefLocL,
        retReconL = retReconL
    )

    /**
     * reconstruction is a single nullable HCIReconstruction, separate from the two
     * HCIReconstruction lists; null is accepted.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        outReconL: List<HCIReconstruction>,
        prefLocL: List<HCILocation>,
        retReconL: List<HCIReconstruction>,
        reconstruction: HCIReconstruction?
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL,
        jnyFltrL = jnyFltrL,
        outReconL = outReconL,
        prefLocL = prefLocL,
        retReconL = retReconL,
        reconstruction = reconstruction
    )

    /**
     * Largest overload, with sixteen parameters. Overloads are told apart only by how many
     * arguments they take, from 4 to 16, so any sixteen-argument call resolves here. Because each
     * constructor has a distinct count, the erased List types on the JVM do not produce clashing
     * signatures.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        backPreselectionL: List<HCIRoutingPreselection>,
        blockedEdgeL: List<HCIBlockedEdge>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        frontPreselectionL: List<HCIRoutingPreselection>,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        outReconL: List<HCIReconstruction>,
        prefLocL: List<HCILocation>,
        retReconL: List<HCIReconstruction>,
        reconstruction: HCIReconstruction?,
        request: HCITariffRequest?
    ) : this(
        antiViaLocL = antiViaLocL,
        arrLocL = arrLocL,
        backPreselectionL = backPreselectionL,
        blockedEdgeL = blockedEdgeL,
        depLocL = depLocL,
        ecoParams = ecoParams,
        frontPreselectionL = frontPreselectionL,
        gisFltrL = gisFltrL,
        gisLocL = gisLocL,
        gisPrefLocL = gisPrefLocL,
        jnyFltrL = jnyFltrL,
        outReconL = outReconL,
        prefLocL = prefLocL,
        retReconL = retReconL,
        reconstruction = reconstruction,
        request = request
    )
}
