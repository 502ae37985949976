/*
 * Serializable HCIServiceResult subtype needing only result; details and userId default to null
 * and techMsgL to an empty list when omitted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIServiceResult_SubscrUserCreate @JvmOverloads constructor(
    public var result: HCISubscrResultStatus,
    public var details: HCISubscrUserDetails? = null,
    public var techMsgL: List<String> = listOf(),
    public var userId: String? = null,
) : HCIServiceResult()
