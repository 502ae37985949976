/*
 * Serializable holder of four string lists; each defaults to empty, so a missing list decodes as
 * empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIFareEntity @JvmOverloads constructor(
    var ID: List<String> = emptyList(),
    var ON: List<String> = emptyList(),
    var PN: List<String> = emptyList(),
    var XV: List<String> = emptyList()
)
