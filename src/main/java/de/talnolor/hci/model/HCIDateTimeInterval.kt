package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Definiert ein Zeitinterval.
 *
 * @param endDate Enddatum
 * @param endTime Endzeit
 * @param startDate Anfangsdatum
 * @param startTime Anfangszeit
 */
@Serializable
class HCIDateTimeInterval @JvmOverloads constructor(
    var endDate: String? = null,
    var endTime: String? = null,
    var startDate: String? = null,
    var startTime: String? = null
)
