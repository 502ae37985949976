/*
 * Converts HCI service responses into the app's Location objects. The entry points take the first
 * or all successful service results from an HCIResult and pass each HCILocation, with that
 * result's shared HCICommon tables, to fillLocation, usually through toLocation. fillLocation
 * copies every field of a base Location into locals, overwrites those the HCI location supplies by
 * resolving its indices into the common lists (remarks, products, icons, graphs, content styles),
 * and builds a new Location from them. Nothing is kept between calls. toLocation recurses for main
 * masts and child locations.
 */
package haf

import app.core.ExternalContentMapper
import app.core.HciUtils
import app.core.RevitalisationEntry
import app.core.TariffDataConverter
import de.talnolor.data.DataGraph
import de.talnolor.data.DataSubGraph
import de.talnolor.data.DataView
import de.talnolor.data.DynamicDataGrid
import de.talnolor.data.FloorInfo
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.InfoText
import de.talnolor.data.Location
import de.talnolor.data.LocationContentStyle
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIContentStyleDisplayMode
import de.talnolor.hci.model.HCICoordType
import de.talnolor.hci.model.HCILocation
import de.talnolor.hci.model.HCILocationState
import de.talnolor.hci.model.HCILocationType
import de.talnolor.hci.model.HCIRemarkType
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIRevitalizedLocationState
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIServiceResult_LocDetails
import de.talnolor.hci.model.HCIServiceResult_LocGeoPos
import de.talnolor.hci.model.HCIServiceResult_LocMatch
import de.talnolor.hci.model.HCIServiceResult_LocSearch
import de.talnolor.hci.model.HCIServiceResult_StationBoard
import de.talnolor.hci.model.HCIServiceResult_TripSearch
import java.util.Collections
import java.util.Comparator
import java.util.Vector

object LocationConverter2 {
    @JvmStatic
    fun getLocationDetails(
        accessResult: HCIResult?,
        defaultLocation: Location,
        overrideName: Boolean
    ): Location? {
        // A missing result gives null rather than an exception.
        if (accessResult == null) return null
        // Only the first service result is read; an empty or missing list also gives null.
        val serviceResult = accessResult.svcResL?.firstOrNull() ?: return null
        // Whenever HciUtils.toErrorInfo yields an error info for this result, it is thrown as
        // HciServiceException, so an error reaches the caller as an exception and not as null.
        HciUtils.toErrorInfo(accessResult, serviceResult.err)?.let { throw HciServiceException(it) }
        // A result whose err is not OK, or whose body is not a details body, leaves details null,
        // and the method returns null.
        val details = serviceResult.takeIf { it.err == HCIServiceError.OK }?.res as? HCIServiceResult_LocDetails
        // Only the first location is converted; defaultLocation supplies every value the HCI
        // location leaves out, and overrideName true keeps its name.
        return (details?.locL?.firstOrNull()?.let { location ->
            fillLocation(location, details.common, defaultLocation, overrideName)
        })
    }

    @JvmStatic
    fun getLocationMatches(
        result: HCIResult?,
        allowDuplicates: Boolean
    ): Vector<Location> {
        // The returned Vector is never null; it stays empty for a null result or an empty service
        // list.
        val results = Vector<Location>()
        result ?: return results
        if (result.svcResL.isEmpty()) return results
        // Results of a geo position search get sorted by distance
        var sortByDistance = false
        // The sequence is lazy: the map that sets sortByDistance runs only when results +=
        // consumes it below, so the flag must not be read before that step.
        val locations = result.svcResL.asSequence()
            .filter { // Filter for success
                // Failed service results are skipped without an exception, unlike in
                // getLocationDetails.
                it.err == HCIServiceError.OK
            }.map { serviceResult ->
                // Extract locations
                when (val body = serviceResult.res) {
                    is HCIServiceResult_LocMatch ->
                        body.match.locL to body.common
                    is HCIServiceResult_LocGeoPos -> {
                        // One geo-position body among several service results is enough to sort
                        // the whole combined list.
                        sortByDistance = true
                        body.locL to body.common
                    }
                    is HCIServiceResult_LocSearch ->
                        body.locL to body.common
                    else -> null to null
                }
            }.filter { (locations, _) ->
                // Skip results without a location list
                locations != null
            }.map { (locations, common) ->
                // Convert to internal Location objects
                locations!!.filter { location ->
                    location.crd != null // Filter for locations with coordinates
                }.map { location ->
                    toLocation(common, location)
                }
            }.flatten()
        // distinct keeps the first of each set of equal locations, as judged by Location.equals,
        // and preserves their order.
        if (!allowDuplicates) {
            results += locations.distinct()
        } else {
            results += locations
        }

        // Sorting is ascending by distance, so distances 300, 120, 500 come out as 120, 300, 500;
        // Collections.sort is stable, so equal distances keep their order.
        if (sortByDistance && results.size > 1) {
            Collections.sort(results, LocationDistanceComparator())
        }
        return results
    }

