/*
 * Holds the parameters of a location-based request for kotlinx.serialization. Two fields are
 * serialized under plain names but stored in underscored internal vars. The public
 * bookingRestriction and officeGeoUnit properties send reads and writes through
 * PropertyDelegateFactory, using reference objects that point back at those vars.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_LocGeoReach(
	public var loc: HCILocation,

	public var gisFltrL: List<HCIGisFilter> = listOf(),

	public var jnyFltrL: List<HCIJourneyFilter> = listOf(),

	@SerialName("bookingRestriction")
	internal var _bookingRestriction: Boolean = false,

	public var date: String? = null,

	public var filterEndWalks: Boolean = false,

	public var frwd: Boolean = true,

	public var getMapLayer: Boolean = false,

	public var inInterval: Boolean = true,

	public var maxChg: Int = 1,

	public var maxDur: Int = 60,

	public var mode: HCIReachabilityMode = HCIReachabilityMode.PT,

	@SerialName("officeGeoUnit")
	internal var _officeGeoUnit: String? = null,

	public var period: Int = 0,

	public var step: Int? = null,

	public var time: String? = null,
) : HCIServiceRequest() {
	// Public accessors for the serialized underscored fields, bound to "HAPAG.1"
	@get:JvmName("getBookingRestriction")
	@set:JvmName("setBookingRestriction")
	public var bookingRestriction: Boolean by PropertyDelegateFactory.delegateWithDefault(false, BookingRestrictionRef(this), "HAPAG.1")

	/**
	 * Unlike the Boolean delegate above, the nullable delegate takes no default. Each instance
	 * builds its own reference with this as receiver.
	 */
	@get:JvmName("getOfficeGeoUnit")
	@set:JvmName("setOfficeGeoUnit")
	public var officeGeoUnit: String? by PropertyDelegateFactory.nullableDelegate(OfficeGeoUnitRef(this), "HAPAG.1")
}
