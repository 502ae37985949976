/*
 * Serializable result extending HCIServiceResult; its defaults let decoding succeed when keys are
 * absent, giving null common data or empty event-location, location and message lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_LocDetails @JvmOverloads constructor(

	var common: HCICommon? = null,

	var evtLocL: List<HCIEventLocation> = emptyList(),

	var locL: List<HCILocation> = emptyList(),

	var techMsgL: List<String> = emptyList()

) : HCIServiceResult() {
	public companion object {
	}
}
