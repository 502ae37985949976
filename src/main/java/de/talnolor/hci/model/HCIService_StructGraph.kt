package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data type for passing requests to and receiving results from the
 * StructGraph service.
 *
 */
@Serializable
public class HCIService_StructGraph @JvmOverloads constructor(
    @SerialName("req")
    private var _req: HCIServiceRequest_StructGraph? = null,
    @SerialName("res")
    private var _res: HCIServiceResult_StructGraph? = null
) {

    /**
     * Access goes through the PropertyDelegateFactory.create delegate over _req, the field actually serialized as
     * "req", tagged SMARTVMS.1 to SMARTVMS.4.
     */
    public var req: HCIServiceRequest_StructGraph? by PropertyDelegateFactory.create(this::_req, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * Same delegate pattern, backed by _res under "res".
     */
    public var res: HCIServiceResult_StructGraph? by PropertyDelegateFactory.create(this::_res, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
