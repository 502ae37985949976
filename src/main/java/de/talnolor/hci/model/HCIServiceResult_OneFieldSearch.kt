/*
 * Serializable one-field search result extending HCIServiceResult, holding its requests plus
 * outbound and return date, time and mode.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Only reqL has no default, so every caller must pass it; outMode defaults to DEP, while retMode
 * defaults to null.
 */
@Serializable
open class HCIServiceResult_OneFieldSearch @JvmOverloads constructor(
    var common: HCICommon? = null,
    var filters: HCIOneFieldSearchFilters? = null,
    var reqL: List<HCIOneFieldSearchRequest>,
    var techMsgL: List<String> = emptyList(),
    var outDate: String? = null,
    var outMode: HCILocationDataType = HCILocationDataType.DEP,
    var outTime: String? = null,
    var posReq: Boolean = false,
    var retDate: String? = null,
    var retMode: HCILocationDataType? = null,
    var retTime: String? = null
): HCIServiceResult()
