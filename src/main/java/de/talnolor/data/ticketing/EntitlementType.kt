package de.talnolor.data.ticketing

import kotlinx.serialization.Serializable

/**
 * How an entitlement's content is shown: by the ticket library (LIB) or as an HTML page.
 */
@Serializable
enum class EntitlementType {
    LIB,
    HTML
}
