/*
 * Serializable request body for a tariff search, carrying locations, vias, tariff filters, travel
 * date and time, and ticket options as an HCIServiceRequest. Two fields live in private serialized
 * properties and are exposed through delegates from PropertyDelegateFactory.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_TariffSearch (
    var arr: HCILocation? = null,
    var dep: HCILocation? = null,
    @SerialName(value = "rmvTicketData")
    private var _rmvTicketData: HCIRmvTicketData? = null,
    var trfFilterL: List<HCITariffFilter> = listOf(),
    var viaL: List<HCITariffVia> = listOf(),
    var fareGroup: String? = null,
    @SerialName(value = "getRmvSortKeysForDistributionChannel")
    private var _getRmvSortKeysForDistributionChannel: String? = null,
    var purchaseDate: String? = null,
    var singleTicket: Boolean = true,
    var travelDate: String? = null,
    var travelTime: String? = null,
    var trfCtx: String? = null
) : HCIServiceRequest() {
    /**
     * The delegate gets a reference to _rmvTicketData, so JSON still uses the key rmvTicketData
     * while access goes through the factory with three string tags.
     */
    var rmvTicketData: HCIRmvTicketData? by PropertyDelegateFactory.create(::_rmvTicketData, "RMV.10","RMV.11","RMV.12")
    /**
     * Built the same way over _getRmvSortKeysForDistributionChannel, with the same three tags.
     */
    var getRmvSortKeysForDistributionChannel: String? by PropertyDelegateFactory.create(::_getRmvSortKeysForDistributionChannel, "RMV.10","RMV.11","RMV.12")
}
