/*
 * Converts a journey-planner booking result into the app's tariff booking result. The object group
 * goes through TariffBookingObjectGroupMapper and the fare-entity list is rebuilt, while an
 * extension function offers the same conversion on the source object.
 */
package app.core

import de.talnolor.data.TariffBookingResult
import de.talnolor.data.TariffFareCommon
import de.talnolor.data.TariffFareEntity
import de.talnolor.hci.model.HCIBookingResult

object BookingResultMapper {
    fun toTariffBookingResult(bookingResult: HCIBookingResult): TariffBookingResult {
        // A missing BOG yields a null group rather than an error.
        val tariffBookingObjectGroup = bookingResult.BOG?.let {
            TariffBookingObjectGroupMapper.toTariffBookingObjectGroup(it)
        }
        // Each fare entity's ID and ON lists are copied into new mutable lists, so the result can
        // be changed without touching the source. A null common gives a null value.
        val tariffFareCommon = bookingResult.common?.let { availableCommon ->
            TariffFareCommon(
                    availableCommon.FEL.map { availableFareEntity ->
                        TariffFareEntity(
                                availableFareEntity.ID.toMutableList(),
                                availableFareEntity.ON.toMutableList()
                        )
                    }.toMutableList()
            )
        }

        // FV passes through unchanged.
        return TariffBookingResult(
                tariffBookingObjectGroup,
                tariffFareCommon,
                bookingResult.FV
        )
    }
}

/** The app's booking result for this journey-planner booking result. */
fun HCIBookingResult.toTariffBookingResult(): TariffBookingResult = BookingResultMapper.toTariffBookingResult(this)
