/*
 * Describes one traveller's tariff profile: age, redtnCard, type, and two optional enum values
 * held in private serialized fields but read and written through delegated public properties.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
open class HCITariffTravellerProfile @JvmOverloads constructor(
    /**
     * Alter des Reisenden
     */
    var age: Int = 0,
    @SerialName("disabledType")
    private var _disabledType: HCITariffTravellerProfileDisabledType? = null,
    var redtnCard: Int = 0,
    @SerialName("ticketType")
    private var _ticketType: HCITariffTravellerTicketType? = null,
    var type: HCITariffTravellerProfileType? = null
) {
    // Zugriff auf _disabledType bzw. _ticketType über einen Delegate mit zugeordneten Kennungen
    var disabledType: HCITariffTravellerProfileDisabledType? by PropertyDelegateFactory.create(::_disabledType, "IR.1")
    /**
     * Delegated properties are not serialized, so only the private fields carry these two values
     * in encoded form.
     */
    var ticketType: HCITariffTravellerTicketType? by PropertyDelegateFactory.create(::_ticketType, "RMV.5", "RMV.6", "RMV.7", "RMV.8", "RMV.9", "RMV.10", "RMV.11", "RMV.12")
}
