/*
 * Serializable HCIServiceResult subtype requiring result and userId, with techMsgL defaulting to
 * an empty list when omitted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIServiceResult_SubscrUserDelete @JvmOverloads constructor(
    public var result: HCISubscrResultStatus,
    public var userId: String,
    public var techMsgL: List<String> = listOf(),
) : HCIServiceResult()
