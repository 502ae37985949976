package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * cnt defaults to -1 when omitted; key and val must always be given.
 */
@Serializable
public class HCIRatingValue @JvmOverloads constructor(

    /**
     * Rating keys
     */
    public var key: HCIRatingKey,

    /**
     * Averaged valuation of the rating
     */
    public var `val`: Int,

    /**
     * Number of given ratings
     */
    public var cnt: Int = -1

)
