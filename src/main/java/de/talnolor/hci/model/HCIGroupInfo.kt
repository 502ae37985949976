/*
 * Serializable holder of four HCIGroup lists; each defaults to empty, so an absent field decodes
 * as an empty list.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIGroupInfo @JvmOverloads constructor(
    var fds: List<HCIGroup> = emptyList(),
    var fqs: List<HCIGroup> = emptyList(),
    var pds: List<HCIGroup> = emptyList(),
    var pqs: List<HCIGroup> = emptyList()
)
