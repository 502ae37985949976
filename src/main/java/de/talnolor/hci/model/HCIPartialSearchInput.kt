/*
 * Serializable input holding an optional replacement search and an optional stable segment search.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIPartialSearchInput @JvmOverloads constructor(
    var replacementSearch: HCIPartialSearchReplacement? = null,
    var stableSegmentSearch: HCIPartialSearchSegment? = null
)
