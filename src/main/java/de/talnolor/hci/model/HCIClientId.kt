/*
 * Serializable enum of client identifiers, each carrying its wire string. Serialization uses the
 * constant name unless @SerialName overrides it, and toString and fromValue use value, so these
 * agree only while each value equals its serialized name.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HCIClientId(
    public val value: String
) {
    ARRIVA("ARRIVA"),
    AVV_AACHEN("AVV_AACHEN"),
    BART("BART"),
    BLS("BLS"),
    BVG("BVG"),
    CDT("CDT"),
    CFL("CFL"),
    CMTA("CMTA"),
    DART("DART"),
    DB("DB"),
    @SerialName("DB-REGIO") DB_REGIO("DB-REGIO"),
    @SerialName("DB-REGIO-AVV") DB_REGIO_AVV("DB-REGIO-AVV"),
    @SerialName("DB-REGIO-BNAV") DB_REGIO_BNAV("DB-REGIO-BNAV"),
    @SerialName("DB-REGIO-MVV") DB_REGIO_MVV("DB-REGIO-MVV"),
    @SerialName("DB-REGIO-NRW") DB_REGIO_NRW("DB-REGIO-NRW"),
    @SerialName("DB-REGIO-VGN") DB_REGIO_VGN("DB-REGIO-VGN"),
    @SerialName("DB-REGIO-VRN") DB_REGIO_VRN("DB-REGIO-VRN"),
    @SerialName("DB-REGIO-VRS") DB_REGIO_VRS("DB-REGIO-VRS"),
    @SerialName("DB-REGIO-VVO") DB_REGIO_VVO("DB-REGIO-VVO"),
    @SerialName("DB-REGIO-VVS") DB_REGIO_VVS("DB-REGIO-VVS"),
    @SerialName("DB-UK-WEBTIS") DB_UK_WEBTIS("DB-UK-WEBTIS"),
    @SerialName("DB-VENDO") DB_VENDO("DB-VENDO"),
    DBZUGRADARNETZ("DBZUGRADARNETZ"),
    DELFIPLUS("DELFIPLUS"),
    DK("DK"),
    DSB("DSB"),
    DTAG("DTAG"),
    DUBAI("DUBAI"),
    ECONNECT("ECONNECT"),
    EMMA("EMMA"),
    FEDA("FEDA"),
    TALNOLOR("TALNOLOR"),
    HAPP("HAPP"),
    HVV("HVV"),
    INVG("INVG"),
    IRISHRAIL("IRISHRAIL"),
    JTMT("JTMT"),
    KVB("KVB"),
    LOROL("LOROL"),
    MMILUX("MMILUX"),
    MOOBILPLUS("MOOBILPLUS"),
    NAHSH("NAHSH"),
    NASA("NASA"),
    NOKIA("NOKIA"),
    NRI("NRI"),
    NSB("NSB"),
    NVV("NVV"),
    NYC_HB("NYC_HB"),
    NYC_WW("NYC_WW"),
    OEBB("OEBB"),
    POSTAUTO("POSTAUTO"),
    PRESTO("PRESTO"),
    RENFE("RENFE"),
    RMV("RMV"),
    @SerialName("RMV-NAMO") RMV_NAMO("RMV-NAMO"),
    RSAG("RSAG"),
    SAMTRAFIKEN("SAMTRAFIKEN"),
    SBB("SBB"),
    @SerialName("SBB-HAP") SBB_HAP("SBB-HAP"),
    @SerialName("SBB-ZPS") SBB_ZPS("SBB-ZPS"),
    SITKOL("SITKOL"),
    SL("SL"),
    SNCB("SNCB"),
    SNCF("SNCF"),
    SNCF_LIVEMAP("SNCF_LIVEMAP"),
    STA("STA"),
    SWO("SWO"),
    S_BAHN_BERLIN("S_BAHN_BERLIN"),
    TRAFIKEN("TRAFIKEN"),
    TURKU("TURKU"),
    TWMETRO("TWMETRO"),
    VAO("VAO"),
    VASTTRAFIK("VASTTRAFIK"),
    VBB("VBB"),
    VBN("VBN"),
    VBN_TARIFF("VBN_TARIFF"),
    VBZ("VBZ"),
    VEJ("VEJ"),
    VGB("VGB"),
    VMT("VMT"),
    VOR("VOR"),
    VSN("VSN"),
    VVW("VVW"),
    @SerialName("ZPS-SAAR") ZPS_SAAR("ZPS-SAAR"),
    ZVV("ZVV");

    /**
     * Returns the wire string, not the constant name, so DB_REGIO prints as DB-REGIO.
     */
    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIClientId = requireNotNull(values().find { it.value == value }) {
            "Illegal value: $value"
        }
    }
}
