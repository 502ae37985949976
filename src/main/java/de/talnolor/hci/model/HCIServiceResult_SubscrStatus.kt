/*
 * Serializable subscription-status result with the same two fields as the notification result: a
 * required status and technical messages.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * result has no default, so decoding fails when its key is absent.
 */
@Serializable
public open class HCIServiceResult_SubscrStatus(
    @SerialName(value = "result")
    public var result: HCISubscrResultStatus,
    @SerialName(value = "techMsgL")
    public var techMsgL: kotlin.collections.List<String> = emptyList()
) : HCIServiceResult()
