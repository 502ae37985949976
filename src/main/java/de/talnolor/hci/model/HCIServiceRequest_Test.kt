package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The Test request which holds all necessary request parameters.
 */
@Serializable
class HCIServiceRequest_Test @JvmOverloads constructor (
    // optional properties
    public var inBool: Boolean = false,
    public var inDate: String = "2016-08-08",
    public var inDateTime: String = "2016-08-08T17:31:41Z",
    public var inFloat: Double = 25.5,
    public var inInt: Int = 20,
    public var inLong: Int = 2000,
    public var inStr: String = "name",
    public var inTime: String = "17:25:30",
    public var input: String? = null,
    public var inputBool: Boolean = false,
    public var inputFloat: Double = 0.0,
    public var inputInt: Int = 0,
    public var inputLong: Int = 0,
) : HCIServiceRequest()
