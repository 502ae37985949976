/*
 * Pairs a nullable FeedbackSearch request and result in one serializable object, and both default
 * to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable()
public open class HCIService_FeedbackSearch @JvmOverloads constructor(
  var req: HCIServiceRequest_FeedbackSearch? = null,
  var res: HCIServiceResult_FeedbackSearch? = null,
)
