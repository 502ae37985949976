/*
 * Serializable route payload that holds segments, altitude info and messages under short serial
 * names. Navigation elements are transient, so they stay empty after decoding. Through TripLike,
 * messages are exposed by index.
 */
package de.talnolor.data

import app.core.NavigationElement
import app.core.TripLike
import app.core.getAllRoutePoints
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * GIS route data: route segments, altitude information, navigation elements and messages.
 */
@Serializable
data class GisData(
    @SerialName("ctx")
    val gisContext: String = "",
    @SerialName("getDscr")
    val isGetDescription: Boolean = false,
    @SerialName("getPly")
    val isGetPolyline: Boolean = false,
    @SerialName("altInf")
    val altitudeInfo: AltitudeInfo = AltitudeInfo(),
    @SerialName("segs")
    val segments: List<GisRouteSegment> = emptyList(),

    @Transient
    val navigationElements: List<NavigationElement> = emptyList(),
    @SerialName("msgs")
    val messages: List<Message> = emptyList()
) : TripLike {

    /**
     * Collected from the segments once, on first access. A copy() starts a fresh lazy value.
     */
    val allPoints: List<GeoPoint> by lazy { segments.getAllRoutePoints() }

    override fun getChildMessageHolders(): List<NavigationElement> =
        navigationElements

    /**
     * True only when the context string is non-empty.
     */
    fun areDetailsAvailable() = gisContext.isNotEmpty()

    /**
     * The index must be in 0 until getMessageCount(), or the list access throws.
     */
    override fun getMessage(item: Int) = messages[item]

    override fun getMessageCount() = messages.size
}
