/*
 * Bundles a nullable FeedbackStore request and result into one serializable object, with both
 * defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_FeedbackStore @JvmOverloads constructor(public var req: HCIServiceRequest_FeedbackStore? = null,public var res: HCIServiceResult_FeedbackStore? = null)
