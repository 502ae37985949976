package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A reduction card a tariff filter may name. */
@Serializable
open class HCITariffReductionCard @JvmOverloads constructor(
    var id: Int = 0,
    var name: String? = null,
)
