/*
 * Applies a single server-info response to the app's shared configuration holders and to private
 * JSON files, with each section gated by a flag on the request. applyServerInfo first checks that
 * the response has exactly one service result of the server-info type and throws if it carries an
 * error, then handles properties, regions, connection groups, event groups, map layers, content
 * styles, network maps, product filters and news feeds in that fixed order. Icons, URLs and
 * network maps are referenced by index into the response's common lists. buildConnectionGroups
 * recurses over nested groups and fills one request map shared by the whole tree.
 */
package app.core

import android.content.Context
import android.util.Base64
import de.talnolor.data.MapConfig
import de.talnolor.data.MapConfigs
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.data.request.connection.groups.RequestConfiguration
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration
import de.talnolor.data.request.events.EventGroup
import de.talnolor.data.request.events.EventGroupConfiguration
import de.talnolor.data.rss.RssChannel
import de.talnolor.hci.model.HCIConnectionScoreGroup
import de.talnolor.hci.model.HCIIcon
import de.talnolor.hci.model.HCIIconSize
import de.talnolor.hci.model.HCIMapClusterMode
import de.talnolor.hci.model.HCIMapOverlayType
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_ServerInfo
import de.talnolor.utils.TalnolorTextUtils
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import com.google.gson.Gson
import com.google.gson.JsonIOException

object ServerInfoProcessor {

    /**
     * Returns null for null input; otherwise decodes with Base64.DEFAULT and builds the string
     * with the app's default charset, so malformed Base64 makes Base64.decode throw
     * IllegalArgumentException to the caller.
     */
    @JvmStatic
    fun decodeBase64(value: String?): String? {
        if (value == null) return null; return String(Base64.decode(value, Base64.DEFAULT), CharsetConstants.defaultCharset)
    }

