/*
 * Carries kotlinx-serializable parameters for an HCI service request: HIM filters, an optional
 * rectangle, date and time bounds, polyline options, priority and a result cap.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_HimGeoPos @JvmOverloads constructor(
    var himFltrL: List<HCIHimFilter> = emptyList(),
    var rect: HCIGeoRect? = null,
    var dateB: String? = null,
    var dateE: String? = null,
    var dur: Int = -1,
    var getPolyLine: Boolean = false,
    var maxNum: Int = 100,
    var onlyHimId: Boolean = false,
    var polyLineRes: Int = 0,
    var prio: Int = 100,
    var timeB: String? = null,
    var timeE: String? = null
) : HCIServiceRequest()
