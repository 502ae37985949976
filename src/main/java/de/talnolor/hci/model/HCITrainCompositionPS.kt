package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A position section of a train composition. */
@Serializable
open class HCITrainCompositionPS @JvmOverloads constructor(
    var id: String? = null,
)
