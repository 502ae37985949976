package de.talnolor.data.ticketing

/**
 * An entitlement: its meta data and, once loaded, its content.
 */
data class Entitlement(val meta: EntitlementMeta, val content: EntitlementContent? = null) {
    constructor(meta: EntitlementMeta, ticket: String) : this(meta, EntitlementContent(meta.id, ticket))
}
