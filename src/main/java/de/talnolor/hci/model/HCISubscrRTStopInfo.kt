/*
 * Serializable holder of a location plus optional arrival and departure strings, delay counts,
 * flags and platform strings; only the location lacks a default, so Java callers can pass just
 * that.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrRTStopInfo @JvmOverloads constructor(

    var loc: HCILocation,

    var arrDT: String? = null,

    var arrDelay: Int = 0,

    var at: Boolean = false,

    var depDT: String? = null,

    var depDelay: Int = 0,

    var past: Boolean = false,

    var platform: String? = null,

    var platformCh: String? = null,

    var routeIdx: Int = 0

)