    /**
     * The locations a search answered; with [useMasts] each stop stands for its main mast (the station it
     * belongs to), once.
     */
    @JvmStatic
    fun parseLocations(result: HCIResult?, useMasts: Boolean): List<Location> =
        getLocationMatches(result, false).let { found -> if (useMasts) found.map { it.getMainMastOrThis() }.distinct() else found }

    /**
     * Reads only the first OK service result, and only from a details, trip search or station
     * board body; any other body, or a missing reqLocL, gives an empty list.
     */
    @JvmStatic
    fun getRevitalizedLocations(result: HCIResult?): List<RevitalisationEntry> {
        return (result?.svcResL?.firstOrNull { it.err == HCIServiceError.OK }?.res
            ?.let {
                when (it) {
                    is HCIServiceResult_LocDetails -> it.common
                    is HCIServiceResult_TripSearch -> it.common
                    is HCIServiceResult_StationBoard -> it.common
                    else -> null
                }
            }?.let { common ->
                // An entry without a key can't be matched to a stored location and is left out; one
                // without a location (BROKEN) carries an empty one.
                common.reqLocL?.mapNotNull { reqLoc ->
                    RevitalisationEntry(
                        reqLoc.eteId ?: return@mapNotNull null, when (reqLoc.state) {
                            // UP maps to UPDATE, BR to BROKEN and VA to VALID; any other state,
                            // null included, is treated as VALID.
                            HCIRevitalizedLocationState.UP ->
                                TalnolorDataTypes.RevitalisationState.UPDATE

                            HCIRevitalizedLocationState.BR ->
                                TalnolorDataTypes.RevitalisationState.BROKEN

                            HCIRevitalizedLocationState.VA ->
                                TalnolorDataTypes.RevitalisationState.VALID

                            else -> TalnolorDataTypes.RevitalisationState.VALID
                        }, reqLoc.loc?.let { loc ->
                            toLocation(common, loc)
                        } ?: Location())
                }
            }) ?: emptyList<RevitalisationEntry>()
    }

    /**
     * Starts from a blank Location with overrideName false, so the name always comes from the HCI
     * location and every other field not set by HCI keeps its Location() default.
     */
    @JvmStatic
    fun toLocation(
        common: HCICommon?,
        location: HCILocation
    ): Location {
        return fillLocation(location, common, Location(), false)
    }

