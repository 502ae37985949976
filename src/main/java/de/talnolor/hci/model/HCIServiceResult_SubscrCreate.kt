/*
 * Serializable result with a required status plus optional details, technical messages and id,
 * defaulting to null, empty and 0.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_SubscrCreate @JvmOverloads constructor(
    var result: de.talnolor.hci.model.HCISubscrResultStatus,
    var details: de.talnolor.hci.model.HCISubscrDetails? = null,
    var techMsgL: List<String> = emptyList(),
    var subscrId: Int = 0
) : de.talnolor.hci.model.HCIServiceResult()
