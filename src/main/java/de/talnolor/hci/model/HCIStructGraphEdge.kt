/*
 * Holds one serializable graph edge: nullable fromNodeX, toNodeX and id values kept in private
 * constructor properties and exposed through public delegated properties.
 */
package de.talnolor.hci.model

import app.core.propertyDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the private constructor properties are serialized, under their SerialName keys; delegated
 * properties are skipped.
 */
@Serializable
public open class HCIStructGraphEdge @JvmOverloads constructor(
    @SerialName("fromNodeX")
    private var _fromNodeX: Int? = null,
    @SerialName("id")
    private var _id: String? = null,
    @SerialName("toNodeX")
    private var _toNodeX: Int? = null
) {
    // Public accessors go through delegates bound to the serialized backing properties
    public var fromNodeX: Int? by propertyDelegate(this::_fromNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * Passes the same four string arguments as fromNodeX.
     */
    public var id: String? by propertyDelegate(this::_id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    public var toNodeX: Int? by propertyDelegate(this::_toNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
