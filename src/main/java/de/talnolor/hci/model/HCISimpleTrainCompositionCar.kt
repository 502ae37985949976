package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object still decodes.
 */
@Serializable
open class HCISimpleTrainCompositionCar @JvmOverloads constructor(

    /** Liste der Attribute des Wagens */
    var attrL: List<HCITrainCompositionA> = emptyList(),

    /** Nummer des Wagens */
    var number: String? = null,

    /** Wagensektor */
    var sect: String? = null,

    /** Typ */
    var type: Int? = null

)
