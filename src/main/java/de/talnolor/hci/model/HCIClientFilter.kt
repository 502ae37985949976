package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Filter information.
 */
@Serializable
open class HCIClientFilter @JvmOverloads constructor(

    /**
     * Filter identifier.
     */
    var fid : String,

    /**
     * Filter GUI configuration suggestion.
     */
    var gui : HCIClientFilterGui? = null,

    /**
     * List of filter options.
     */
    var optL : List<HCIClientFilterOption> = listOf(),

    /**
     * Hint to the client application to persist the initial filter state on the client side.
     */
    var persist : Boolean = false,

    )
