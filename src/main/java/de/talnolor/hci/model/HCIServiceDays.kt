/*
 * Mutable kotlinx-serializable holder of nullable strings and integers.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys decode as null.
 */
@Serializable
open class HCIServiceDays @JvmOverloads constructor(
    var fLocIdx: Int? = null,
    var fLocX: Int? = null,
    var sDaysB: String? = null,
    var sDaysI: String? = null,
    var sDaysR: String? = null,
    var tLocIdx: Int? = null,
    var tLocX: Int? = null,
)
