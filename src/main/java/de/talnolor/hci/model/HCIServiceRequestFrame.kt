package de.talnolor.hci.model

/**
 * A single HCI service request.
 */
@kotlinx.serialization.Serializable
public open class HCIServiceRequestFrame @JvmOverloads constructor(
    /**
     * The service data itself.
     */
    public var req: HCIServiceRequest,
    /**
     * The service method that should be executed.
     */
    public var meth: HCIServiceMethod,
    /**
     * The configuration specific to this service.
     */
    public var cfg: HCIRequestConfig? = null,
    /**
     * The service context.
     */
    public var ctx: String? = null,
    /**
     * An optional id of this request.
     */
    public var id: String? = null,
) {
}
