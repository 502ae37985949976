package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Only extId lacks a default and must be given; omitted lists become empty, omitted indexes null.
 */
@Serializable
open class HCILocationWalk @JvmOverloads constructor(
    var extId: Int,

    /**
     * Indexes into the HIM messages.
     */
    var himXL: List<Int> = emptyList(),

    var polyG: HCIPolylineGroup? = null,

    /**
     * Indexes into the remarks.
     */
    var remXL: List<Int> = emptyList(),

    /**
     * Location index of the walk origin.
     */
    var fLocX: Int? = null,

    /**
     * Location index of the walk destination.
     */
    var tLocX: Int? = null
)
