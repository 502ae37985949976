/*
 * Pairs one required warning code with optional text, both serialized as plain fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceWarningData @JvmOverloads constructor(
    var warn: HCIServiceWarning,
    var text: String? = null
)
