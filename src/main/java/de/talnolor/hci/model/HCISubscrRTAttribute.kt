/*
 * Serializable attribute with a required code and both activation flags; the name may be absent
 * and defaults to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrRTAttribute (
    var code: String,
    var isActivated: Boolean,
    var isDeactivated: Boolean,
    var name: String? = null
)
