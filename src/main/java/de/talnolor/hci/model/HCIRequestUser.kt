package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** The user a request is made for. */
@Serializable
open class HCIRequestUser @JvmOverloads constructor(
    var id: String? = null,
)
