package app.core

import de.talnolor.data.StyledProductIcon

/** How the markers of a content style look from a zoom level on (the server info's map marker configuration). */
data class MarkerStyle(
    val minZoom: Int,
    val iconSize: MarkerSize,
    val overlayMode: OverlayMode,
    val clusterMode: ClusterMode,
    val clusterIcon: StyledProductIcon?,
)
