/*
 * Holds a serializable group of connection scorings keyed by grpid, with an initial scoring type,
 * messages, requests and nested subgroups in subL.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit trailing defaulted parameters.
 */
@Serializable
open class HCIConnectionScoreGroup @JvmOverloads constructor(
    var grpid: String,
    var initScoringType: HCIConnectionScoringType,
    var conScoringL: List<HCIConnectionScoring>,
    var msgL: List<HCIMessage> = emptyList(),
    var requests: List<HCIConnectionGroupRequest> = emptyList(),
    var subL: List<HCIConnectionScoreGroup> = emptyList(),
    var bitmask: Int? = null,
    var icoX: Int? = null,
    var name: String? = null,
    var scrollable: Boolean = false
)
