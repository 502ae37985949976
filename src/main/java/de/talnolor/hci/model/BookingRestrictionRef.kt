/*
 * Exposes the internal _bookingRestriction field of one HCIServiceRequest_LocGeoReach as a bound
 * mutable property reference, so the delegate code can read and write it.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class BookingRestrictionRef(receiver: Any) :
	MutablePropertyReference0Impl(receiver, HCIServiceRequest_LocGeoReach::class.java, "_bookingRestriction", "get_bookingRestriction()Z", 0) {
	/**
	 * Receiver must be a HCIServiceRequest_LocGeoReach; any other type passes construction but
	 * throws ClassCastException on the first get or set.
	 */
	override fun get(): Any = (receiver as HCIServiceRequest_LocGeoReach)._bookingRestriction

	override fun set(`value`: Any?) {
		(receiver as HCIServiceRequest_LocGeoReach)._bookingRestriction = value as Boolean
	}
}
