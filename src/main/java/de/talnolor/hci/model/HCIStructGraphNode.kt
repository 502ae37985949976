package de.talnolor.hci.model

import app.core.create
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * represents a node in the StructGraph
 *
 */
@Serializable
class HCIStructGraphNode @JvmOverloads constructor(
    @SerialName("coord") private var _coord: HCICoord? = null,
    @SerialName("id") private var _id: String? = null,
    @SerialName("locX") private var _locX: Int? = null,
    @SerialName("mainNodeX") private var _mainNodeX: Int = -1,
    @SerialName("name") private var _name: String? = null,
    @SerialName("type") private var _type: HCIStructGraphNodeType? = null,
) {

    /**
     * gets the coordinate
     *
     */
    var coord: HCICoord? by create(::_coord, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * the id of this node
     *
     */
    var id: String? by create(::_id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * gets the location index of this node
     *
     */
    var locX: Int? by create(::_locX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * gets the location index of the main node, -1 if not set
     *
     */
    var mainNodeX: Int by create(-1, ::_mainNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * gets the name of the node if set
     *
     */
    var name: String? by create(::_name, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * gets the type of the node
     *
     */
    var type: HCIStructGraphNodeType? by create(::_type, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
