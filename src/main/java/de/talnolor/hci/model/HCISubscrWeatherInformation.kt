/*
 * Serializable pairing of a required HCIWeatherType with optional text, null by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable class HCISubscrWeatherInformation @JvmOverloads constructor (

    var type : HCIWeatherType,

    var text : String? = null

)
