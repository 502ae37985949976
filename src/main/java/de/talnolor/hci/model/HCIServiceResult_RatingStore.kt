/*
 * Serializable rating store result that holds only a technical message list, empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_RatingStore(
	var techMsgL: List<String> = listOf(),
) : HCIServiceResult() {
	companion object { }
}
