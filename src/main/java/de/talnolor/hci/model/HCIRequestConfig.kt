/*
 * Holds request configuration settings as a serializable class in which every field has a default,
 * so an instance built with no arguments is valid. Five values live in private constructor fields
 * whose wire names come from SerialName. Matching public properties marked Transient reach those
 * fields through PropertyDelegateFactory delegates, each given a field reference and a list of
 * string tags.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * JvmOverloads lets Java callers omit trailing arguments and fall back on the defaults listed
 * here.
 */
@Serializable
public open class HCIRequestConfig @JvmOverloads public constructor(
    @SerialName("cfgGrpL")
    private var _cfgGrpL: List<HCIRequestConfigGroup> = listOf(),
    public var annoCtx: Int = 0,
    public var baimInfo: Boolean = false,
    @SerialName("cfgHash")
    private var _cfgHash: String? = null,
    @SerialName("cfgString")
    private var _cfgString: String? = null,
    @SerialName("fareAuthorityID")
    private var _fareAuthorityID: String? = null,
    public var obfusMode: HCIObfuscationMode = HCIObfuscationMode.SERVER_DEFAULT,
    public var planrtTSMin: String? = null,
    public var polyEnc: HCIPolylineEncoding = HCIPolylineEncoding.GPA,
    public var rtMode: HCIRTMode = HCIRTMode.SERVER_DEFAULT,
    public var statistMode: String? = null,
    public var system: HCISystemType = HCISystemType.H,
    @SerialName("validDate")
    private var _validDate: String? = null,
) {
    /**
     * Unlike the other delegates, this one uses createWithInitial, with an empty list passed
     * alongside the field reference.
     */
    @Transient
    public var cfgGrpL: List<HCIRequestConfigGroup> by PropertyDelegateFactory.createWithInitial(listOf(), this::_cfgGrpL, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    @Transient
    public var cfgHash: String? by PropertyDelegateFactory.create(this::_cfgHash, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    @Transient
    public var cfgString: String? by PropertyDelegateFactory.create(this::_cfgString, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * Takes a much longer tag list than the other four delegated properties.
     */
    @Transient
    public var fareAuthorityID: String? by PropertyDelegateFactory.create(this::_fareAuthorityID, "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    @Transient
    public var validDate: String? by PropertyDelegateFactory.create(this::_validDate, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    public companion object


}
