package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** The provider of a geo feature. */
@Serializable
open class HCIProvider @JvmOverloads constructor(
    var id: String? = null,
    var name: String? = null,
)
