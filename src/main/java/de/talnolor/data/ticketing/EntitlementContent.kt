package de.talnolor.data.ticketing

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The content (ticket) of an entitlement, stored apart from its meta data.
 */
@Entity(tableName = "entitlementContent")
data class EntitlementContent(
    @PrimaryKey val entitlementId: String,
    val value: String
)
