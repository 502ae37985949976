package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A container for journey grouping information that describes relationships between a number of input journeys.
 */
@Serializable
class HCIJourneyGroup @JvmOverloads constructor(
    /** List of journey items */
    var grpItemL: List<HCIJourneyGroupItem> = emptyList(),
    /** Subgroups */
    var grpL: List<HCIJourneyGroup> = emptyList(),
    /** Messages for journey group */
    var msgL: List<HCIMessage> = emptyList(),
    /** Icon */
    var icoX: Int? = null,
    /** Name */
    var name: String? = null,
    /** Type of journey grouping */
    var type: HCIJourneyGroupType = HCIJourneyGroupType.ROOT
)
