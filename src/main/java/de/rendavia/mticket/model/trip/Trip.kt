package de.rendavia.mticket.model.trip

import de.rendavia.mobileservice.sync.dto.TripDto
import de.rendavia.mticket.model.BaseModel
import java.time.ZoneId
import java.util.Date

/**
 * A trip of the customer from the sync: a name, its validity and the purchase ids of the tickets
 * that belong to it.
 */
class Trip(
    val databaseId: Long,
    val name: String?,
    val description: String?,
    val validFrom: Date?,
    val validTo: Date?,
    val validityText: String?,
    val tickets: List<String>,
) : BaseModel() {

    override fun toString(): String = "Trip($name, ${tickets.size} tickets)"

    companion object {
        /** The server's local times are read in the backend's time zone. */
        @JvmStatic
        fun toModel(dto: TripDto, zoneId: ZoneId): Trip = Trip(
            0,
            dto.name,
            dto.description,
            dto.validFrom?.let { Date.from(it.atZone(zoneId).toInstant()) },
            dto.validTo?.let { Date.from(it.atZone(zoneId).toInstant()) },
            dto.validityText,
            dto.tickets.toList(),
        )
    }
}
