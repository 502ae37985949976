package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Represents a talnolor request.
 */

@Serializable
class HCIRequest @JvmOverloads constructor(
    var auth: HCIAuth,
    var client: HCIClient,
    var lang: String,
    var ver: HCIVersion,
    var svcReqL: List<HCIServiceRequestFrame>,
    var usr: HCIRequestUser? = null,
    var ext: HCIExtension? = null,
    var formatted: Boolean = false,
    var graphIdx: Int = 0,
    var id: String? = null,
    var subGraphIdx: Int = 0,
    var viewIdx: Int = 0
)