    /**
     * Must run after the server-info request completes; it mutates global holder state and writes
     * files, so the request flags decide which of those are touched. Sections whose flag is false
     * keep their previous values.
     */
    @JvmStatic
    fun applyServerInfo(hciResult: HCIResult?, context: Context, request: LocationRequest2) {
        // A null result, or zero or several service results, is ignored silently rather than
        // treated as an error.
        if (hciResult == null || hciResult.svcResL.size != 1) return
        val serviceResult = hciResult.svcResL[0].res
        if (serviceResult !is HCIServiceResult_ServerInfo) return
        // Server-side errors are checked only after the result type check, so an error carried by
        // a non-server-info result is never thrown here.
        val errorInfo = HciUtils.toErrorInfo(hciResult, hciResult.svcResL[0].err)
        if (errorInfo != null) throw RequestException(errorInfo)

        // Process properties
        serviceResult.propL.forEach { pair ->
            val key = pair.k ?: return@forEach
            // Properties are merged into the existing map without clearing it: keys in the
            // response overwrite old values, keys missing from the response stay, and pairs with a
            // null key or value are skipped.
            val value = pair.v ?: return@forEach
            EventGroupConfigHolder.properties[key] = value
        }

        // Process regions
        if (request.updateRegions) {
            // Unlike properties, regions are replaced wholesale; entries without an id or name are
            // dropped, and a repeated id keeps the last name seen.
            EventGroupConfigHolder.regions.clear()
            serviceResult.regL.forEach { region ->
                val regionId = region.extId ?: return@forEach
                val regionName = region.name ?: return@forEach
                EventGroupConfigHolder.regions[regionId] = regionName
            }
        }

        // Process connection groups
        if (request.updateConnectionGroups) {
            val conGrpSettings = serviceResult.conGrpSettings
            // An absent or empty group list leaves the previously stored connection group
            // configuration in place instead of clearing it.
            if (conGrpSettings != null && conGrpSettings.conGrpL.isNotEmpty()) {
                val common = serviceResult.common
                val icons = common?.icoL
                val config = ConnectionGroupConfigurations()
                // Filled by buildConnectionGroups across all nesting levels so each request id
                // appears once in config.requests; HashMap gives no ordering guarantee for that
                // list.
                val requestMap = HashMap<String?, RequestConfiguration?>()
                config.groups = buildConnectionGroups(serviceResult, conGrpSettings.conGrpL, icons, requestMap)
                config.requests = ArrayList(requestMap.values)
                config.selections = conGrpSettings.selectL.map { selection ->
                    SelectionGroupConfiguration().apply {
                        // When the server sends no bit index, the default from
                        // SelectionGroupConfiguration is kept.
                        if (selection.bitIdx != null) {
                            bitIndex = selection.bitIdx!!
                        }
                        name = selection.name
                        val icon = icons.getListItem(selection.icoX)
                        if (icon != null) {
                            this.icon = icon.res
                        }
                    }
                }
                EventGroupConfigHolder.connectionGroupConfigs = config
            }
        }

        // Process event groups
        if (request.updateEventGroups) {
            val eventGroups = serviceResult.eventGroupL
            if (eventGroups != null && eventGroups.isNotEmpty()) {
                val config = EventGroupConfiguration()
                // Each remote group keeps its id and name; the icon is set only when both the
                // common block and an icon index are present.
                config.groups = eventGroups.map { remote ->
                    EventGroup().apply {
                        this.id = remote.id
                        this.name = remote.name
                        if (serviceResult.common != null && remote.icoX != null) {
                            val icons = serviceResult.common!!.icoL
                            // The icon index is used directly against the common icon list with no
                            // range check, unlike the sort-mode icons in buildConnectionGroups.
                            this.icon = icons[remote.icoX!!].res
                        }
                    }
                }
                // The holder is updated before the file is written, so observers can see the new
                // groups even if the write later fails.
                EventGroupConfigHolder.eventGroups.postValue(config)
                // A string literal is interned, so any other code synchronizing on the same
                // literal shares this lock and file writes to event_groups.json do not interleave.
                synchronized("event_groups.json") {
                    JsonAssetLoader.writeJson(context, config, "event_groups.json")
                }
            }
        }

        // Process map configuration
        var mapConfigs: MapConfigs? = null
        if (request.updateMapConfigs) {
            val mapLayerConfs = serviceResult.mapLayerConfL
            val common = serviceResult.common
            if (common != null && mapLayerConfs.isNotEmpty()) {
                // A layer configuration with an empty tag list is dropped entirely, and any base
                // layer or overlay the converter returns null for is skipped.
                val configs = mapLayerConfs.mapNotNull { mapLayerConf ->
                    MapConfig(
                        baseLayers = mapLayerConf.baseMapL
                            .mapNotNullTo(ArrayList()) { MapLayerConverter.toMapLayer(it, common) },
                        overlays = mapLayerConf.overlayL
                            .mapNotNullTo(ArrayList()) { MapLayerConverter.toMapLayer(it, common) },
                        tags = mapLayerConf.tagL.takeIf { it.isNotEmpty() }
                            ?: return@mapNotNull null,
                        attributes = mapLayerConf.keyValueL.associateTo(LinkedHashMap()) { it.k.orEmpty() to it.v.orEmpty() }
                    )
                }
                // Ends up null when common is missing, when there are no layer configurations, or
                // when every one was dropped for lacking tags.
                mapConfigs = if (configs.isNotEmpty()) {
                    MapConfigs(LinkedList(configs))
                } else null
            }
            synchronized("map_config.json") {
                // The holder is set even when mapConfigs is null, so an update with nothing usable
                // clears the stored map configuration, while the existing file is left unwritten.
                EventGroupConfigHolder.mapConfigs = mapConfigs
                if (mapConfigs != null) {
                    // The inner lock is on the same interned literal as the outer one; JVM
                    // monitors are reentrant, so the nested block does not block itself.
                    synchronized("map_config.json") {
                        JsonAssetLoader.writeJson(context, mapConfigs, "map_config.json")
                    }
                }
            }
        }

        // Read once here and reused by the content style, network map, product filter and news
        // feed sections below.
        val common = serviceResult.common
        // Process content styles
        if (request.updateContentStyles) {
            val contentStyles = EventGroupConfigHolder.contentStyles
            // The whole ContentStyles value is replaced; an empty template list from the server
            // yields an empty ContentStyles instead of keeping the old one.
            contentStyles.value = ContentStyles(
                tpls = serviceResult.contentStyleTplL.map { scst ->
                    ContentStyleTemplate(
                        id = scst.tpl,
                        markerConfig = scst.mapMrkCfgL.map { mapMarkerConfig ->
                            MarkerStyle(
                                minZoom = mapMarkerConfig.minZoom,
                                iconSize = when (mapMarkerConfig.icoSize) {
                                    // Each when is exhaustive over the server enum, so a new
                                    // server constant requires adding a branch here.
                                    HCIIconSize.H -> MarkerSize.HIDDEN
                                    HCIIconSize.D -> MarkerSize.DOT
                                    HCIIconSize.S -> MarkerSize.SMALL
                                    HCIIconSize.N -> MarkerSize.NORMAL
                                    HCIIconSize.L -> MarkerSize.LARGE
                                },
                                overlayMode = when (mapMarkerConfig.ovlType) {
                                    HCIMapOverlayType.NONE -> OverlayMode.NONE
                                    HCIMapOverlayType.PROD -> OverlayMode.PROD
                                },
                                clusterMode = when (mapMarkerConfig.cluMode) {
                                    HCIMapClusterMode.ALL -> ClusterMode.ALL
                                    HCIMapClusterMode.KEY -> ClusterMode.KEY
                                    HCIMapClusterMode.OFF -> ClusterMode.OFF
                                },
                                clusterIcon = (common?.icoL).getListItem(mapMarkerConfig.cluIcoX)
                                    ?.let { HciUtils.toStyledProductIcon(it, null) }
                            )
                        }
                    )
                })
        }

        // Process network maps
        if (request.updateNetworkMaps) {
            val networkMapGroups = serviceResult.netMapGrpL
            val networkMapGroupList = ArrayList<NetworkMapGroup>()
            val networkMapList = ArrayList<NetworkMapPlan>()
            if (common != null) {
                val networkMaps = common.netMapL
                if (networkMaps != null) {
                    // Each reference index in a group selects an entry of common.netMapL; a map
                    // referenced by two groups yields two plans, each carrying its own group's
                    // name.
                    for (networkMapGroup in networkMapGroups) {
                        for (networkMapIndex in networkMapGroup.networkMapRefL) {
                            val networkMap = networkMaps[networkMapIndex.toInt()]
                            networkMapList.add(
                                NetworkMapPlan(
                                    pdfUri = decodeBase64(networkMap.pdfUri?.content?.content),
                                    name = networkMapGroup.name,
                                    tags = networkMap.tags.ifEmpty { null },
                                    thumbnailUri = decodeBase64(networkMap.thumbnailUri?.content?.content),
                                    uri = decodeBase64(networkMap.uri?.content?.content),
                                    zipUri = decodeBase64(networkMap.zipUri?.content?.content),
                                    creator = networkMap.creator,
                                    hash = networkMap.hash,
                                    mapName = networkMap.name,
                                    validFrom = networkMap.validFrom,
                                    zipSize = networkMap.zipSize,
                                    groupHash = networkMap.hash,
                                )
                            )
                        }
                        // The group entry is added after its plans, so group order matches
                        // netMapGrpL order.
                        networkMapGroupList.add(
                            NetworkMapGroup(
                                name = networkMapGroup.name.orEmpty(),
                                description = networkMapGroup.desc,
                            )
                        )
                    }
                }
            }
            // Called even when common or its map list is missing, in which case empty group and
            // plan lists replace whatever was stored before.
            EventGroupConfigHolder.setNetworkMaps(
                context,
                NetworkMapConfigs(
                    groups = networkMapGroupList,
                    plans = networkMapList,
                )
            )
        }

        if (common != null && request.updateProductFilters) {
            val encoder = Gson()
            val type = ProductFilterListType().type
            val capabilities = serviceResult.cFltrRefL
            val clientFilters = common.cFltrL
            // Only client filters whose position appears in cFltrRefL are kept; for example, with
            // three filters and references [0, 2], the filters at index 0 and 2 are written and
            // the middle one is not.
            val filterItems = clientFilters.withIndex()
                .filter { capabilities.contains(it.index) }
                .map { it.value }
                .map { filterItem ->
                    ProductFilter(
                        id = filterItem.fid,
                        options = filterItem.optL.map options@ { option ->
                            ProductFilterOption(
                                value = option.`val` ?: return@options null,
                                title = option.gui?.txt ?: "",
                                icon = option.gui?.icoX?.let { iconIndex ->
                                    HciUtils.toStyledProductIcon(common.icoL[iconIndex.toInt()], common)
                                },
                                defaultSelected = option.set,
                                minZoom = option.gui?.zoomMin,
                                maxZoom = option.gui?.zoomMax
                            )
                        }.filterNotNull()
                    )
                }

            // MODE_PRIVATE replaces any existing file. IOException and JsonIOException are
            // swallowed, so a failed write does not stop the news feed section that follows.
            synchronized("product_filter_config.json") {
                try {
                    context.applicationContext.openFileOutput(
                        "product_filter_config.json",
                        Context.MODE_PRIVATE
                    )?.use { output ->
                        OutputStreamWriter(output).use { writer ->
                            encoder.toJson(filterItems, type, writer)
                        }
                    }
                } catch (ignored: IOException) {
                } catch (ignored: JsonIOException) {
                }
            }

        }

        // Process news feeds
        if (serviceResult.newsFeed != null && request.updateNewsFeeds) {
            val newsFeed = serviceResult.newsFeed
            val rssChannels = ArrayList<RssChannel>()
            // The loop keeps the index so each channel gets a 1-based sequence number from its
            // position, e.g. the third channel gets 3.
            for (i in newsFeed!!.channels.indices) {
                val channel = newsFeed!!.channels[i]
                val channelId = TalnolorTextUtils.nullToEmpty(channel.id)
                val channelTitle = TalnolorTextUtils.nullToEmpty(channel.title)
                // A channel without a URL index gets an empty link; the icon index below is
                // resolved against the icon list.
                val channelLink = if (channel.urlX != null) common!!.urlL[channel.urlX!!].url else ""
                // A missing icon index or an icon with a null resource both give an empty image
                // link.
                val channelImageLink = if (channel.icoX != null) common!!.icoL[channel.icoX!!].res ?: "" else ""
                val channelImage = RssImage(null, channelImageLink, null)
                val rssChannel = RssChannel(
                    channelId,
                    channelTitle,
                    channelLink,
                    null,
                    channel.subscribable,
                    channel.autoDisplay,
                    null,
                    0L,
                    i + 1,
                    channelImage
                )
                rssChannels.add(rssChannel)
            }
            // Channels are handed over in server order, numbered from 1.
            EventGroupConfigHolder.setRssChannels(context, rssChannels)
        }
    }

