/*
 * Holds twelve optional values that kotlinx.serialization reads and writes under the keys given by
 * each @SerialName. The serializer works only on the internal constructor fields. Each public
 * property is a delegate built by PropertyDelegateFactory from a bound reference to its matching
 * field, plus a list of tag strings. Reads or writes the delegate makes through that reference
 * reach the same field the serializer fills. Two fields hold HCISOTMode and HCISOTRequestMode
 * values that start as UNKNOWN instead of null.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCISOTContext @JvmOverloads constructor(
        @SerialName("calcDate")
        @JvmField
        internal var _calcDate: String? = null,
        @SerialName("calcTime")
        @JvmField
        internal var _calcTime: String? = null,
        @SerialName("cnLocX")
        @JvmField
        internal var _cnLocX: Int? = null,
        @SerialName("ctLocX")
        @JvmField
        internal var _ctLocX: Int? = null,
        @SerialName("ctSectX")
        @JvmField
        internal var _ctSectX: Int? = null,
        @SerialName("jid")
        @JvmField
        internal var _jid: String? = null,
        @SerialName("locMode")
        @JvmField
        internal var _locMode: HCISOTMode = HCISOTMode.UNKNOWN,
        @SerialName("masterCon")
        @JvmField
        internal var _masterCon: String? = null,
        @SerialName("pLocX")
        @JvmField
        internal var _pLocX: Int? = null,
        @SerialName("reqMode")
        @JvmField
        internal var _reqMode: HCISOTRequestMode = HCISOTRequestMode.UNKNOWN,
        @SerialName("sectX")
        @JvmField
        internal var _sectX: Int? = null,
        @SerialName("tName")
        @JvmField
        internal var _tName: String? = null,
) {
    // Public accessors go through the backing fields above, tagged with the versions listed for each
    public var calcDate: String? by PropertyDelegateFactory.delegate(this::_calcDate, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Delegated properties have no backing field of their own to serialize, so only _calcTime
     * reaches the output, under the key "calcTime". The public name matches that key, which keeps
     * the encoded form and the property names the same. Like calcDate, it carries the full list of
     * 37 tags.
     */
    public var calcTime: String? by PropertyDelegateFactory.delegate(this::_calcTime, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Holds the nullable Int stored in _cnLocX. Null here means the input had no "cnLocX" key, or
     * gave it as null.
     */
    public var cnLocX: Int? by PropertyDelegateFactory.delegate(this::_cnLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Follows the same pattern as cnLocX: a bound reference to _ctLocX and the same 37 tags, with
     * null as the default.
     */
    public var ctLocX: Int? by PropertyDelegateFactory.delegate(this::_ctLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * The bound reference this::_ctSectX ties the delegate to this instance's field. Each object
     * therefore reaches its own stored value, not one shared across instances.
     */
    public var ctSectX: Int? by PropertyDelegateFactory.delegate(this::_ctSectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Wraps the nullable String in _jid, which is the sixth constructor parameter. It carries the
     * full 37-tag list.
     */
    public var jid: String? by PropertyDelegateFactory.delegate(this::_jid, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * The factory variant here takes a default value first, then the field reference. The default
     * passed is the same HCISOTMode.UNKNOWN the constructor gives _locMode. If one of them is
     * changed, the other should be changed to match. Unlike the Int and String fields, the backing
     * field is non-null.
     */
    public var locMode: HCISOTMode by PropertyDelegateFactory.delegateWithDefault(HCISOTMode.UNKNOWN, this::_locMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * This tag list stops at "DB.R22.08.a" and has 27 entries. It leaves out the ten tags
     * "DB.VD.2" through "DB.VD.11" that the other ten properties carry.
     */
    public var masterCon: String? by PropertyDelegateFactory.delegate(this::_masterCon, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Wraps the nullable Int in _pLocX, with the full 37-tag list. Null is its default when the
     * key is absent.
     */
    public var pLocX: Int? by PropertyDelegateFactory.delegate(this::_pLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Combines the two special cases seen above. It uses delegateWithDefault with
     * HCISOTRequestMode.UNKNOWN, matching the constructor default of _reqMode. It also has the
     * short 27-entry tag list, which only masterCon shares.
     */
    public var reqMode: HCISOTRequestMode by PropertyDelegateFactory.delegateWithDefault(HCISOTRequestMode.UNKNOWN, this::_reqMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Uses the same plain delegate pattern as ctSectX, with a bound reference to _sectX and the
     * full 37 tags.
     */
    public var sectX: Int? by PropertyDelegateFactory.delegate(this::_sectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * The last property, wrapping the nullable String in _tName. It carries the full 37-tag list,
     * ending at "DB.VD.11".
     */
    public var tName: String? by PropertyDelegateFactory.delegate(this::_tName, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
}