    /**
     * baseLocation is only read, and a new Location is returned. Fields that nothing below
     * reassigns, such as productIconString, isCurrentPosition, accuracyInMeters and
     * hasDetailedContent, pass through unchanged.
     */
    @JvmStatic
    fun fillLocation(
        hciLocation: HCILocation,
        common: HCICommon?,
        baseLocation: Location,
        overrideName: Boolean
    ): Location {
        // These locals follow the argument order of the Location constructor call at the end; a
        // new field has to be added in both places, in the same position.
        var name = baseLocation.name
        var type = baseLocation.type
        var geoPoint = baseLocation.geoPoint
        var altitude = baseLocation.altitude
        var stationNumber = baseLocation.stationNumber
        var provider = baseLocation.provider
        var distance = baseLocation.distance
        var remoteId = baseLocation.remoteId
        var isToRefine = baseLocation.isToRefine
        var productIcon = baseLocation.icon
        var productIconString = baseLocation.iconResource
        var productClass = baseLocation.productMask
        var isCurrentPosition = baseLocation.wasCurrentPosition
        var accuracyInMeters = baseLocation.accuracyInMeters
        var infoTexts = baseLocation.infotexts
        var interAppUrl = baseLocation.interAppUrl
        var websiteUrl = baseLocation.websiteURL
        var dataGrids = baseLocation.dataGrids
        var messages = baseLocation.messages
        var mainMast = baseLocation.mainMast
        var isMapSelectable = baseLocation.isMapSelectable
        var tariffData = baseLocation.tariff
        var externalContent = baseLocation.extCont
        var description = baseLocation.description
        var mapDetailsContentStyle = baseLocation.contentStyle
        var mapDisplayMode = baseLocation.mapDisplayMode
        var mapMarkerContentStyleTemplateId = baseLocation.mapMarkerContentStyleTemplateId
        var isFavorable = baseLocation.isFavorable
        var hasDetailedContent = baseLocation.hasDetails
        var products = baseLocation.products
        var childLocations = baseLocation.childLocations
        var floorInfo = baseLocation.floorInfo

        // With overrideName the base name stays. Otherwise the HCI name replaces it, and a missing
        // HCI name does not fall back to the base name.
        if (!overrideName) {
            name = hciLocation.name ?: ""
        }
        // remoteId is always taken from lid; the base value is not kept.
        remoteId = hciLocation.lid

        // Overwrite with results
        hciLocation.dist?.let { distance = it.toInt() }

        // The type is always recomputed, so the base type is lost; a code outside the six listed
        // becomes TYP_UNDEFINED.
        type = when (hciLocation.type) {
            HCILocationType.S -> Location.TYP_STATION
            HCILocationType.A -> Location.TYP_ADRESSE
            HCILocationType.P -> Location.TYP_POI
            HCILocationType.C -> Location.TYP_COORDINATE
            HCILocationType.HL -> Location.TYP_HAILING_POINT
            HCILocationType.MCP -> Location.TYP_MCP
            else -> Location.TYP_UNDEFINED
        }

        // An extId that does not parse as an Int, such as "A12", leaves the base stationNumber in
        // place.
        hciLocation.extId?.let {
            try {
                stationNumber = it.toInt()
            } catch (ignored: NumberFormatException) {
            }
        }

        // Without coordinates, geoPoint, altitude and floorInfo all keep their base values.
        hciLocation.crd?.let {
            geoPoint = GeoPoint(
                it.y,
                it.x
            )
            altitude = it.z
            val viewAlternatives = it.viewAlternatives
            val graphs = mutableListOf<DataGraph>()
            // Floor graphs are built only when common is present. Each alternative's graphX,
            // subGraphX and viewX index directly into graphL, subGraphL and viewL, with no range
            // check here.
            common?.let { _common ->
                for (viewAlternative in viewAlternatives) {
                    val hciGraph = _common.graphL[viewAlternative.graphX]
                    val subGraphAlternatives = viewAlternative.subGraphNodes
                    val graph = DataGraph(
                        hciGraph.id,
                        hciGraph.index,
                        hciGraph.name,
                        buildList {
                            for (sgX in subGraphAlternatives) {
                                val hciSubGraph =
                                    _common.subGraphL[sgX.subGraphX]
                                val subViews = sgX.viewNodes
                                val subGraph = DataSubGraph(
                                    hciSubGraph.id,
                                    hciSubGraph.index,
                                    hciSubGraph.name,
                                    buildList {
                                        for (sX in subViews) {
                                            val hciView = _common.viewL[sX.viewX]
                                            val view = DataView(
                                                hciView.id,
                                                hciView.index,
                                                hciView.name,
                                                hciView.tile,
                                                when (hciView.type) {
                                                    // The coordinate type is passed on as a number:
                                                    // HAFASGEO 0, PLANAR 1, WGS_84 2, and -1 for
                                                    // anything else.
                                                    HCICoordType.HAFASGEO -> 0
                                                    HCICoordType.PLANAR ->  1
                                                    HCICoordType.WGS_84 ->  2
                                                    else -> -1
                                                },
                                                hciGraph.index,
                                                hciSubGraph.index
                                            )
                                            add(view)
                                        }
                                    },
                                    hciGraph.index
                                )
                                add(subGraph)
                            }
                        }
                    )
                    graphs += graph
                }
            }
            // If no graph was built, the base floorInfo is kept and not cleared.
            if (graphs.isNotEmpty()) {
                floorInfo = FloorInfo(graphs)
            }
        }

        // isToRefine is recomputed on every call and is true only for state M.
        isToRefine = hciLocation.state == HCILocationState.M
        // A product class of 0 counts as absent and keeps the base mask.
        if (hciLocation.pCls != 0) {
            productClass = hciLocation.pCls
        }
        isMapSelectable = hciLocation.isRoutable
        common?.let { _common ->
            // Info texts
            if (hciLocation.rRefL.isNotEmpty()) {
                infoTexts = buildList {
                    for (rRef in hciLocation.rRefL) {
                        val _remarkMsg = _common.remL[rRef]
                        when (_remarkMsg.type) {
                            HCIRemarkType.I -> {
                                this += InfoText(_remarkMsg.code, _remarkMsg.txtN)
                            }

                            HCIRemarkType.W -> {
                                _remarkMsg.url?.takeIf { it.isNotEmpty() }?.let { websiteUrl = it }
                            }

                            else -> {}
                        }
                    }
                }
            }

            // Messages
            messages = buildList {
                HciUtils.addMessages(
                    this,
                    hciLocation.msgL,
                    _common,
                    false,
                    name
                )
            }

            // This runs after the rRefL loop, so a W remark reached through a message overrides a
            // website URL set there.
            hciLocation.msgL.asSequence()
                .mapNotNull { HciUtils.getOrNull(_common.remL, it.remX) }
                .firstOrNull { it.type == HCIRemarkType.W && !it.url.isNullOrEmpty() }
                ?.let { websiteUrl = it.url }

            if (hciLocation.pRefL.isNotEmpty()) {
                products = buildList {
                    for (prodX in hciLocation.pRefL) {
                        add(ProductConverter.convert(_common.prodL[prodX], _common))
                    }
                }
            }

            // Icon
            HciUtils.getOrNull(_common.icoL, hciLocation.icoX)?.let { productIcon = HciUtils.toStyledProductIcon(it, _common) }

            // Grids are built only if the base location has neither opening hours nor service
            // information, so existing data of that kind is never replaced.
            if (hciLocation.gridL.isNotEmpty() && !baseLocation.hasOpeningHours() && !baseLocation.hasServiceInformation()) {
                dataGrids = buildList {
                    for (grid in hciLocation.gridL) {
                        this += DynamicDataGrid(
                            grid.type.toString(),
                            grid.title,
                            grid.nCols,
                            grid.nRows,
                        ).apply {
                            for (gridItem in grid.itemL) {
                                // Only the last non-negative remark index of each item counts: for
                                // remL [-1, 4, 7] remark 7 is used. An item with no such index
                                // writes no entry.
                                val gridRemarkMessage = gridItem.remL
                                    .lastOrNull { it >= 0 }
                                    ?.let { _common.remL[it] }

                                if (gridRemarkMessage != null) {
                                    putEntry(gridItem.col, gridItem.row, gridRemarkMessage.txtN)
                                }
                            }
                        }
                    }
                }
            }

            // clickout and provider replace the current values only when they are non-null.
            hciLocation.mcpData?.let {
                interAppUrl = it.clickout ?: interAppUrl
                provider = it.provider ?: provider

                it.extCont?.let {
                    externalContent = ExternalContentMapper.toExternalContent(it, _common)
                }
            }

            // The main mast is resolved only for a location that is not itself a main mast and
            // whose mMastLocX is a valid index into locL; a null index fails the in check. The
            // mast is built with toLocation, so it is filled from a blank Location.
            if (!hciLocation.isMainMast &&
                hciLocation.mMastLocX in _common.locL.indices
            ) {
                mainMast = toLocation(_common, _common.locL[hciLocation.mMastLocX!!])
            }

            // A missing style index or style keeps the base template id.
            mapMarkerContentStyleTemplateId =
                hciLocation.mapMrkCntStyX?.let { _common.cntStyleL[it]?.tpl }
                    ?: mapMarkerContentStyleTemplateId
        }

        // Child locations are built from blank Locations with the same common. Without children,
        // the base list stays.
        if (hciLocation.childLocL.isNotEmpty()) {
            childLocations = buildList {
                for (hciChildLoc in hciLocation.childLocL) {
                    this += toLocation(common, hciChildLoc)
                }
            }
        }

        // isFavorable and description are always taken from the HCI location.
        isFavorable = hciLocation.isFavrbl
        // Tariff data is replaced only when the location carries a tariff result.
        hciLocation.trfRes?.let {
            tariffData = TariffDataConverter.toTariffData(
                it, hciLocation.ovwTrfRefL,
                null,
                common
            )
        }


        description = hciLocation.descr
        // Only the PLACE, POI and BOOKEE templates produce a style. The map gathers the text of
        // each listed remark code found through rRefL, and a later remark with the same code
        // overwrites an earlier one. A negative or missing index, or a missing common, gives null
        // here, which replaces the base style.
        mapDetailsContentStyle = hciLocation.mapDtlCntStyX
            ?.takeIf { it >= 0 }
            ?.let { common?.cntStyleL?.get(it) }
            ?.let { style ->
                val mappedStyle: LocationContentStyle.Template? = when (style.tpl) {
                    TalnolorDataTypes.ContentStyleTemplateDefinition.TPL_DEF_PLACE.toString() -> LocationContentStyle.Template.STATION
                    TalnolorDataTypes.ContentStyleTemplateDefinition.TPL_DEF_POI.name -> LocationContentStyle.Template.POI
                    TalnolorDataTypes.ContentStyleTemplateDefinition.TPL_DEF_BOOKEE.toString() -> LocationContentStyle.Template.BOOKEE
                    else -> null
                }

                if (mappedStyle != null) {
                    LocationContentStyle(
                        mappedStyle,
                        buildMap {
                            // For example, remarks TE "x" and then TE "y" leave the map holding TE
                            // to "y".
                            for (x in hciLocation.rRefL) {
                                HciUtils.getOrNull(common?.remL, x)?.let { remark ->
                                    when (remark.code) {
                                        "CURRENTLY_AVAILABLE_BOOKEES",
                                        "AVAILABLE_SLOTS_CHARGER",
                                        "PRICING_DESCRIPTION",
                                        "SLOT_COUNT_CHARGER",
                                        "AVAILABLE_SLOTS",
                                        "IMAGE_LINK",
                                        "CHARGE_LEVEL",
                                        "EXPECTED_RANGE_IN_METER",
                                        "SLOT_COUNT",
                                        "BT",
                                        "TE",
                                        "OP",
                                        "WW",
                                        "MA" -> remark.code?.let { code -> remark.txtN?.let { txt -> put(code, txt) } }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    )
                } else {
                    // An unrecognised template clears the style instead of keeping the base one.
                    null
                }
            }

        // EXP maps to EXPANDED, COL to COLLAPSED. Any other mode, or a missing style, gives
        // COLLAPSED; the base mode is not used.
        mapDisplayMode = hciLocation.mapDtlCntStyX
            ?.takeIf { it >= 0 }
            ?.let { common?.cntStyleL?.get(it)?.dspMode }?.let {
                when (it) {
                    HCIContentStyleDisplayMode.EXP ->
                        TalnolorDataTypes.LocationMapDisplayMode.EXPANDED

                    HCIContentStyleDisplayMode.COL ->
                        TalnolorDataTypes.LocationMapDisplayMode.COLLAPSED

                    else -> {
                        TalnolorDataTypes.LocationMapDisplayMode.COLLAPSED
                    }
                }
            } ?: TalnolorDataTypes.LocationMapDisplayMode.COLLAPSED

        // Takes the content of the first external content entry whose type string is GEO_SVCAREA;
        // entries without content are skipped, and there is no base value to fall back on.
        val serviceAreaContent = hciLocation.extContL.filter { it.content != null }
            .map { it.content!! }
            .firstOrNull {
                it.type.toString() == "GEO_SVCAREA"
            }?.content

        // The arguments must match the constructor's positional order; moving one would silently
        // assign a value to the wrong field.
        return Location(
            name,
            type,
            geoPoint,
            altitude,
            stationNumber,
            provider,
            distance,
            remoteId,
            isToRefine,
            productIcon,
            productIconString,
            productClass,
            isCurrentPosition,
            accuracyInMeters,
            infoTexts,
            interAppUrl,
            websiteUrl,
            dataGrids,
            messages,
            mainMast,
            isMapSelectable,
            tariffData,
            externalContent,
            description,
            mapDetailsContentStyle,
            mapDisplayMode,
            mapMarkerContentStyleTemplateId,
            isFavorable,
            hasDetailedContent,
            products,
            childLocations,
            floorInfo,
            serviceAreaContent
        )
    }


    /**
     * Orders locations by ascending distance, with the nearest first; getLocationMatches uses it
     * for geo-position results.
     */
    class LocationDistanceComparator : Comparator<Location> {
        override fun compare(
            a: Location,
            b: Location
        ): Int {
            return a.distance.compareTo(b.distance)
        }
    }
}
