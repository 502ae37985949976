/*
 * Serializable, mutable record of a link type plus an optional journey and four nullable indices
 * defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIReferencedJourney @JvmOverloads constructor(
    var type: HCIReferencedJourneyType,
    var jny: HCIJourney? = null,
    var origFromIdx: Int? = null,
    var origToIdx: Int? = null,
    var refFromIdx: Int? = null,
    var refToIdx: Int? = null,
)
