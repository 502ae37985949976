/*
 * Serializable holder of an integer tag list and an HCIText list, both empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIHimMessageText @JvmOverloads constructor(
    var gTagXL: List<Int> = emptyList(),
    var texts: List<HCIText> = emptyList()
)
