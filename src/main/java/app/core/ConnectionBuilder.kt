/*
 * Converts one HCIConnection and the shared HCICommon lookup tables into a Connection domain
 * object. Sections are processed in order: a section with a journey becomes a JourneyConSection,
 * and any other section becomes a DefaultConSection with its own route, style, indoor and traffic
 * data. Index fields such as prodX, locX or icoX are resolved against the lists in common through
 * HciUtils.getListItem. After the sections are built, connection-wide values are derived from them
 * and from the raw HCI fields: the GIS type, the problem state, ratings, subscription, reservation
 * and error states. Everything is passed positionally to the Connection constructor.
 */
package app.core

import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.DefaultConSection
import de.talnolor.data.EcoInformation
import de.talnolor.data.GisRouteSegment
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.JourneyConSection
import de.talnolor.data.Journey
import de.talnolor.data.Message
import de.talnolor.data.PartialSearchContext
import de.talnolor.data.StyledLine
import de.talnolor.data.StyledProductIcon
import de.talnolor.data.TrafficInformation
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIConSectionType
import de.talnolor.hci.model.HCIConSubscriptionState
import de.talnolor.hci.model.HCIConnection
import de.talnolor.hci.model.HCIConnectionErrorType
import de.talnolor.hci.model.HCIIntvlSubscriptionState
import de.talnolor.hci.model.HCIJourneyStop
import de.talnolor.hci.model.HCIMessage
import de.talnolor.hci.model.HCIMessageType
import de.talnolor.hci.model.HCIRemarkType
import de.talnolor.hci.model.HCIReservationState
import haf.LocationConverter2
import haf.ProductConverter

/**
 * Builds a [Connection] from an [HCIConnection].
 *
 * @param connection The HCIConnection to convert
 * @param common HCICommon with data collections
 * @param commonMessageList Optional messages added before the connection's own messages
 * @return The built Connection
 */
