/*
 * Serializable pair of a request and its result for one service call; both are public, nullable
 * and start null unless passed in.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIService_JourneyTrackMatch {

	var req: HCIServiceRequest_JourneyTrackMatch?
	var res: HCIServiceResult_JourneyTrackMatch?

	constructor() {
		this.req = null
		this.res = null
	}

	constructor(req: HCIServiceRequest_JourneyTrackMatch?) : this(req, null)

	constructor(req: HCIServiceRequest_JourneyTrackMatch?, res: HCIServiceResult_JourneyTrackMatch?) {
		this.req = req
		this.res = res
	}
}
