package app.core

import de.talnolor.data.AltitudeInfo
import de.talnolor.data.GisData
import de.talnolor.data.GisRouteSegment
import de.talnolor.data.Message
import de.talnolor.data.StyledLine
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIConSection
import de.talnolor.hci.model.HCIDrawableLineStyle
import de.talnolor.hci.model.HCIGisRoute
import de.talnolor.hci.model.HCIJourney
import de.talnolor.hci.model.HCIPolyline
import de.talnolor.hci.model.HCIPolylineGroup
import haf.LocationConverter2

/**
 * Parse the gis data information from a distinct section into a consumable object for the map.
 *
 * If the section has no polyline group of its own, the polylines of its child sections are used instead.
 *
 * @see GisData
 */
fun HCIConSection.toGisData(common: HCICommon): GisData {
    // region Parse polylines
    val polylines = gis?.polyG?.toPolylines(common)
            ?: childSecL
                    // Get all child's with a polyline group attached
                    .mapNotNull { it.gis?.polyG }
                    // Parse their polylines
                    .flatMapTo(ArrayList()) { it.toPolylines(common) }
    // endregion

    // region Parse segL
    val segmentInfos = gis?.segL?.map { RouteSegmentInfo(it, common) } ?: emptyList()
    // endregion

    return buildGisData(gis, polylines, segmentInfos, common)
}

/**
 * Parse the gis data information from a journey.
 */
fun HCIJourney.journeyToGisData(route: HCIGisRoute?, common: HCICommon): GisData {
    // A journey has no segment infos, so an empty list is always passed.
    val polylines = polyG?.toPolylines(common)
    return buildGisData(route, polylines, emptyList(), common)
}

/**
 * Build [GisData] from geographical information.
 *
 * @param route The gis route. This can be null if there is no geographical information available.
 * @param polylineList A list of connection polyline chunks. Can be null if we do not have polyline information available.
 * @param segmentInfoList A list of segment info data for this [polylineList]
 * @param common The parent HCI object.
 */
fun buildGisData(
        route: HCIGisRoute?,
        polylineList: ArrayList<GisRouteSegment>?,
        segmentInfoList: List<RouteSegmentInfo>,
        common: HCICommon
): GisData {
    // With a null route the context is empty, both flags are false, altitude uses its defaults and
    // the message list is empty.
    return GisData(
            route?.ctx ?: "",
            route != null && route.getDescr,
            route != null && route.getPoly,
            route?.let {
                AltitudeInfo(it.minAlt, it.maxAlt, it.negAlt, it.posAlt)
            }
                    ?: AltitudeInfo(),
            polylineList ?: emptyList(),
            segmentInfoList,
            route?.let {
                // The route's own messages come first, followed by each segment's messages in
                // segment order.
                ArrayList<Message>().apply {
                    HciUtils.addMessages(this, it.msgL, common, false, null)
                    it.segL.forEach { subRoute ->
                        HciUtils.addMessages(this, subRoute.msgL, common, false, null)
                    }
                }
            }
                    ?: emptyList()
    )
}

/**
 * Convert polyline data to a list of drawable segments.
 */
fun HCIPolylineGroup.toPolylines(common: HCICommon): ArrayList<GisRouteSegment> {
    // A polyline whose index is out of range or whose encoded coordinates are missing is dropped,
    // so the result can be shorter than polyXL.
    return polyXL.mapNotNull { idx ->
        val polyIdx = idx.toInt()
        val rPoly: HCIPolyline = HciUtils.getListItem(common.polyL, polyIdx)
                ?: return@mapNotNull null
        val crdEncYX = rPoly.crdEncYX ?: return@mapNotNull null

        var lstyle: StyledLine? = null
        // References whose location cannot be resolved are dropped. If two references share a
        // ppIdx, associate keeps the last one.
        val locationMap = rPoly.ppLocRefL.associate {  ppLocRef ->
            val pos = ppLocRef.ppIdx
            val locX: Int = ppLocRef.locX
            val rLoc = HciUtils.getListItem(common.locL, locX)
            Pair(pos, rLoc?.let { LocationConverter2.toLocation(common, it) })
        }.filter {
            it.value != null
        }.mapValues {
            it.value!!
        }
        // Without a draw style the segment gets a null line style.
        val style: HCIDrawableLineStyle? = HciUtils.getListItem(common.lDrawStyleL, rPoly.lDrawStyleX)
        if (style != null) {
            lstyle = HciUtils.toStyledLine(style, common, null)
        }

        GisRouteSegment(crdEncYX, lstyle, locationMap)
    }.toCollection(ArrayList())
}
