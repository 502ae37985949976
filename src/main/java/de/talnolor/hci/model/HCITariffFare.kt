package de.talnolor.hci.model

import app.core.VersionedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ausgabewerte der Fahrpreissuche (1 Element je Tarif innerhalb des Angebots)
 */
@Serializable
class HCITariffFare @JvmOverloads constructor(

    /**
     * Liste der Klienten-Filter-Informationen
     */
    var cFltrDataL:List<HCIClientFilterData> = emptyList(),

    /**
     * Link auf eine externe Seite mit weiteren Informationen zum Fahrpreis
     */
    var extCont:HCIExternalContent? = null,

    /**
     * Filter-Informationen des Fahrpreises
     */
    var filterProps:HCITariffFilterProps? = null,

    /**
     * Link auf eine externe Seite mit zusätzlichen Informationen
     */
    var infoExt:HCIExternalContent? = null,

    /**
     * Informationen zum Fahrpreis (auch: hinter dem Icon)
     */
    var msgL:List<HCIMessage> = emptyList(),

    /**
     * Preis des Tarifs
     */
    var price:HCITariffPrice? = null,

    /**
     * Liste der möglichen Tickets (Vieltickets)
     */
    var ticketL:List<HCITariffTicket> = emptyList(),

    /**
     * Weitere Informationen zum Tarif
     */
    var addData:String? = null,

    var addHint:String? = null,

    var bookStatus:String? = null,

    /**
     * Preis des Tarifs ist cirka
     */
    var circa:Boolean = false,

    /**
     * Tarifname
     */
    var desc:String? = null,

    /**
     * Tarifname - übersichtlich
     */
    var descOverv:String? = null,

    var dtl:String? = null,

    /**
     * Secondary-ID einer vorhergehenden Fahrt
     */
    var fSecId:String? = null,

    /**
     * Index der Einstiegshaltestellen
     */
    var fStopRefX:Int? = null,

    @SerialName("fahrrad")
    private var _fahrrad:Boolean? = null,

    @SerialName("hasCity")
    private var _hasCity:Boolean = false,

    /**
     * Index auf das Icon, indem der Text zum Tarif angezeigt wird
     */
    var icoX:Int? = null,

    var isBookable:Boolean = false,

    /**
     * "ab"-Preis für einen Tarif (auch mit Cloud-Link)
     */
    var isFromPrice:Boolean = false,

    /**
     * Teilpreis eines Tarifs
     */
    var isPartPrice:Boolean = false,

    @SerialName("isUpsell")
    private var _isUpsell:Boolean = false,

    /**
     * Text zum Tarif
     */
    var name:String? = null,

    /**
     * "vergleichbarer" Tarif bei einer Fahrt hin und zurück
     */
    @SerialName("retDesc")
    private var _retDesc:String? = null,

    /**
     * Tarifname des "vergleichbaren" Tarifs bei einer Fahrt hin und zurück
     */
    @SerialName("retDescOverv")
    private var _retDescOverv:String? = null,

    /**
     * Preis für Tarifvorschlag bei einer Fahrt hin und zurück (Ergänzungs-Tarif-Vorschlag)
     */
    @SerialName("retPrice")
    private var _retPrice:Int? = null,

    @SerialName("retPriceIsCompletePrice")
    private var _retPriceIsCompletePrice:Boolean = false,

    /**
     * Secondary-ID einer nachfolgenden Fahrt
     */
    var tSecId:String? = null,

    /**
     * Index der Ausstiegshaltestellen
     */
    var tStopRefX:Int? = null,

    @SerialName("targetCtx")
    private var _targetCtx:String? = null,

    /**
     * Verbund-Name des Tarifs
     */
    var verbundName:String? = null

) {

    // Each property is only backed by its raw field for the listed interface versions
    var fahrrad:Boolean? by VersionedProperty.nullable(this::_fahrrad, "DB.R22.04.a", "DB.R22.08.a")

    // The private _hasCity field keeps the JSON key "hasCity" through @SerialName, so
    // serialization reads and writes the raw field while callers go through this delegate. The
    // false passed here equals that field's constructor default.
    var hasCity:Boolean by VersionedProperty.withDefault(false, this::_hasCity, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // This list is identical to those of hasCity and targetCtx, from DB.R15.04.a through
    // DB.R22.08.a. A new interface version belongs in all three.
    var isUpsell:Boolean by VersionedProperty.withDefault(false, this::_isUpsell, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // retDesc and retDescOverv begin at DB.R20.12.b, two versions after retPrice. So DB.R20.10.a
    // through DB.R20.12.a list a return price but not these descriptions.
    var retDesc:String? by VersionedProperty.nullable(this::_retDesc, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a")

    var retDescOverv:String? by VersionedProperty.nullable(this::_retDescOverv, "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // retPrice and retPriceIsCompletePrice carry the identical version list starting at
    // DB.R20.10.a. A version added to one list and not the other would separate the price from its
    // flag.
    var retPrice:Int? by VersionedProperty.nullable(this::_retPrice, "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // The false default matches the constructor default of _retPriceIsCompletePrice, as with
    // hasCity and isUpsell.
    var retPriceIsCompletePrice:Boolean by VersionedProperty.withDefault(false, this::_retPriceIsCompletePrice,
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    // Unlike the Boolean properties, this uses nullable with no default value. That matches
    // _targetCtx, whose constructor default is null.
    var targetCtx:String? by VersionedProperty.nullable(this::_targetCtx, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
