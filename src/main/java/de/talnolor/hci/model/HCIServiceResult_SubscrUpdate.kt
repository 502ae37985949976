/*
 * Serializable HCIServiceResult subtype whose @JvmOverloads constructor needs only result and
 * userId; details, techMsgL and subscrId otherwise default to null, empty and 0.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIServiceResult_SubscrUpdate @JvmOverloads constructor(
    public var result: HCISubscrResultStatus,
    public var userId: String,
    public var details: HCISubscrDetails? = null,
    public var techMsgL: List<String> = listOf(),
    public var subscrId: Int = 0,
) : HCIServiceResult()
