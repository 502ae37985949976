package app.core

import de.talnolor.data.TariffBookingResult
import de.talnolor.data.TariffFareCommon
import de.talnolor.data.TariffFareEntity
import de.talnolor.hci.model.HCIBookingResult

object BookingResultMapper {
    fun toTariffBookingResult(bookingResult: HCIBookingResult): TariffBookingResult {
        // A missing booking object group or common section maps to null instead of failing.
        val tariffBookingObjectGroup = bookingResult.getBOG()?.let {
            TariffBookingObjectGroupMapper.toTariffBookingObjectGroup(it)
        }
        val tariffFareCommon = bookingResult.getCommon()?.let { availableCommon ->
            TariffFareCommon(
                    availableCommon.getFEL().map { availableFareEntity ->
                        TariffFareEntity(
                                availableFareEntity.getID(),
                                availableFareEntity.getON()
                        )
                    }.toList()
            )
        }

        return TariffBookingResult(
                tariffBookingObjectGroup,
                tariffFareCommon,
                bookingResult.getFV()
        )
    }
}
