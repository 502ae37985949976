package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes and Java gets a no-argument constructor.
 */
@Serializable
open class HCINetworkMapGroup @JvmOverloads constructor(
    
    /**
     * Refs to network map elements in NetworkMapL
     */
    var networkMapRefL: List<Int> = emptyList(),
    
    /**
     * description of group
     */
    var desc: String? = null,
    
    /**
     * name of network map group
     */
    var name: String? = null
)
