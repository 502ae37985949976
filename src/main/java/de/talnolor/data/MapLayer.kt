/*
 * Read-only record of one map layer's settings: source, label, visibility, opacity, zoom limits
 * and bounding boxes.
 */
package de.talnolor.data

import de.talnolor.proguard.KeepFields

/**
 * Only id, showInitially and selectable must be given; every other setting may be null.
 */
@KeepFields
class MapLayer(
    val id: String,
    val url: String?,
    val hosts: String?,
    val label: String?,
    private val iconKey: String?,
    val notice: String?,
    val showInitially: Boolean,
    private val selectable: Boolean,
    val alpha: Int?,
    val minZoomLevel: Int?,
    val maxZoomLevel: Int?,
    val initialBoundingBox: GeoRect?,
    val maxBoundingBox: GeoRect?
)
