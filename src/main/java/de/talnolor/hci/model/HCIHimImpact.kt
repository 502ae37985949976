/*
 * Holds one serialized impact record: kotlinx.serialization fills the six nullable private fields
 * under the keys named by @SerialName, and the public properties read and write those fields
 * through stringDelegate or intDelegate. Each delegate gets a reference to its backing field plus
 * the same set of identifier strings.
 */
package de.talnolor.hci.model

import app.core.intDelegate
import app.core.stringDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIHimImpact(

    @SerialName("addImpact")
    private var _addImpact: String? = null,

    @SerialName("icoX")
    private var _icoX: Int? = null,

    @SerialName("impact")
    private var _impact: String? = null,

    @SerialName("prio")
    private var _prio: Int? = null,

    @SerialName("prodCode")
    private var _prodCode: String? = null,

    @SerialName("products")
    private var _products: Int? = null

) {
    var addImpact: String? by stringDelegate(::_addImpact, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    /**
     * The backing field is Int? but this property is a non-null Int, so what an absent value reads
     * as is decided inside intDelegate.
     */
    var icoX: Int by intDelegate(::_icoX, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    var impact: String? by stringDelegate(::_impact, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    var prio: Int by intDelegate(::_prio, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    var prodCode: String? by stringDelegate(::_prodCode, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    /**
     * Passes the same identifiers as the other properties, only in a different order.
     */
    var products: Int by intDelegate(::_products, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "HCSS.1.11", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9")
}
