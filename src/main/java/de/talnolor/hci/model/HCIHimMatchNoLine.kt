package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIHimMatchNoLine @JvmOverloads constructor(


`dirRefL`: List<Int> = listOf(),

`himIdL`: List<String> = listOf(),

`name`: String? = null,

`numAffJrn`: Int = 0
    ) {


    /**
     * Filter for journeys that operate in this direction (TDDirEntry.hId).
     */
    var dirRefL: List<Int> = dirRefL

    /**
     * Internal identifier of an HIM message. Use -getHimMsgs- to retrieve more details for the HIM message (in this case a NoLine Event).
     */
    var himIdL: List<String> = himIdL

    /**
     * Name of the line for which no information is available. May contain more than one line!
     */
    var name: String? = name

    /**
     * Number of affected journeys.
     */
    var numAffJrn: Int = numAffJrn

}
