/*
 * Serializable holder for one service call's request and result, both nullable; the one-argument
 * constructor leaves the result null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIService_JourneyTree {

	var req: HCIServiceRequest_JourneyTree?
	var res: HCIServiceResult_JourneyTree?

	constructor() {
		this.req = null
		this.res = null
	}

	constructor(req: HCIServiceRequest_JourneyTree?) : this(req, null)

	constructor(req: HCIServiceRequest_JourneyTree?, res: HCIServiceResult_JourneyTree?) {
		this.req = req
		this.res = res
	}
}
