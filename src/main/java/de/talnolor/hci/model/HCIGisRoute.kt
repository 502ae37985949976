/*
 * Serializable data holder for a GIS route: messages, an optional polyline group, route
 * references, segments, zone, duration, altitude and slope fields. The six aZ and dZ fields and
 * hasImpRem are stored in private constructor properties that are serialized under their public
 * names via @SerialName. Public properties of the same names read and write them through delegates
 * from PropertyDelegateFactory.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIGisRoute @JvmOverloads constructor(
    var msgL: List<HCIMessage> = emptyList(),
    var polyG: HCIPolylineGroup? = null,
    var rRefL: List<Int> = emptyList(),
    var segL: List<HCIGisRouteSegment> = emptyList(),

    @SerialName("aZId") private var _aZId: String? = null,
    @SerialName("aZName") private var _aZName: String? = null,
    @SerialName("aZUrl") private var _aZUrl: String? = null,
    var ctx: String? = null,
    @SerialName("dZId") private var _dZId: String? = null,
    @SerialName("dZName") private var _dZName: String? = null,
    @SerialName("dZUrl") private var _dZUrl: String? = null,
    var dirGeo: Int = 0,
    var dirTxt: String? = null,
    var dist: Int? = null,
    var durR: String? = null,
    var durS: String? = null,
    var durST: String? = null,
    var durW2C: String? = null,
    var durW2D: String? = null,
    var edgeHashR: String? = null,
    var edgeHashS: String? = null,
    var getDescr: Boolean = true,
    var getPoly: Boolean = true,
    var gisPrvr: HCIGisProvider = HCIGisProvider.U,
    var gisPrvrCtx: String? = null,
    @SerialName("hasImpRem") private var _hasImpRem: Boolean = false,

    var maxAlt: Int? = null,

    var maxNegSlope: Int? = null,
    var maxPosSlope: Int? = null,
    var minAlt: Int? = null,
    var negAlt: Int? = null,
    var posAlt: Int? = null,
    var prodX: Int? = null,
    var prvX: Int? = null,
    var resLDrawStyleX: Int? = null,
    var sumLDrawStyleX: Int? = null,
) {
    // Public accessors for the serialized fields above, backed by delegates created with the given keys
    var aZId: String? by PropertyDelegateFactory.createDelegate(this::_aZId, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")
    /**
     * Each string accessor passes a property reference to its private field plus the same twenty
     * keys, VAO.1 to VAO.20.
     */
    var aZName: String? by PropertyDelegateFactory.createDelegate(this::_aZName, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")
    var aZUrl: String? by PropertyDelegateFactory.createDelegate(this::_aZUrl, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")
    /**
     * kotlinx.serialization skips delegated properties because they have no backing field, so the
     * encoded form carries only _dZId under the name dZId.
     */
    var dZId: String? by PropertyDelegateFactory.createDelegate(this::_dZId, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")
    var dZName: String? by PropertyDelegateFactory.createDelegate(this::_dZName, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")
    var dZUrl: String? by PropertyDelegateFactory.createDelegate(this::_dZUrl, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")
    /**
     * Unlike the string accessors, this one uses createDelegateWithDefault with false, matching
     * the backing field's default, and a single key, SAM.3.0.
     */
    var hasImpRem: Boolean by PropertyDelegateFactory.createDelegateWithDefault(false, this::_hasImpRem, "SAM.3.0")
}
