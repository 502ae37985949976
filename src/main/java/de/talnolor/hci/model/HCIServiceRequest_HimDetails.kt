/*
 * Models a serializable request holding an input string, optional date and time bounds, and
 * polyline and train options, whose public date and time properties reach their underscored
 * backing fields through providerDelegate.
 */
package de.talnolor.hci.model

import app.core.providerDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_HimDetails @JvmOverloads constructor(
    var input: String,
    @SerialName("date")
    var _date: String? = null,
    @SerialName("endDate")
    var _endDate: String? = null,
    @SerialName("endTime")
    var _endTime: String? = null,
    var getPolyLine: Boolean = false,
    var getTrains: Boolean = false,
    var polyLineRes: Int = 0,
    @SerialName("time")
    var _time: String? = null
) : HCIServiceRequest() {
    // Public accessors that delegate to the serialized backing properties above
    var date by this::_date.providerDelegate("SAMPLEPROVIDER.1", "SAMPLEPROVIDER.2")
    var endDate by this::_endDate.providerDelegate("SAMPLEPROVIDER.1", "SAMPLEPROVIDER.2")
    var endTime by this::_endTime.providerDelegate("SAMPLEPROVIDER.1", "SAMPLEPROVIDER.2")
    var time by this::_time.providerDelegate("SAMPLEPROVIDER.1", "SAMPLEPROVIDER.2")
}
