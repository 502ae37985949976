/*
 * Exposes the internal _officeGeoUnit field of one HCIServiceRequest_LocGeoReach as a bound
 * mutable property reference for the delegate code.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class OfficeGeoUnitRef(receiver: Any) :
	MutablePropertyReference0Impl(receiver, HCIServiceRequest_LocGeoReach::class.java, "_officeGeoUnit", "get_officeGeoUnit()Ljava/lang/String;", 0) {
	override fun get(): Any? = (receiver as HCIServiceRequest_LocGeoReach)._officeGeoUnit

	/**
	 * Null passes the nullable cast, and any non-String value throws ClassCastException.
	 */
	override fun set(`value`: Any?) {
		(receiver as HCIServiceRequest_LocGeoReach)._officeGeoUnit = value as String?
	}
}
