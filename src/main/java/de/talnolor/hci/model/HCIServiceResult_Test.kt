/*
 * Holds a serializable test result built on HCIServiceResult: a list of technical messages plus
 * typed output values, each defaulting to an empty list, false, zero or null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_Test @JvmOverloads constructor(
    var techMsgL : List<String> = listOf(),
    var outBool: Boolean = false,
    var outDate: String? = null,
    var outDateTime: String? = null,
    var outFloat: Double = 0.0,
    var outInt: Int = 0,
    var outLong: Int = 0,
    var outStr: String? = null,
    var outTime: String? = null,
    var output: String? = null,
    var outputBool: Boolean = false,
    var outputFloat: Double = 0.0,
    var outputInt: Int = 0,
    var outputLong: Int = 0
) : HCIServiceResult()
