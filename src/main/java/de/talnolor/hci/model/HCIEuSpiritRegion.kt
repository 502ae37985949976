package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A region of the EU-Spirit journey planner network. */
@Serializable
open class HCIEuSpiritRegion @JvmOverloads constructor(
    var id: String? = null,
    var name: String? = null,
)
