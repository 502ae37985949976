package de.talnolor.hci.model

import app.core.backing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Client information.
 */
@Serializable
open class HCIClient @JvmOverloads constructor(

    /**
     * Client type.
     */
    var type : HCIClientType,

    /**
     * Position of the client.
     */
    var pos : HCICoord? = null,

    /**
     * Client identification.
     */
    var id : HCIClientId? = null,

    /**
     * Client-specific locale setting, e.g., 'en' for English.
     */
    var l : String? = null,

    /**
     * Holds the client's name, like 'Foobar Plus 2.0'
     */
    var name : String? = null,

    /**
     * Client platform or OS, like 'android' or 'ios'.
     */
    var os : String? = null,

    /**
     * Client screen size or resolution, like '1680x1050'
     */
    var res : String? = null,

    /**
     * Can be used to generate usage statistics.
     */
    var stats : String? = null,

    /**
     * Client-specific User-Agent string.
     */
    var ua : String? = null,

    /**
     * Property of type string without enforced max length.
     */
    @SerialName("userId")
    internal var _userId : String? = null,

    /**
     * API Version.
     */
    var v : Int = 0,

    ) {

    /**
     * Property of type string without enforced max length.
     */
    var userId by backing(this::_userId, "DYNAMO.1")

}
