/*
 * Serializable mutable holder pairing the required eventX and locX with optional date and time.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIEventLocation @JvmOverloads constructor(
    var eventX: Int,
    var locX: Int,
    var date: String? = null,
    var time: String? = null
)
