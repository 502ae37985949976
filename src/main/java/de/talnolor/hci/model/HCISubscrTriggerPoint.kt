/*
 * Serializable record holding a location, an integer proc and a time string, all required.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable class HCISubscrTriggerPoint (

    var loc : HCILocation,
    var proc : Int,
    var time : String

)
