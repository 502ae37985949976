/*
 * Serializable record pairing a required hid string with optional service days and a message
 * source.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIHimMatchHimMessage @JvmOverloads constructor(
    var hid: String,
    var cDays: HCIServiceDays? = null,
    var vDays: HCIServiceDays? = null,
    var msgSrc: String? = null,
)
