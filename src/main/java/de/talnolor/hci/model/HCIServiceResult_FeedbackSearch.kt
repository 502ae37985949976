/*
 * Serializable result of feedback entries, users and technical messages; absent lists decode as
 * empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_FeedbackSearch @JvmOverloads constructor(
    var feedbackL: List<HCIFeedback> = listOf(),
    var techMsgL: List<String> = listOf(),
    var userL: List<HCIUser> = listOf(),
): HCIServiceResult()
