package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Provides a list of all location events inside a given area with information of how many users where detected there
 */
@Serializable
public class HCIServiceRequest_EventLocGeoPos @JvmOverloads constructor(

    /**
     * Geographical rectangle for location search
     */
    public var rect: HCIGeoRect? = null,

    /**
     * Geographical ring for location search
     */
    public var ring: HCIGeoRing? = null,

    /**
     * Points in time at which the information shall be retrieved. Specify one date for retrieving information at this point in time and two dates separated by dash to specify the start and end of the time range for which signing activity will be summed up. You can also specify time as - to retrieve all available data
     */
    public var date: String? = null,

    /**
     * Time period in minutes around the evaluation times where users have been detected to be signed in (`-1` if not set)
     */
    public var period: Int = -1

) : HCIServiceRequest()
