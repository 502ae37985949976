package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** Detailled journey frequencies (Journeys describe cyclic occurrences). */
@Serializable
class HCIJourneyFreq @JvmOverloads constructor(
    /** List of journeys describing the minimum and maximum cycle duration. */
    var jnyL: List<HCIJourney> = emptyList(),
    /** Maximum cycle duration */
    var maxC: Int = -1,
    /** Minimum cycle duration */
    var minC: Int = -1,
    /** Number of cycles */
    var numC: Int = -1,
)
