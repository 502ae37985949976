/*
 * Serializable model of a journey stop holding depCd, two boolean flags, a msgL list and an
 * optional out value.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 0)
open class HCIJourneyStop {
	private val depCd: Int
	private val isAdd: Boolean = false
	private val isRtStop: Boolean = false
	/**
	 * Defaults to empty when the serialized input omits it, and its entries may be null.
	 */
	private var msgL: List<out HCIMessage?> = emptyList()
	private val `out`: Out?

}
