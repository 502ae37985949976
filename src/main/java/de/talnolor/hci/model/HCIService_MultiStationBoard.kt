/*
 * Serializable holder for an optional MultiStationBoard request and result, read and written
 * through delegated properties over private backing fields.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName keeps the serialized keys as plain req and res, and only these constructor fields are
 * serialized.
 */
@Serializable
open class HCIService_MultiStationBoard @JvmOverloads constructor(
    @SerialName("req")
    private var _req: HCIServiceRequest_MultiStationBoard? = null,
    @SerialName("res")
    private var _res: HCIServiceResult_MultiStationBoard? = null
) {
    // Public accessors go through delegates bound to the serialized backing fields.
    var req by PropertyDelegateFactory.create(::_req, "DK.13")

    /**
     * Bound with the same key string as req.
     */
    var res by PropertyDelegateFactory.create(::_res, "DK.13")
}
