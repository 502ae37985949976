/*
 * Serializable request wrapping a single required, non-null HCIFeedback, which has no default.
 */
package de.talnolor.hci.model

@kotlinx.serialization.Serializable
open class HCIServiceRequest_FeedbackStore(
	var feedback: HCIFeedback
) : HCIServiceRequest()
