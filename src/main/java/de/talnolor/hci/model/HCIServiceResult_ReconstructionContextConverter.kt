/*
 * Serializable reconstruction context converter result holding Boolean, context, storage ID and
 * technical message lists; every list is empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_ReconstructionContextConverter @JvmOverloads constructor(
	var baimL: List<Boolean> = listOf(),
	var ctxL: List<String> = listOf(),
	var storageIdL: List<String> = listOf(),
	var techMsgL: List<String> = listOf(),
) : HCIServiceResult() {
	companion object { }
}
