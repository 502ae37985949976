package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIHimMatchNoLine @JvmOverloads constructor(


var `dirRefL`: List<Int> = listOf(),

var `himIdL`: List<String> = listOf(),

var `name`: String? = null,

var `numAffJrn`: Int = 0
    ) {


    /**
     * Filter for journeys that operate in this direction (TDDirEntry.hId).
     */

    /**
     * Internal identifier of an HIM message. Use -getHimMsgs- to retrieve more details for the HIM message (in this case a NoLine Event).
     */

    /**
     * Name of the line for which no information is available. May contain more than one line!
     */

    /**
     * Number of affected journeys.
     */

}
