/*
 * Serializable journey filter: only the filter type is required, while index, meta, mode and value
 * are optional.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIJourneyFilter @JvmOverloads constructor(
    public var type: HCIJourneyFilterType,
    public var locIdx: Int = -1,
    public var meta: String? = null,
    public var mode: HCIJourneyFilterMode = HCIJourneyFilterMode.UNDEF,
    public var value: String? = null
)
