package de.talnolor.maps.utils

import de.talnolor.data.GeoRect
import de.talnolor.maps.pojo.BoundingBox

/** The area of a configured bounding box; null for none or an unset (-1) box. */
fun getGeoRect(box: BoundingBox?): GeoRect? =
    box?.takeIf { it.minLatitude != -1 || it.maxLatitude != -1 }
        ?.let { GeoRect(it.minLatitude, it.minLongitude, it.maxLatitude, it.maxLongitude) }
