/*
 * Converts a journey-planner booking object group into the app's form, recursing into its nested
 * groups and mapping each booking object field by field.
 */
package app.core

import de.talnolor.data.TariffBookingObject
import de.talnolor.data.TariffBookingObjectGroup
import de.talnolor.data.TariffFarePrice
import de.talnolor.data.TariffFareProperties
import de.talnolor.data.TariffSpatialFareValidity
import de.talnolor.data.TariffTemporalFareValidity
import de.talnolor.hci.model.HCIBookingObj
import de.talnolor.hci.model.HCIBookingObjGroup

/** Maps the journey planner's booking object groups, with their nested groups, to the app's. */
object TariffBookingObjectGroupMapper {

    /**
     * Recursion follows BOGL down to groups with no nested ones; both lists keep their order, and
     * DESCR, ALT and P pass through unchanged.
     */
    @JvmStatic
    fun toTariffBookingObjectGroup(group: HCIBookingObjGroup): TariffBookingObjectGroup = TariffBookingObjectGroup(
        group.BOGL.map { toTariffBookingObjectGroup(it) },
        group.BOL.map { toTariffBookingObject(it) },
        group.DESCR,
        group.ALT,
        group.P
    )

    /**
     * Each optional sub-object (FP, PRC, SV, TV) becomes its app counterpart only when present; a
     * missing one stays null.
     */
    private fun toTariffBookingObject(bookingObj: HCIBookingObj) = TariffBookingObject(
        bookingObj.FP?.let { TariffFareProperties(it.CF) },
        bookingObj.PRC?.let { TariffFarePrice(it.AMT, it.CUR) },
        bookingObj.SV?.let { TariffSpatialFareValidity(it.VL, it.DS, it.OS) },
        bookingObj.TV?.let { TariffTemporalFareValidity(it.BD, it.BT) },
        bookingObj.CT,
        bookingObj.FF,
        bookingObj.FS,
        bookingObj.LVL,
        bookingObj.P,
        bookingObj.PRD
    )
}
