/*
 * Serializable result of a subscription-details call: a required status, optional details and
 * technical message strings, mapped to JSON keys by SerialName.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, absent details become null and absent techMsgL becomes an empty list.
 */
@Serializable
public open class HCIServiceResult_SubscrDetails(
    @SerialName(value = "result")
    public var result: HCISubscrResultStatus,
    @SerialName(value = "details")
    public var details: HCISubscrDetails? = null,
    @SerialName(value = "techMsgL")
    public var techMsgL: kotlin.collections.List<String> = emptyList()
) : HCIServiceResult()
