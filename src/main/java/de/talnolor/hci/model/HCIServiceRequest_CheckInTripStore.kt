package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Checks in the user to a journey or trip on the navigation bar on the public transport map and stores the information for him
 */
@Serializable
public class HCIServiceRequest_CheckInTripStore @JvmOverloads constructor(

    /**
     * `true` to sign in, `false` to sign out
     */
    public var checkIn: Boolean,

    /**
     * Reconstruction context for a trip obtained from the respective context data in a Trip, which helps to identify a journey. In order to reconstruct the stop list of a the traveler, pass the reconstruction context of a previously previous LocDetails request
     */
    public var reconCtx: String,

    /**
     * Universally unique identifier for the device/user sending the request
     */
    public var uId: String,

    /**
     * Position of the user. No check will be performed if this attribute is missing
     */
    public var uPos: HCICoord? = null

) : HCIServiceRequest()
