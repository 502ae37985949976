package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A view of a floor graph, with its map tile and coordinate type. */
@Serializable
open class HCIView @JvmOverloads constructor(
    var id: String,
    var index: Int,
    var name: String? = null,
    var tile: String? = null,
    var type: HCICoordType? = null,
)
