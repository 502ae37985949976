package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A group of events the server offers, with its icon as an index into HCICommon.icoL. */
@Serializable
open class HCIEventGroup @JvmOverloads constructor(
    var id: String? = null,
    var name: String? = null,
    var icoX: Int? = null,
)
