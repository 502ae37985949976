/*
 * Holds a serializable booking-validation request whose date, path and time live in private fields
 * written under the JSON names "date", "path" and "time", with public access through delegated
 * properties.
 */
package de.talnolor.hci.model

import app.core.propertyDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_BookingValidation @JvmOverloads constructor(
	var `obj`: HCIBookingResult? = null,
	@SerialName("date") private var _date: String? = null,
	@SerialName("path") private var _path: String? = null,
	@SerialName("time") private var _time: String? = null
) : HCIServiceRequest() {
	/**
	 * Each public accessor goes through propertyDelegate, which is handed a reference to its
	 * private backing field and the same tag.
	 */
	var date by propertyDelegate(::_date,"EOS.1")
	var path by propertyDelegate(::_path,"EOS.1")
	var time by propertyDelegate(::_time,"EOS.1")
}
