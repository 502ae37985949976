/*
 * Serializable preselection pairing a required GIS profile with a node list that defaults to
 * empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIRoutingPreselection @JvmOverloads constructor(var gisProfile: HCIGisProfile, var nodes: List<HCIPreselectionNode> = listOf()) {

    companion object
}
