/*
 * Serializable edge reference with optional edge and graph IDs, both null by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIGisEdge @JvmOverloads constructor(
    var edgeID: kotlin.String? = null,
    var graphID: kotlin.String? = null
)
