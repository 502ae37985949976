/*
 * Holds an optional FeedbackMail request and result together, and Java callers can omit trailing
 * arguments, which stay null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable()
public open class HCIService_FeedbackMail @JvmOverloads constructor(
  var req: HCIServiceRequest_FeedbackMail? = null,
  var res: HCIServiceResult_FeedbackMail? = null,
)
