/*
 * Serializable request payload extending HCIServiceRequest; checkIn, jid and uId are required, and
 * the other fields have defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_CheckInJourneyStore @JvmOverloads constructor(
        public var checkIn: Boolean,
        public var jid: String,
        public var uId: String,
        public var uPos: HCICoord? = null,
        public var aLocIdx: Int = -1,
        public var dLocIdx: Int = -1,
        public var date: String? = null
) : HCIServiceRequest()
