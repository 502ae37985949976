package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A floor graph of a location; subgraphs and views refer to it by index. */
@Serializable
open class HCIGraph @JvmOverloads constructor(
    var id: String,
    var index: Int,
    var name: String? = null,
)
