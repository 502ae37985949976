/*
 * Converts a GeoRect into a BoundingBox from its E6 integer corners, leaving the id null.
 */
@file:JvmName("BoundingBoxKt")

package de.talnolor.maps.pojo

import de.talnolor.data.GeoRect

fun GeoRect.toBoundingBox(): BoundingBox {
    return BoundingBox(
        lowerLeft.latitudeE6,
        upperRight.latitudeE6,
        lowerLeft.longitudeE6,
        upperRight.longitudeE6
    )
};
