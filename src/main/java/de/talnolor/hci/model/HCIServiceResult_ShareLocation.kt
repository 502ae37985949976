/*
 * Serializable result of common data, technical messages and share texts; missing fields default
 * to null or empty lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_ShareLocation(
    var common: HCICommon? = null,
    var techMsgL: List<String> = listOf(),
    var texts: List<HCIShareText> = listOf()
): HCIServiceResult()
