/*
 * Serializable, mutable point that pairs an HCICoord with four required date and time strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit dev, ori and sp, and each of them then defaults to -1.
 */
@Serializable
open class HCITracePoint @JvmOverloads constructor(
    var crd: HCICoord,
    var dateDB: String,
    var dateDE: String,
    var timeDB: String,
    var timeDE: String,
    var dev: Int = -1,
    var ori: Int = -1,
    var sp: Int = -1,
    )
