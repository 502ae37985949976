/*
 * Serializable car group holding two integer lists, empty by default, plus an optional destination
 * name.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISimpleTrainCompositionGroup @JvmOverloads constructor(

    var carL: List<Int> = emptyList(),

    var liXL: List<Int> = emptyList(),

    /** Zielbezeichnung der Wagengruppe */
    var dest: String? = null

)
