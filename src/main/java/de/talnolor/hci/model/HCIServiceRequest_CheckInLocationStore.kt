package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Checks in or out the user to or from a location event and stores the information for him
 */
@Serializable
public class HCIServiceRequest_CheckInLocationStore @JvmOverloads constructor(

    /**
     * `true` to sign in, `false` to sign out
     */
    public var checkIn: Boolean,

    /**
     * Location event ID returned from LocGeoPos
     */
    public var lid: String,

    /**
     * Universally unique identifier for the device/user sending the request
     */
    public var uId: String,

    /**
     * Position of the user. No check will be performed if this attribute is missing
     */
    public var uPos: HCICoord? = null,

    /**
     * Alternative date/time for the check-in target in format yyyyMMddHHmmss. If this attribute is missing, then the current system time is used
     */
    public var date: String? = null

) : HCIServiceRequest()
