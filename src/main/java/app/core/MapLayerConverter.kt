package app.core

import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.MapLayer
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.hci.model.HCIMapLayerExt

/** The map layers of the server info: a layer reference of a map configuration with the common layer it names. */
object MapLayerConverter {
    /** Null when the reference names no layer of [common]. */
    @JvmStatic
    fun toMapLayer(ref: HCIMapLayerExt, common: HCICommon): MapLayer? {
        val layer = common.layerL.getListItem(ref.mapLayX) ?: return null
        return MapLayer(
            id = layer.id,
            url = layer.url,
            hosts = layer.subd.takeIf { it.isNotEmpty() }?.joinToString(","),
            label = layer.lbl,
            iconKey = common.icoL.getListItem(layer.icoX)?.res,
            notice = layer.attrb,
            showInitially = ref.show,
            selectable = ref.selectable,
            alpha = layer.opacity,
            minZoomLevel = layer.zoomMin.takeIf { it >= 0 },
            maxZoomLevel = layer.zoomMax.takeIf { it >= 0 },
            initialBoundingBox = layer.initBBox?.let { toGeoRect(it) },
            maxBoundingBox = layer.extent?.let { toGeoRect(it) },
        )
    }

    private fun toGeoRect(rect: HCIGeoRect): GeoRect =
        GeoRect(GeoPoint(rect.llCrd.y, rect.llCrd.x), GeoPoint(rect.urCrd.y, rect.urCrd.x))
}
