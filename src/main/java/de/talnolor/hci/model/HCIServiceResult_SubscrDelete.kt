/*
 * Serializable result requiring status, id and user id; only the technical message list may be
 * omitted, defaulting to empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_SubscrDelete @JvmOverloads constructor(
    var result: de.talnolor.hci.model.HCISubscrResultStatus,
    var subscrId: Int,
    var userId: String,
    var techMsgL: List<String> = emptyList()
) : de.talnolor.hci.model.HCIServiceResult()
