package de.talnolor.hci.model

import app.core.keyedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ergebnisdaten des Tarifservices.
 */
@Serializable
public open class HCITariffResult @JvmOverloads constructor(
    public var bkgData: HCIBookingResult? = null,
    public var cFltrRefL: List<Int> = emptyList(),
    public var extCont: HCIExternalContent? = null,
    public var extContActionBar: HCIExternalContent? = null,
    public var extContConSum: HCIExternalContent? = null,
    public var extContOverview: HCIExternalContent? = null,
    public var extContSticky: HCIExternalContent? = null,
    public var fareSetL: List<HCITariffFareSet> = emptyList(),
    public var msgL: List<HCIMessage> = emptyList(),
    @SerialName(value = "rmvSortKeys")
    private var _rmvSortKeys: List<HCIRmvTariffSortKeyProperties> = emptyList(),
    public var tariffInfoBoxGroupL: List<HCITariffInfoBoxGroup> = emptyList(),
    public var totalPrice: HCITariffPrice? = null,
    public var variantL: List<HCITariffVariant> = emptyList(),
    public var addData: String? = null,
    public var reloadProfile: String? = null,
    public var statusCode: HCITariffStatusCode? = null,
    public var statusText: String? = null,
    public var trfCtxRecon: String? = null
) {
    // Backed by _rmvSortKeys, tied to the keys "RMV.10", "RMV.11" and "RMV.12"
    public var rmvSortKeys: List<HCIRmvTariffSortKeyProperties> by keyedProperty(emptyList(), this::_rmvSortKeys, "RMV.10", "RMV.11", "RMV.12")
}
