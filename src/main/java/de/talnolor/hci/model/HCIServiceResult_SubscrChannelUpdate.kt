/*
 * Serializable result holding a required status, an optional channel (null by default) and
 * technical messages (empty by default).
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_SubscrChannelUpdate @JvmOverloads constructor(
    var result: de.talnolor.hci.model.HCISubscrResultStatus,
    var channel: de.talnolor.hci.model.HCISubscrChannel? = null,
    var techMsgL: List<String> = emptyList()
) : de.talnolor.hci.model.HCIServiceResult()
