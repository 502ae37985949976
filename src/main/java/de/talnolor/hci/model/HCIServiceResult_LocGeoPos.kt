/*
 * Serializable result with locations and technical messages, extending HCIServiceResult; absent
 * keys decode to null common data or empty lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_LocGeoPos @JvmOverloads constructor(

	var common: HCICommon? = null,

	var locL: List<HCILocation> = emptyList(),

	var techMsgL: List<String> = emptyList()

) : HCIServiceResult() {
	public companion object {
	}
}
