/*
 * Serializable user subscription settings where only userId is required; both channel lists
 * default to empty and the rest to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable class HCISubscrUserDetails @JvmOverloads constructor (

    var userId : String,

    var availableChannels : List<HCISubscrChannel> = listOf(),
    var channels : List<HCISubscrChannel> = listOf(),
    var hysteresis : HCISubscrHysteresisCon? = null,
    var language : String? = null,
    var pauseBegin : String? = null,
    var pauseEnd : String? = null

)