internal fun buildConnection(
    requestedFrom: String?,
    requestedTo: String?,
    connection: HCIConnection,
    common: HCICommon,
    commonMessageList: List<HCIMessage>?,
    hasPartialResponse: Boolean
): Connection {
    // Convert messages
    val conMessages: MutableList<Message> = ArrayList()
    // The common messages go in first, so they come before the connection's own messages in
    // conMessages.
    HciUtils.addMessages(conMessages, commonMessageList, common, true, null)
    HciUtils.addMessages(conMessages, connection.msgL, common, false, null)

    // Convert connection sections
    val conSections: MutableList<ConSection> = mutableListOf()
    // A section index that does not resolve aborts the whole conversion with an exception rather
    // than skipping that section.
    for (i in connection.secL.indices) {
        // Get Section
        val secL = HciUtils.getListItem(connection.secL, i)
            ?: throw IllegalArgumentException("Illegal connection section $i")

        // Get Journey (well really JourneyStops)
        // Falls back to departure and arrival when the journey defines fewer than two stops
        val jny = secL.jny
        // A journey with five stops yields a mutable copy of all five, so the endpoint replacement
        // below does not alter jny.stopL. With a null list or only one stop, the list becomes
        // [dep, arr], and either entry may be null.
        val journeyStops: MutableList<HCIJourneyStop?> = if (jny?.stopL != null && jny.stopL.size >= 2) {
            jny.stopL.toMutableList()
        } else {
            mutableListOf(secL.dep, secL.arr)
        }
        require(journeyStops.size >= 2) { "Not enough stops defined for connection section $i" }

        // Replace the first and last stop with the section's departure and arrival, if given
        secL.dep?.let {
            // Removing and then reinserting keeps the list length, so five stops stay five with
            // only the endpoints swapped for the section's departure and arrival.
            journeyStops.removeAt(0)
            journeyStops.add(0, it)
        }
        secL.arr?.let {
            journeyStops.removeLast()
            journeyStops.add(it)
        }

        // The stop sequence is built only after the endpoint replacement, so its first and last
        // stops are the section's own dep and arr when those exist.
        val stopSequence = StopSequenceFactory.create(
            jny, common, null, requestedFrom, requestedTo,
            connection.date, journeyStops, 4
        )

        // Get PsContexts
        val depCid = HciUtils.getPsContext(secL, true)
        // The departure and arrival contexts are read separately and paired into one
        // PartialSearchContext for the section.
        val arrCid = HciUtils.getPsContext(secL, false)
        val psCtx = PartialSearchContext(depCid, arrCid)
        val messages: MutableList<Message> = ArrayList()
        HciUtils.addMessages(messages, secL.msgL, common, false, null)
        val conSection: ConSection
        if (jny != null) {
            val gis = jny.journeyToGisData(secL.gis, common)
            // The journey counts as cancelled if it may not be entered at departure or left at arrival
            var jy: Journey = HciUtils.toJourney(jny, common)
            // Only an explicit false counts here, so a missing dep or arr, or a null flag, leaves
            // the journey INTIME. For example, dInR = false gives CANCEL.
            val isCancelled = secL.dep?.dInR == false || secL.arr?.aOutR == false
            jy = jy.copy(problemState = if (isCancelled) TalnolorDataTypes.ProblemState.CANCEL else TalnolorDataTypes.ProblemState.INTIME)
            // The real-time change rating wins over the planned one unless it is 0
            val changeRating = when (jny.chRatingRT.takeIf { it != 0 } ?: jny.chRatingSoll) {
                // With chRatingRT = 0 and chRatingSoll = 2, the result is REACHABLE. With
                // chRatingRT = 4, the result is UNLIKELY whatever the planned value. A value of 3,
                // or any other unlisted value, gives NO_INFO.
                1 -> TalnolorDataTypes.ChangeRating.GUARANTEED
                2 -> TalnolorDataTypes.ChangeRating.REACHABLE
                4 -> TalnolorDataTypes.ChangeRating.UNLIKELY
                5 -> TalnolorDataTypes.ChangeRating.IMPOSSIBLE
                else -> TalnolorDataTypes.ChangeRating.NO_INFO
            }
            // A missing journey distance is passed as -1, and the subscribable flag is taken from
            // the converted journey.
            conSection = JourneyConSection(
                jy, HciUtils.getConSectionType(secL),
                stopSequence, HciUtils.parseTime(jny.durS),
                jny.dist ?: -1, changeRating, jny.chgDurR,
                messages, gis, jy.isSubscribable,
                secL.chg?.txt, secL.id, psCtx,
                secL.hide
            )
        } else {
            val gis = secL.toGisData(common)
            val route = secL.gis
            // The distance stays -1 when there is no route or the route has no dist.
            var dist = -1
            if (route != null) {
                route.dist?.let { dist = it }
            }
            // The real-time duration is preferred, and the scheduled duration is used only when
            // durR is null.
            val durR = route?.durR ?: route?.durS
            val tDur = HciUtils.parseTime(durR)
            // The change duration defaults to 0 when the section has no chg or no chg.durS.
            val tGisDur = secL.chg?.durS?.let { HciUtils.parseTime(it) } ?: 0
            val prod = HciUtils.getListItem(common.prodL, route?.prodX)
            val product = prod?.let { ProductConverter.convert(it, common) }
            val primaryLDrawStyle = HciUtils.getListItem(common.lDrawStyleL, route?.sumLDrawStyleX)
            // Each styled line falls back to an empty StyledLine when its draw-style index does
            // not resolve. The product is looked up again for each line.
            val primaryStyledLine = primaryLDrawStyle?.let { HciUtils.toStyledLine(it, common, HciUtils.getListItem(common.prodL, route?.prodX)) } ?: StyledLine()
            val secondaryLDrawStyle = HciUtils.getListItem(common.lDrawStyleL, route?.resLDrawStyleX)
            val secondaryStyledLine = secondaryLDrawStyle?.let { HciUtils.toStyledLine(it, common, HciUtils.getListItem(common.prodL, route?.prodX)) } ?: StyledLine()
            var isIndoor = false
            // Any remark of type A whose code contains "indoor" marks the section as indoor.
            // Several matches give the same result as one match.
            route?.rRefL?.forEach { idx ->
                val remark = HciUtils.getListItem(common.remL, idx)
                if (remark?.type == HCIRemarkType.A && remark.code?.contains("indoor") == true) {
                    isIndoor = true
                }
            }
            // Collect locations and route segments of the traffic messages on this route
            val trafficInformation: TrafficInformation? = if (route != null) {
                val builder = TrafficInformation.Builder()
                // The messages of every segment are combined with the route-level messages. Only
                // TRAF messages whose trfMsgX resolves in common.trffMsgL are kept.
                val routeMessages = route.segL.flatMap { it.msgL } + route.msgL
                val trafficMessages = routeMessages
                    .filter { it.type == HCIMessageType.TRAF }
                    .mapNotNull { HciUtils.getListItem(common.trffMsgL, it.trfMsgX) }
                for (trafficMessage in trafficMessages) {
                    val hciLocation = HciUtils.getListItem(common.locL, trafficMessage.locX)
                    if (hciLocation != null) {
                        val converted = LocationConverter2.toLocation(common, hciLocation)
                        // When the traffic message has a name, the converted location is copied
                        // with that name as the first copy argument. Otherwise the converted
                        // location is used unchanged.
                        val location = trafficMessage.name?.let { converted.copy(it) } ?: converted
                        builder.locations.add(location)
                    }
                    // The icon's background color, if it resolves, replaces the backgroundColor of
                    // each polyline segment style. A segment whose style is null keeps a null
                    // style.
                    val color = HciUtils.getListItem(common.icoL, trafficMessage.icoX)?.bg?.let { HciUtils.toColorInt(it) }
                    val segments = trafficMessage.polyG?.let { polyG ->
                        polyG.toPolylines(common).map { segment ->
                            val style = if (color != null) segment.style?.copy(backgroundColor = color) else segment.style
                            GisRouteSegment(segment.gisRoute, style)
                        }
                    }
                    if (segments != null) {
                        // Segments are appended across all traffic messages, not replaced per
                        // message.
                        builder.segments = builder.segments + segments
                    }
                }
                // A route without any traffic locations or segments yields null rather than an
                // empty TrafficInformation.
                if (builder.locations.isNotEmpty() || builder.segments.isNotEmpty()) {
                    TrafficInformation(builder.segments, builder.locations)
                } else {
                    null
                }
            } else {
                null
            }
            // When the product does not resolve, the name is null and the icon is a default
            // StyledProductIcon.
            conSection = DefaultConSection(
                product?.name, HciUtils.getConSectionType(secL),
                product?.icon ?: StyledProductIcon(), primaryStyledLine, secondaryStyledLine,
                stopSequence, tDur, dist, null, tGisDur, messages, gis, false,
                secL.chg?.txt, secL.id, psCtx, secL.hide, isIndoor, trafficInformation
            )
        }

        // Sections are added in HCI order, and the connection-level logic below relies on that
        // order through first() and last().
        conSections.add(conSection)
    }

    // Get Eco-information
    val ecoInformation = EcoInformation(connection.eco?.rating, connection.eco?.co2 ?: -1.00)

    // Get recon context
    val reconCtx = connection.recon?.ctx

    // hasAlt is checked first, so a connection flagged both ways becomes HAS_ALTERNATIVE.
    val alternatives = when {
        connection.hasAlt -> TalnolorDataTypes.Alternatives.HAS_ALTERNATIVE
        connection.isAlt -> TalnolorDataTypes.Alternatives.IS_ALTERNATIVE
        else -> TalnolorDataTypes.Alternatives.NO_ALTERNATIVE
    }
    // Tariff data exists only when trfRes is present, and the recon context is passed along into
    // it.
    val tariffData = connection.trfRes?.let { TariffDataConverter.toTariffData(it, connection.ovwTrfRefL, reconCtx, common) }
    // An empty cid string is turned into null before it is stored.
    val conConnection = Connection(
        HciUtils.parseDate(connection.date), conSections, HciUtils.parseTime(connection.dur),
        connection.dist, connection.useableTime,
        connection.chg ?: 0, HciUtils.toOperationDays(connection.sDays, requestedFrom, requestedTo),
        ecoInformation, connection.cid?.ifEmpty { null }, if (conSections.size == 1) {
            // A single section decides the GIS type by its own type, so one WALK section gives
            // WALKONLY. PARKRIDE is not listed here and falls to UNKNOWN.
            when (conSections.first().type) {
                TalnolorDataTypes.ConSectionType.WALK -> TalnolorDataTypes.ConnectionGisType.WALKONLY
                TalnolorDataTypes.ConSectionType.BIKE -> TalnolorDataTypes.ConnectionGisType.BIKEONLY
                TalnolorDataTypes.ConSectionType.CAR, TalnolorDataTypes.ConSectionType.KISSRIDE, TalnolorDataTypes.ConSectionType.TAXI -> TalnolorDataTypes.ConnectionGisType.CARONLY
                else -> TalnolorDataTypes.ConnectionGisType.UNKNOWN
            }
        } else if (conSections.first().hasJourney() && conSections.last().hasJourney()) {
            // When both the first and the last section carry a journey, the type is WITHWALK
            // without inspecting the section types.
            TalnolorDataTypes.ConnectionGisType.WITHWALK
        } else {
            val first = conSections.first().type
            val last = conSections.last().type
            // Only the first and last sections are examined. First WALK with last PARKRIDE gives
            // WITHCAR, and first BIKE with last CAR also gives WITHCAR because the car check wins
            // over the bike check.
            var hasCarConnection = first == TalnolorDataTypes.ConSectionType.CAR || first == TalnolorDataTypes.ConSectionType.KISSRIDE || first == TalnolorDataTypes.ConSectionType.TAXI || first == TalnolorDataTypes.ConSectionType.PARKRIDE
            var hasBikeConnection = first == TalnolorDataTypes.ConSectionType.BIKE
            if (last == TalnolorDataTypes.ConSectionType.BIKE) {
                hasBikeConnection = true
            }
            if (last == TalnolorDataTypes.ConSectionType.CAR || last == TalnolorDataTypes.ConSectionType.KISSRIDE || last == TalnolorDataTypes.ConSectionType.TAXI || last == TalnolorDataTypes.ConSectionType.PARKRIDE) {
                hasCarConnection = true
            }
            if (hasCarConnection) {
                TalnolorDataTypes.ConnectionGisType.WITHCAR
            } else if (hasBikeConnection) {
                TalnolorDataTypes.ConnectionGisType.WITHBIKE
            } else {
                TalnolorDataTypes.ConnectionGisType.WITHWALK
            }
        }, reconCtx, connection.badSecRefX ?: -1,
        if (connection.secL.any { it.type == HCIConSectionType.JNY && (it.jny?.isCncl == true || it.dep?.dCncl == true || it.arr?.aCncl == true) }) {
            // This is computed from the raw HCI sections, independently of each section's own
            // problem state. Any cancelled JNY section gives CANCEL, which takes precedence over
            // TOOLATE.
            TalnolorDataTypes.ProblemState.CANCEL
        } else if (connection.secL.any { it.type == HCIConSectionType.JNY && it.jny?.isRchbl == false }) {
            // TOOLATE requires isRchbl to be explicitly false on some JNY section. A null value
            // counts as reachable.
            TalnolorDataTypes.ProblemState.TOOLATE
        } else {
            TalnolorDataTypes.ProblemState.INTIME
        }, alternatives, when (connection.sotRating) {
            // The same numeric mapping as the section change ratings is applied, here to the
            // connection-level sotRating.
            1 -> TalnolorDataTypes.ChangeRating.GUARANTEED
            2 -> TalnolorDataTypes.ChangeRating.REACHABLE
            4 -> TalnolorDataTypes.ChangeRating.UNLIKELY
            5 -> TalnolorDataTypes.ChangeRating.IMPOSSIBLE
            else -> TalnolorDataTypes.ChangeRating.NO_INFO
        }, when (connection.conSubscr) {
            // F maps to YES and P maps to PARTIAL. Any other value, including null, maps to NO.
            HCIConSubscriptionState.F -> TalnolorDataTypes.SubscriptionState.YES
            HCIConSubscriptionState.P -> TalnolorDataTypes.SubscriptionState.PARTIAL
            else -> TalnolorDataTypes.SubscriptionState.NO
        }, when (connection.intvlSubscr) {
            HCIIntvlSubscriptionState.F -> TalnolorDataTypes.SubscriptionState.YES
            HCIIntvlSubscriptionState.P -> TalnolorDataTypes.SubscriptionState.PARTIAL
            else -> TalnolorDataTypes.SubscriptionState.NO
        }, tariffData, connection.showARSLink, HciUtils.toSotState(common, null), when (connection.resState) {
            // F, S and B map to first class, second class and all classes respectively. Anything
            // else maps to UNKNOWN.
            HCIReservationState.F -> TalnolorDataTypes.ReservationState.CLASS_1
            HCIReservationState.S -> TalnolorDataTypes.ReservationState.CLASS_2
            HCIReservationState.B -> TalnolorDataTypes.ReservationState.CLASS_ALL
            else -> TalnolorDataTypes.ReservationState.UNKNOWN
        }, connection.cksum, connection.cksumDti, hasPartialResponse, when (connection.err) {
            // Error types other than WARN and EXP, including null, map to OK.
            HCIConnectionErrorType.OK -> TalnolorDataTypes.ConnectionErrorType.OK
            HCIConnectionErrorType.WARN -> TalnolorDataTypes.ConnectionErrorType.WARN
            HCIConnectionErrorType.EXP -> TalnolorDataTypes.ConnectionErrorType.EXPIRED
            else -> TalnolorDataTypes.ConnectionErrorType.OK
        }, !connection.isNotRdbl, hasPartialResponse, connection.viaL.map { stop ->
            val gf = JourneyStopBuilder(stop, common, false)
            // Arrival is updated before departure on each via stop, and only then is the stop
            // built from the builder.
            gf.updateArrival()
            gf.updateDeparture()
            gf.toStop()
        }, conMessages
    )
    return conConnection
}
