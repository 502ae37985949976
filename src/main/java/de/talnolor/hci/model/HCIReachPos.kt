package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * chg and dur default to -1 when absent, but the three list indexes default to null, so a missing
 * index reads as null.
 */
@Serializable
public class HCIReachPos @JvmOverloads constructor(

    /**
     * Number of changes this part takes
     */
    public var chg: Int = -1,

    /**
     * Total travelling time
     */
    public var dur: Int = -1,

    /**
     * Index of the last HCILoc in the location list which may be used for that means of transport
     */
    public var lastLocX: Int? = null,

    /**
     * Index of the begin HCILoc in the location list which may be used for that means of transport
     */
    public var locX: Int? = null,

    /**
     * Index of the product in the product list which can be used for that means of transport
     */
    public var prodX: Int? = null

)
