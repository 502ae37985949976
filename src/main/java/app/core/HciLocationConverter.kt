/*
 * Converts app locations, points and rectangles into the journey planner's HCI request models. A
 * location with a remote id is sent by reference only, as that id plus a key the location builds.
 * Otherwise it is described by name, mapped type, an optional coordinate with accuracy and an
 * optional station number. The extension functions route through the static converter, so every
 * caller gets the same mapping. The class itself only acts as a list factory that returns a new
 * empty ArrayList.
 */
package app.core

import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.hci.model.HCILocation
import de.talnolor.hci.model.HCILocationType

class HciLocationConverter : ListFactory {

    override fun createEmptyList(): Any {
        return ArrayList<Any>()
    }

    companion object {
        @JvmStatic
        fun toHciLocation(location: Location?): HCILocation? {
            if (location == null) {
                return null
            }
            val hl = HCILocation()
            // With a remote id, name, type, coordinate and station number are all left unset.
            if (location.remoteId != null) {
                hl.lid = location.remoteId
                hl.eteId = location.createKey()
            } else {
                hl.name = location.name
                // Any location type not listed falls back to ALL.
                hl.type = when (location.type) {
                    Location.TYP_STATION -> HCILocationType.S
                    Location.TYP_ADRESSE -> HCILocationType.A
                    Location.TYP_POI -> HCILocationType.P
                    Location.TYP_COORDINATE -> HCILocationType.C
                    Location.TYP_HAILING_POINT -> HCILocationType.HL
                    Location.TYP_MCP -> HCILocationType.MCP
                    else -> HCILocationType.ALL
                }

                if (location.geoPoint != null) {
                    // Longitude goes before latitude, both in E6 units.
                    val crd = HCICoord(
                        location.requireGeoPoint().longitudeE6,
                        location.requireGeoPoint().latitudeE6
                    )
                    crd.acc = location.accuracyInMeters
                    hl.crd = crd
                }
                // A station number of 0 counts as none, so no extId is set.
                if (location.stationNumber != 0) {
                    hl.extId = location.stationNumber.toString()
                }
            }
            return hl
        }
    }

}

/** The journey planner's coordinate of this point: longitude before latitude, both in E6 units. */
fun GeoPoint.toHciCoord(): HCICoord = HCICoord(longitudeE6, latitudeE6)

/**
 * Both corners use the same longitude-first coordinate order.
 */
fun GeoRect.toHciGeoRect(): HCIGeoRect = HCIGeoRect(lowerLeft.toHciCoord(), upperRight.toHciCoord())

fun Location?.toHciLocation(): HCILocation? = HciLocationConverter.toHciLocation(this)
