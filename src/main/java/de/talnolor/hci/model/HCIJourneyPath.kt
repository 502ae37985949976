package de.talnolor.hci.model

import app.core.property
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describes the course of a series of points.
 * @see HCIPolylineGroup
 */

@Serializable
open class HCIJourneyPath @JvmOverloads constructor(
    var dirGeo: List<Int> = emptyList(),
    var fLocX: List<Int> = emptyList(),
    var mSec: List<Int> = emptyList(),
    var polyG: HCIPolylineGroup? = null,
    var proc: List<Int> = emptyList(),
    var procAbs: List<Int> = emptyList(),
    var state: List<HCIJourneyPathState> = emptyList(),
    var stcOutputX: List<Int> = emptyList(),
    @SerialName("structGraphEdgeProc") private var _structGraphEdgeProc: List<Int> = emptyList(),
    @SerialName("structGraphEdgeX") private var _structGraphEdgeX: List<Int> = emptyList(),
    var tLocX: List<Int> = emptyList(),
) {

    // Delegated access to the serialized _structGraphEdgeProc value
    var structGraphEdgeProc by property(emptyList(), this::_structGraphEdgeProc, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    // Delegated access to the serialized _structGraphEdgeX value
    var structGraphEdgeX by property(emptyList(), this::_structGraphEdgeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * Kept empty but declared, so extension members can be attached to HCIJourneyPath.Companion;
     * the serialization plugin also adds serializer() here. Removing it would break any such
     * companion extensions.
     */
    companion object {}
}
