/*
 * Models a serializable, recursive group tree in which each group nests child groups alongside its
 * own booking objects and description lines.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffBookingObjectGroup(
    val bookingObjectGroups: List<TariffBookingObjectGroup> = ArrayList(),
    val bookingObjectList: List<TariffBookingObject> = ArrayList(),
    val description: List<String> = ArrayList(),
    val alt: Boolean = false,
    val path: String? = null
)
