/*
 * Turns a connection, a journey, a single place or a list of events into map data: line shapes
 * plus location markers with prepared bitmaps, tagged with where the data came from. The
 * connection and journey builders first collect markers into a mutable list, then build lines
 * through the shared createMapLines helper. When that helper returns null they fall back to a
 * plain polyline through the stop coordinates. Both builders drop every marker whose location has
 * no geo point before returning. A few MainConfig flags change the marker choices and line
 * colours, and the stop time filter is read only once for the whole companion.
 */
package de.talnolor.maps.data

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.content.ContextCompat
import de.talnolor.app.MainConfig
import de.talnolor.data.Connection
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.data.Journey
import de.talnolor.data.history.SmartLocation
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.ProductResourceProvider
import app.core.JourneyLineProvider
import app.core.MapDataOrigin
import app.core.SectionLineProvider
import app.core.EventsResult
import app.core.MapLineUtils.createMapLines
import app.core.MarkerStyles.createBitmap as createMarkerBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Immutable result of the builders below; all fields default to empty or Unknown, so MapData() is
 * the empty result returned for places without coordinates.
 */
data class MapData(
    val mapShapes: List<MapShape> = emptyList(),
    val locations: List<LocationParams> = emptyList(),
    val mapDataOrigin: MapDataOrigin = MapDataOrigin.Unknown,
) {
    companion object {
        /**
         * Evaluated once, when the companion object is initialised, so later changes to this
         * setting do not reach the builders until the process restarts.
         */
        private val isTimeFilterEnabled =
            MainConfig.instance.hideStopsWithNoTimes()

        /**
         * Stopover and traffic markers are always added; allLocations adds the segment start
         * markers, and startLast adds one destination marker at the arrival stop of the last
         * section.
         */
        suspend fun fromConnection(
            application: Application,
            conn: Connection,
            allLocations: Boolean,
            startLast: Boolean
        ): MapData {
            // Only decides which diameter and drawable attribute the destination marker uses; it
            // has no effect on the other markers.
            val showLocationMarkersOnTop = MainConfig.instance
                .getBoolean("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false)
            val locations = mutableListOf<LocationParams>()
            // Segment starts and stopovers are checked against these by location equality to pick
            // the VIA icon.
            val viaLocations = conn.viaLocations

            // markers of each section
            conn.sections.forEachIndexed { sectionIndex, section ->
                if (allLocations) {
                    // Becomes true only when the segment at index 0 produced a marker, and that
                    // needs both a location and a bitmap.
                    var startMarkerAdded = false
                    val segmentMarkers = section.gisData?.segments?.mapIndexedNotNull { segmentIndex, segment ->
                        val location = segment.locations?.get(0)
                        // The sum is zero only for the first segment of the first section; for
                        // example, section 1 segment 0 gives 1 and falls through to VIA or NORMAL.
                        val type = if (sectionIndex + segmentIndex == 0) {
                            LocationParamsType.START
                        } else if (viaLocations.map { it.location }.contains(location)) {
                            LocationParamsType.VIA
                        } else {
                            LocationParamsType.NORMAL
                        }
                        if (location != null) {
                            val bitmap = createMarkerBitmap(
                                application,
                                type,
                                ProductResourceProvider(application, segment.style?.startIcon),
                                true
                            )
                            if (bitmap != null) {
                                if (segmentIndex == 0) {
                                    startMarkerAdded = true
                                }
                                // The zIndex offset comes from the segment's start icon and is 0
                                // when no style or icon is set.
                                LocationParams(location, type = type, iconDrawable = bitmap, iconPriority = 4000)
                                    .setZIndexOffset((segment.style?.startIcon?.zIndex ?: 0).toFloat())
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // A section without GIS segments adds nothing here and always reaches the
                    // departure-stop fallback below.
                    locations.addAll(segmentMarkers ?: emptyList())

                    // fall back to the departure stop if no segment supplied the first marker
                    if (!startMarkerAdded) {
                        // Only the first section's departure stop is marked as START; later
                        // sections get a NORMAL marker where they change.
                        val type = if (sectionIndex == 0) LocationParamsType.START else LocationParamsType.NORMAL
                        val location = section.departureStop.location
                        val bitmap = createMarkerBitmap(
                            application,
                            type,
                            ProductResourceProvider(application, section),
                            true
                        )
                        // Here the product icon comes from the section itself rather than from a
                        // segment style.
                        locations.add(LocationParams(location, type = type, iconDrawable = bitmap, iconPriority = 4000))
                    }
                }

                // intermediate stops of the section
                val stopovers = section.stops.orEmpty().drop(1).dropLast(1)
                    .filter { stop ->
                        !(isTimeFilterEnabled && stop.departureTime <= 0 && stop.arrivalTime <= 0)
                    }
                    .map { stop ->
                        val location = stop.location
                        // The section's first and last stops are excluded above because its
                        // departure and arrival markers cover them. With the time filter on, a
                        // stop whose departure and arrival times are both 0 or less is also
                        // dropped.
                        val provider = ProductResourceProvider(application, section)
                        // VIA only changes the icon that is drawn; the marker type stays STOPOVER
                        // for every intermediate stop.
                        val iconType = if (viaLocations.map { it.location }.contains(stop.location)) {
                            LocationParamsType.VIA
                        } else {
                            LocationParamsType.STOPOVER
                        }
                        val bitmap = createMarkerBitmap(application, iconType, provider, false)
                        LocationParams(
                            location,
                            type = LocationParamsType.STOPOVER,
                            iconDrawable = bitmap,
                            iconPriority = 4000
                        )
                    }
                locations.addAll(stopovers)

                // Traffic markers use the location's own map bitmap, scaled to the change-marker
                // diameter, and skip the product icon.
                val trafficMarkers = section.trafficInformation?.marker?.map { location ->
                    val bitmap = GraphicUtils.scale(
                        LocationResourceProvider(application, location).getMapBitmap(),
                        application.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter)
                    )
                    LocationParams(
                        location,
                        type = LocationParamsType.TRAFFIC,
                        iconDrawable = bitmap,
                        iconPriority = 4000
                    )
                }
                locations.addAll(trafficMarkers ?: emptyList())
            }

            if (startLast) {
                // Picks a diameter resource and an attribute resource as a pair, then destructures
                // them to load one scaled bitmap.
                val targetDrawable = if (showLocationMarkersOnTop) {
                    R.dimen.haf_map_marker_start_marker_diameter to R.attr.mapProdMarkerB
                } else {
                    R.dimen.haf_map_marker_target_diameter to R.attr.mapLocationMarkerTarget
                }.let { (diameterRes: Int, attrRes: Int) ->

                    val diameter = application.resources.getDimensionPixelSize(diameterRes)
                    val attribute = AppUtils.obtainResourceIdFromAttribute(application.applicationContext, attrRes)
                    val drawable = GraphicUtils.getScaledBitmapOrNull(
                        application,
                        attribute,
                        diameter
                    )

                    // When the bitmap loads, a filled circle is painted at its centre in the last
                    // section's background colour. DST_OVER puts the circle behind the pixels
                    // already there, so it shows only through transparent areas. The circle's
                    // radius is half the target dot diameter.
                    drawable?.let {
                        val section = conn.sections.last()
                        val resourceProvider = ProductResourceProvider(application, section)
                        Paint().apply {
                            color = resourceProvider.getBackgroundColor()
                            style = Paint.Style.FILL
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                        }.let<Paint, Unit> { p ->
                            val canvas = Canvas(it)
                            canvas.drawCircle(
                                canvas.width / 2f,
                                canvas.height / 2f,
                                application.resources.getDimensionPixelSize(R.dimen.haf_map_marker_target_dot_diameter)
                                    .toFloat() / 2,
                                p
                            )
                        }
                    }
                    // Whatever the let produced becomes the destination icon; this is null when
                    // the attribute could not be loaded.
                    drawable
                }
                locations.add(
                    LocationParams(
                        conn.sections.last().arrivalStop.location,
                        type = LocationParamsType.DESTINATION,
                        iconDrawable = targetDrawable,
                        iconPriority = 4000
                    )
                )
            }

            // add connection parts
            val mapLines = mutableListOf<MapShape>()
            // Each section adds its styled route lines followed by its traffic lines, so traffic
            // lines come after the section's route lines in mapShapes.
            for (section in conn.sections) {
                val styledLines = createMapLines(
                    section.gisData, section.detailStyle?.lineType ?: LineStyle.SOLID,
                    false,
                    SectionLineProvider(application, section)
                )
                    ?: run {
                        // Fallback when createMapLines returns null: a straight polyline through
                        // the departure stop, the intermediate stops and the arrival stop.
                        val coordinates = mutableListOf<GeoPoint>()

                        section.stops.orEmpty().drop(1).dropLast(1).forEach { stop ->
                            stop.location.geoPoint?.let { coordinates.add(it) }
                        }

                        // The departure and arrival geo points may be null, so the whole list is
                        // filtered only after it has been put together.
                        val coordinatesWithStart = listOf(section.departureStop.location.geoPoint) + coordinates
                        val allCoordinates = (
                            coordinatesWithStart + listOf(
                                section.arrivalStop.location.geoPoint,
                                section.arrivalStop.location.geoPoint
                            )
                        ).filterNotNull()

                        val resourceProvider =
                            ProductResourceProvider(application, section)
                        var polylineColor = resourceProvider.getForegroundColor()
                        val isColorAssigmentRequested = MainConfig.instance
                            .getBoolean("MAP_LINEBACKGROUND_FROM_RESOURCE", false)
                        // A foreground colour of 0 counts as unset; the route background resource
                        // colour replaces it, and the config flag forces that resource colour in
                        // every case.
                        if (polylineColor == 0 || isColorAssigmentRequested) {
                            polylineColor = ContextCompat.getColor(
                                application,
                                R.color.haf_map_route_background
                            )
                        }

                        MapLine(allCoordinates, polylineColor, resourceProvider.getBackgroundColor())
                            .apply {
                                // Only a DOTTED detail style changes the fallback line; every
                                // other style keeps MapLine's default style.
                                if (section.detailStyle?.lineType == LineStyle.DOTTED) {
                                    style = ShapeStyle.DOTTED_STROKED
                                }
                            }.let(::listOf)
                    }

                val segments = section.trafficInformation?.segments

                val trafficLineRenderings = segments?.map { segment ->
                    val color = segment.style?.backgroundColor.takeIf { color -> color != 0 }
                    val red = Color.RED

                    MapLine(
                        segment.gisRoute,
                        color ?: red,
                        0
                    ).also {
                        // The line keeps MapLine's default zIndex unless the segment has a style.
                        segment.style?.let { style -> it.zIndex = style.zIndex }
                    }
                } ?: emptyList()

                mapLines.addAll(styledLines + trafficLineRenderings)
            }

            // Markers are filtered here, so entries whose location has no geo point are not
            // returned even though they were built above.
            return MapData(
                mapShapes = mapLines,
                locations = locations.filter { it.location.geoPoint != null },
                mapDataOrigin = MapDataOrigin.Connection
            )
        }

        /**
         * Segment start markers are built for every segment that has a start icon, while stop
         * markers appear only when allLocations is false. The same flag is also passed to
         * createMapLines.
         */
        suspend fun fromJourney(
            application: Application,
            journey: Journey,
            allLocations: Boolean
        ): MapData {
            val locations = mutableListOf<LocationParams>()
            // number of leading stops already covered by a segment marker
            var stopOffset = 0

            // Only segments that have both a start icon and a first location produce a marker.
            val segmentMarkers = journey.gisData.segments.mapIndexedNotNull { index, segment ->
                val startIcon = segment.style?.startIcon
                val location = segment.locations?.get(0)
                if (startIcon != null) {
                    if (location != null) {
                        val isFirst = index == 0
                        // The first segment's marker is START with priority 4000, and later
                        // segment starts are NORMAL with priority 1000.
                        val priority = if (isFirst) 4000 else 1000
                        val type = if (isFirst) LocationParamsType.START else LocationParamsType.NORMAL
                        if (isFirst) {
                            // Set only when the first segment yields a marker, so the first
                            // journey stop is then skipped rather than marked twice.
                            stopOffset = 1
                        }
                        val bitmap = createMarkerBitmap(
                            application,
                            type,
                            ProductResourceProvider(application, startIcon),
                            false
                        )
                        LocationParams(location, type = type, iconDrawable = bitmap, iconPriority = priority)
                            .setZIndexOffset(startIcon.zIndex.toFloat())
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            locations.addAll(segmentMarkers)

            // add stops
            val stops = (journey.stops ?: emptyList()).drop(stopOffset)
            val stopMarkers = stops.mapIndexedNotNull { index, stop ->
                val position = index + stopOffset
                val type = when (position) {
                    0 -> LocationParamsType.START
                    stops.lastIndex + stopOffset -> LocationParamsType.DESTINATION
                    else -> LocationParamsType.STOPOVER
                }
                val iconDrawable = createMarkerBitmap(
                    application,
                    type,
                    ProductResourceProvider(application, journey),
                    false
                )

                // The icon is created for every stop, but a marker is kept only when allLocations
                // is false. With the time filter on, at least one of the stop's times must also be
                // positive.
                if (!allLocations && (!isTimeFilterEnabled || stop.departureTime > 0 || stop.arrivalTime > 0)) {
                    LocationParams(stop.location, type = type, iconDrawable = iconDrawable).apply {
                        iconPriority = 4000
                    }
                } else {
                    null
                }
            }
            locations.addAll(stopMarkers)
            // Segment markers and stop markers alike are dropped here when their location has no
            // geo point.
            val passStops = locations.filter {
                it.location.geoPoint != null
            }

            val mapLines = createMapLines(
                journey.gisData, LineStyle.SOLID, allLocations,
                JourneyLineProvider(application, journey)
            ) ?: run {
                // Fallback polyline through every journey stop that has a geo point, in stop
                // order, with no separate handling for the first or last stop.
                val coordinates = mutableListOf<GeoPoint>()
                for (stop in journey.stops?.toList() ?: emptyList()) {
                    stop.location.geoPoint?.let { coordinates.add(it) }
                }

                val resourceProvider =
                    ProductResourceProvider(application, journey)
                var polylineColor = resourceProvider.getForegroundColor()
                val isColorAssigmentRequested = MainConfig.instance
                    .getBoolean("MAP_LINEBACKGROUND_FROM_RESOURCE", false)
                // Same colour rule as for connections: a foreground colour of 0 or the config flag
                // switches to the route background resource colour.
                if (polylineColor == 0 || isColorAssigmentRequested) {
                    polylineColor = ContextCompat.getColor(
                        application,
                        R.color.haf_map_route_background
                    )
                }

                MapLine(coordinates, polylineColor, resourceProvider.getBackgroundColor()).let(::listOf)
            }

            return MapData(
                mapShapes = mapLines,
                locations = passStops,
                mapDataOrigin = MapDataOrigin.Journey
            )
        }

        suspend fun fromLocation(
            context: Context,
            location: SmartLocation,
            type: LocationParamsType
        ): MapData {
            // A place without coordinates produces an empty MapData instead of a marker.
            if (location.location.geoPoint == null) {
                return MapData()
            }

            val size = context.resources.getDimensionPixelSize(R.dimen.haf_map_takeme_marker_max_diameter)

            // Loading and scaling the bitmap runs on the IO dispatcher; the call suspends until it
            // has finished.
            val bitmap = withContext(Dispatchers.IO) {
                GraphicUtils.scale(
                    LocationResourceProvider(context, location.location).getMapBitmap(),
                    size
                )
            }
            val params = LocationParams(
                location = location.location,
                iconDrawable = bitmap,
                type = type
            )
            // Lowers the marker's z-index by a small amount so that, among markers with the same
            // base z-index, it is drawn beneath them.
            params.incZIndex(-0.001f)
            params.iconPriority = 4000

            // Only the marker is set; mapDataOrigin keeps its default of Unknown.
            return MapData(emptyList(), listOf(params))
        }

        /** A location's marker with the icon of its kind (stop, address, POI), for [type]. */
        suspend fun forLocation(context: Context, location: de.talnolor.data.Location, type: LocationParamsType): MapData {
            // Unlike fromLocation, this works on a plain location and leaves the marker's z-index
            // and icon priority at their defaults.
            if (location.geoPoint == null) return MapData()
            val size = context.resources.getDimensionPixelSize(R.dimen.haf_map_takeme_marker_max_diameter)
            // The bitmap is scaled to the same maximum diameter as in fromLocation, and the work
            // runs on the IO dispatcher.
            val bitmap = withContext(Dispatchers.IO) {
                GraphicUtils.scale(LocationResourceProvider(context, location).getMapBitmap(), size)
            }
            // There are no shapes, and mapDataOrigin stays at its default of Unknown.
            return MapData(emptyList(), listOf(LocationParams(location, type = type, iconDrawable = bitmap)))
        }

        /** The events' places, each with its event's icon. */
        suspend fun forEvents(context: Context, result: EventsResult): MapData =
            MapData(locations = result.events.flatMap { forLocation(context, it.location, LocationParamsType.NORMAL).locations })
    }
}
