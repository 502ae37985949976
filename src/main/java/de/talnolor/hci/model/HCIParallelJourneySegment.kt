/*
 * Serializable record of optional jid, fLocX and tLocX values, where type falls back to UNDEF when
 * not given.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIParallelJourneySegment(
    public var fLocX: Int? = null,
    public var jid: String? = null,
    public var tLocX: Int? = null,
    public var type: HCIParallelJourneyType = HCIParallelJourneyType.UNDEF
)
