/*
 * Holds a request and an optional result for one service call, serialized as "req" and "res" from
 * private fields; the public req and res properties reach those fields only through delegates made
 * by PropertyDelegateFactory.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIService_JourneyStructGraphPos {

	@SerialName("req")
	private var _req: HCIServiceRequest_JourneyStructGraphPos?

	@SerialName("res")
	private var _res: HCIServiceResult_JourneyStructGraphPos?

	// Public accessors delegate to the serialized backing properties
	var req: HCIServiceRequest_JourneyStructGraphPos? by PropertyDelegateFactory.create(
		::_req, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
	)
	var res: HCIServiceResult_JourneyStructGraphPos? by PropertyDelegateFactory.create(
		::_res, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
	)

	constructor() {
		this._req = null
		this._res = null
	}

	/**
	 * Request-only form: chains to the two-argument constructor with a null result.
	 */
	constructor(req: HCIServiceRequest_JourneyStructGraphPos?) : this(req, null)

	constructor(
		req: HCIServiceRequest_JourneyStructGraphPos?,
		res: HCIServiceResult_JourneyStructGraphPos?
	) {
		this._req = req
		this._res = res
	}
}
