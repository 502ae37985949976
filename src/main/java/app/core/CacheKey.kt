package app.core

import de.talnolor.maps.LocationParamsType

/** What a marker icon is drawn from, so that equal icons are drawn once. */
data class CacheKey(
    val features: List<Any?>,
    val style: Any?,
    val type: LocationParamsType,
    val selected: Boolean,
    val level: Int,
    val size: Int,
)
