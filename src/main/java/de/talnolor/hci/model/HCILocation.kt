package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A location: a stop (type S), an address (A), a point of interest (P), a coordinate (C), ...
 * lid identifies it to the server; indexes (icoX, pRefL, rRefL, mMastLocX, ...) point into the
 * result's HCICommon lists.
 */
@Serializable
open class HCILocation @JvmOverloads constructor(
    var lid: String? = null,
    var type: HCILocationType? = null,
    var name: String? = null,
    var extId: String? = null,
    var eteId: String? = null,
    var crd: HCICoord? = null,
    var state: HCILocationState? = null,
    var dist: Int? = null,
    var icoX: Int? = null,
    var pCls: Int = 0,
    var pRefL: List<Int> = emptyList(),
    var rRefL: List<Int> = emptyList(),
    var msgL: List<HCIMessage> = emptyList(),
    var gridL: List<HCIGrid> = emptyList(),
    var childLocL: List<HCILocation> = emptyList(),
    var extContL: List<HCIExternalContent> = emptyList(),
    var ovwTrfRefL: List<HCITariffRef> = emptyList(),
    var trfRes: HCITariffResult? = null,
    var mcpData: HCILocationMCPData? = null,
    var isMainMast: Boolean = false,
    var mMastLocX: Int? = null,
    var mapMrkCntStyX: Int? = null,
    var mapDtlCntStyX: Int? = null,
    var isRoutable: Boolean = true,
    var isFavrbl: Boolean = true,
    var descr: String? = null,
)