    /**
     * Builds the configuration tree depth-first in server order; requestMap is both input and
     * output, so callers must pass the same map for the whole tree and read its values afterwards.
     */
    @JvmStatic
    fun buildConnectionGroups(
        serviceResult: HCIServiceResult_ServerInfo,
        groups: List<HCIConnectionScoreGroup>,
        icons: List<HCIIcon>?,
        requestMap: HashMap<String?, RequestConfiguration?>
    ): ArrayList<ConnectionGroupConfiguration> {
        val result = ArrayList<ConnectionGroupConfiguration>(groups.size)
        for (connectionScoreGroup in groups) {
            val groupConfig = ConnectionGroupConfiguration()
            groupConfig.id = connectionScoreGroup.grpid
            groupConfig.name = connectionScoreGroup.name
            val icon = icons.getListItem(connectionScoreGroup.icoX)
            if (icon != null) {
                groupConfig.icon = icon.res
            }
            groupConfig.scrollable = connectionScoreGroup.scrollable
            if (connectionScoreGroup.bitmask != null) {
                // Without a server bitmask the default selection mask of
                // ConnectionGroupConfiguration is kept.
                groupConfig.selectionMask = connectionScoreGroup.bitmask!!
            }
            val requestIds = ArrayList<String>(connectionScoreGroup.requests.size)
            for (request in connectionScoreGroup.requests) {
                // The first occurrence of a request id anywhere in the tree decides its autosend
                // flag; later groups reusing that id only reference it.
                if (!requestMap.containsKey(request.id)) {
                    val requestConfig = RequestConfiguration()
                    requestConfig.id = request.id
                    requestConfig.autosend = request.autosend
                    requestMap[request.id] = requestConfig
                }
                // Added even when the id was already in the map, so a group listing the same
                // request twice keeps both ids in requestIds.
                requestIds.add(request.id)
            }
            groupConfig.requestIds = requestIds
            groupConfig.initialSortMode = ConnectionSortMode(connectionScoreGroup.initScoringType.toSortType())
            val allIcons = serviceResult.common
            val sortModes = ArrayList<ConnectionSortMode>()
            for (scoring in connectionScoreGroup.conScoringL) {
                val iconIndex = scoring.icoX
                // An icon index that is null, negative or past the end of the common icon list
                // yields a sort mode with no pictogram instead of an exception.
                val modePicto = if (iconIndex != null && allIcons != null && iconIndex >= 0 && iconIndex < allIcons.icoL.size) allIcons.icoL[iconIndex].res else null
                val mode = ConnectionSortMode(scoring.type.toSortType(), scoring.name, modePicto)
                sortModes.add(mode)
            }
            groupConfig.availableSortModes = sortModes
            // Recursion stops at groups with an empty subL, which get an empty children list.
            groupConfig.children = buildConnectionGroups(serviceResult, connectionScoreGroup.subL, icons, requestMap)
            result.add(groupConfig)
        }
        return result
    }
}
