/*
 * Holds a serializable route record with required locX and routeNum and optional station names.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCILocationRoute @JvmOverloads constructor(var locX: Int, var routeNum: String, var endStation: String? = null, var startStation: String? = null) {
    companion object
}
