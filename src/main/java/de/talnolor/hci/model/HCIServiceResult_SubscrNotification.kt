/*
 * Serializable subscription-notification result holding only a status and technical messages, with
 * no details payload.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without techMsgL decodes to an empty list.
 */
@Serializable
public open class HCIServiceResult_SubscrNotification(
    @SerialName(value = "result")
    public var result: HCISubscrResultStatus,
    @SerialName(value = "techMsgL")
    public var techMsgL: kotlin.collections.List<String> = emptyList()
) : HCIServiceResult()
