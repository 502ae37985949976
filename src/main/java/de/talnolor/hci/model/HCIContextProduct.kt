/*
 * Holds a product record as nullable strings that kotlinx.serialization encodes and decodes. Most
 * fields are plain constructor properties. Five are kept in private constructor fields that
 * @SerialName ties to their keys, and are reached only through public properties delegated to
 * PropertyDelegateFactory.versioned. Delegated properties have no backing field, so the serializer
 * skips them and each key is written once, under its private field.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter defaults to null, so decoding accepts input that lacks any of these keys.
 */
@Serializable
public open class HCIContextProduct (
    public var addName: String? = null,
    public var admin: String? = null,
    public var catCode: String? = null,
    public var catIn: String? = null,
    public var catOut: String? = null,
    public var catOutL: String? = null,
    public var catOutS: String? = null,
    public var line: String? = null,
    public var lineId: String? = null,
    @SerialName("locTraf")
    private var _locTraf: String? = null,
    public var matchId: String? = null,
    public var name: String? = null,
    public var num: String? = null,
    @SerialName("outCtrl")
    private var _outCtrl: String? = null,
    @SerialName("ship")
    private var _ship: String? = null,
    @SerialName("surcharge")
    private var _surcharge: String? = null,
    @SerialName("tarGr")
    private var _tarGr: String? = null
) {
    // Each of these reads and writes its raw serialized field, bound to the listed version keys.
    public var locTraf: String? by PropertyDelegateFactory.versioned(
        this::_locTraf,
        "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )

    /**
     * this::_outCtrl is bound to the current instance, so each object gets its own delegate over
     * its own field.
     */
    public var outCtrl: String? by PropertyDelegateFactory.versioned(
        this::_outCtrl,
        "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )

    public var ship: String? by PropertyDelegateFactory.versioned(
        this::_ship,
        "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )

    public var surcharge: String? by PropertyDelegateFactory.versioned(
        this::_surcharge,
        "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )

    /**
     * All five calls pass the same eight keys, so adding a key means editing each call.
     */
    public var tarGr: String? by PropertyDelegateFactory.versioned(
        this::_tarGr,
        "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )
}
