/*
 * Wraps a fare entity, taking the identifier from the first id entry and the name and region from
 * the first two outputName entries, each null when that entry is missing.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffLocationDataModel(
    val loc: TariffFareEntity,
    val type: Int = 0
) {
    val identifier: String?
        get() = loc.id.getOrNull(0)
    val name: String?
        get() = loc.outputName.getOrNull(0)
    val region: String?
        get() = loc.outputName.getOrNull(1)
}
