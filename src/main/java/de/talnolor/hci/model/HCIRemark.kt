/*
 * A serializable remark record holding text variants, type, priority, icon and footnote references
 * and realtime activation flags. The serialized fields isImp and sIdx land in private backing
 * properties, and same-named public properties reach them through PropertyDelegateFactory
 * delegates.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so with JvmOverloads Java can call a no-argument constructor,
 * giving prio 100 and type HCIRemarkType.U.
 */
@Serializable
public open class HCIRemark @JvmOverloads constructor(
    public var footnoteRefL: List<Int> = emptyList(),
    public var code: String? = null,
    public var extCX: Int? = null,
    public var icoX: Int? = null,
    @SerialName("isImp")
    private var _isImp: Boolean = false,
    public var isPushWorthy: Boolean = false,
    public var jid: String? = null,
    public var prio: Int = 100,
    public var rtActivated: Boolean? = null,
    public var rtDeactivated: Boolean? = null,
    @SerialName("sIdx")
    private var _sIdx: Int? = null,
    public var txtL: String? = null,
    public var txtN: String? = null,
    public var txtS: String? = null,
    public var type: HCIRemarkType = HCIRemarkType.U,
    public var url: String? = null
) {
    // Delegates to the serialized value, bound to the listed interface versions
    public var isImp: Boolean by PropertyDelegateFactory.withDefault(false, ::_isImp, "SAM.3.0")

    /**
     * Unlike isImp, this uses the nullable factory with no default value and passes 26 version
     * strings.
     */
    public var sIdx: Int? by PropertyDelegateFactory.nullable(
        ::_sIdx,
        "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
        "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
        "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a"
    )
}
