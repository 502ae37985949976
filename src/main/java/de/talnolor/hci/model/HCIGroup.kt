/*
 * Holds a serializable group tree, where each group carries names, filters and icons and nests
 * child groups in subgroupL.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIGroup @JvmOverloads constructor(
    var descrs: List<HCIGroupName> = emptyList(),
    var gisFltrL: List<HCIGisFilter> = emptyList(),
    var iconCkd: HCIIcon? = null,
    var iconDis: HCIIcon? = null,
    var iconUnckd: HCIIcon? = null,
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var names: List<HCIGroupName> = emptyList(),
    var subgroupL: List<HCIGroup> = emptyList(),
    var enabled: Boolean = true,
    var subGrSelMode: HCISubGroupSelectionMode = HCISubGroupSelectionMode.U
)
