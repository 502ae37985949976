/*
 * Converts HCI service results into map data: Location and MapGeometry lists from geo-position
 * results, and the first MapGeometry from feature-details results. Each path takes res from every
 * svcResL entry and keeps only the wanted result type. It then resolves a feature's index fields
 * (icoX, remX, geoDataXL entries) against the shared lists in that result's common block through
 * HciUtils.getListItem. Geometry data is Base64 text that decodes to UTF-8 JSON.
 */
package app.core

import android.util.Base64
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIGeoFeature
import de.talnolor.hci.model.HCIMessageTagType
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_GeoFeatureDetails
import de.talnolor.hci.model.HCIServiceResult_GeoFeatureGeoPos
import org.json.JSONObject

class HciGeoConverter {

    /**
     * Only details results with a non-null geoFeature contribute. Because the sequence is lazy,
     * processing stops at the first result that yields a geometry. A null result, or no geometry
     * at all, gives null.
     */
    fun findFirstMapGeometry(result: HCIResult?): MapGeometry? {
        return result
            ?.svcResL
            ?.asSequence()
            ?.map { it.res }
            ?.filterIsInstance<HCIServiceResult_GeoFeatureDetails>()
            ?.mapNotNull { hciServiceResult ->
                hciServiceResult.geoFeature?.let { geoFeature ->
                    toMapGeometries(
                        hciServiceResult.common,
                        geoFeature
                    )
                }
            }
            ?.flatten()
            ?.firstOrNull()
    }

    companion object {
        @JvmStatic
        fun toLocations(result: HCIResult?): ArrayList<Location> {
            // A null result gives a new empty list rather than null.
            if (result == null) return ArrayList()

            return result
                .svcResL
                .asSequence()
                .map { it.res }
                .filterIsInstance<HCIServiceResult_GeoFeatureGeoPos>()
                .mapNotNull { hciServiceResult ->
                    hciServiceResult
                        .geoFeatures
                        .flatMap { feature ->
                            val icon = HciUtils.getListItem(
                                hciServiceResult.common?.icoL,
                                feature.icoX
                            )
                            // The icon and web view URL are looked up once per feature and shared
                            // by all of its points.
                            val genericIcon = icon?.res
                            val webViewUrl = findWebViewUrl(
                                hciServiceResult.common,
                                feature
                            )
                            // Produces one Location per point, named by the feature title or an
                            // empty string. Example: features with 3 and 1 points give 4
                            // locations.
                            feature.points.map { point ->
                                Location(
                                    feature.title ?: "", geoPoint = HciUtils.toGeoPoint(point),
                                    iconResource = genericIcon,
                                    websiteURL = webViewUrl
                                )
                            }
                        }
                }
                .flatten()
                .toList()
                .let { ArrayList<Location>(it) }
        }

        @JvmStatic
        fun collectGeoPositionLists(result: HCIResult?):
                List<MapGeometry> {
            // Features of each result are concatenated. A result whose features produce no
            // geometry maps to null and is dropped before flattening.
            if (result == null) return emptyList()
            return result
                .svcResL
                .asSequence()
                .map { it.res }
                .filterIsInstance<HCIServiceResult_GeoFeatureGeoPos>()
                .mapNotNull { hciServiceResult ->
                    hciServiceResult
                        .geoFeatures
                        .flatMap { feature ->
                            toMapGeometries(hciServiceResult.common, feature)
                        }
                        .takeUnless { it.isEmpty() }
                }
                .flatten()
                .toList()
        }

        @JvmStatic
        fun findWebViewUrl(common: HCICommon?, feature: HCIGeoFeature): String? {
            return feature
                .msgL
                .asSequence()
                .filter {
                    HCIMessageTagType.RES_GEO_FLY_WEB in it.tagL
                }
                .mapNotNull { HciUtils.getListItem(common?.remL, it.remX) }
                .firstOrNull { it.code == "WV_URL" && it.txtN == "WEBVIEW" && !it.url.isNullOrEmpty() }
                ?.url
        }

        /**
         * Produces one geometry per geoDataXL index that resolves in common.geoDataL. A null
         * common gives an empty list. Each geometry carries the feature id, title and web view
         * URL, plus the icon res as fallbackSrc.
         */
        @JvmStatic
        fun toMapGeometries(
            common: HCICommon?,
            feature: HCIGeoFeature
        ): ArrayList<MapGeometry> =
            feature
                .geoDataXL
                .mapNotNull {
                    // Base64.decode throws IllegalArgumentException on bad input, and JSONObject
                    // throws JSONException on malformed text. Neither is caught here, so one bad
                    // entry aborts the whole conversion.
                    common
                        ?.geoDataL
                        ?.let { geoDataL -> HciUtils.getListItem(geoDataL, it) }
                        ?.let { data ->
                            MapGeometry(
                                feature.id, JSONObject(
                                    String(
                                        Base64.decode(data.data, Base64.DEFAULT),
                                        Charsets.UTF_8
                                    )
                                ),
                                feature.title,
                                findWebViewUrl(common, feature),
                                fallbackSrc = HciUtils.getListItem(
                                    common?.icoL,
                                    feature.icoX
                                )?.res

                            )
                        }
                }
                .let(::ArrayList)
    }
}
