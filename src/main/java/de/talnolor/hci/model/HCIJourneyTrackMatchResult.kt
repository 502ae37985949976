package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as empty lists or null instead of failing.
 */
@Serializable
open class HCIJourneyTrackMatchResult(
    // Diagnoseinformationen als Schlüssel-Wert-Paare
    var diagnostics: List<HCINamedValue> = emptyList(),
    // Zugeordnete Fahrten
    var jnyL: List<HCIJourneyTrackMatchJourney> = emptyList(),
    // Qualität des Matchings
    var matchQuality: HCIJourneyTrackMatchQuality? = null,
    // Matchingalgorithmus
    var algorithm: HCIJourneyTrackMatchAlgorithm? = null,
    // Abweichung des Matchings
    var matchDeviation: Int? = null
)
