/*
 * Serializable request payload extending HCIServiceRequest in which every field has a default, so
 * no argument is required.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_CheckInLocationSearch @JvmOverloads constructor(
        public var locFltrL: List<HCILocationFilter> = emptyList(),
        public var rect: HCIGeoRect? = null,
        public var checkIn: Boolean = true,
        public var date: String? = null,
        public var period: Int = -1,
        public var time: String? = null,
        public var uId: String? = null
) : HCIServiceRequest()
