/*
 * Holds the parameters of a HimAffect service request as a serializable subclass of
 * HCIServiceRequest, with each property encoded under the key named in its SerialName.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_HimAffect @JvmOverloads constructor(
    @SerialName("himId")
    public var himId: String,
    @SerialName("dirLocL")
    public var dirLocL: List<HCILocation>,
    @SerialName("jnyFltrL")
    public var jnyFltrL: List<HCIJourneyFilter> = listOf(),
    @SerialName("dateB")
    public var dateB: String? = null,
    @SerialName("dateE")
    public var dateE: String? = null,
    @SerialName("maxChg")
    public var maxChg: Int = 1000,
    @SerialName("maxDist")
    public var maxDist: Int? = null,
    @SerialName("maxDur")
    public var maxDur: Int? = null,
    @SerialName("timeB")
    public var timeB: String? = null,
    @SerialName("timeE")
    public var timeE: String? = null,
) : HCIServiceRequest()
