/*
 * Serializable rating search result: an optional common block plus rating, technical message and
 * user lists, each empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_RatingSearch @JvmOverloads constructor(
	var common: HCICommon? = null,
	var ratingL: List<HCIRating> = listOf(),
	var techMsgL: List<String> = listOf(),
	var userL: List<HCIUser> = listOf(),
) : HCIServiceResult() {
	companion object { }
}
