/*
 * Serializable result whose only content is technical message strings, defaulting to empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_FeedbackMail(
    var techMsgL: List<String> = listOf(),
): HCIServiceResult()
