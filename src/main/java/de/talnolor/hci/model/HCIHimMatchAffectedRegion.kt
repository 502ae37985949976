/*
 * Serializable record of an optional id and name, each null when absent.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIHimMatchAffectedRegion(

    var id: String? = null,

    var name: String? = null

)
