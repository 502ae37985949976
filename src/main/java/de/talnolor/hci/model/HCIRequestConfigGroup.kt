/*
 * Holds one request configuration group as a kotlinx.serialization object whose JSON keys are set
 * by @SerialName on private constructor fields. Each public property delegates to one of those
 * fields through observable or nullableObservable. The delegate is given a reference to the field
 * plus the same two string keys. Callers therefore read and write through the delegate rather than
 * touching the serialized fields directly.
 */
package de.talnolor.hci.model

import app.core.nullableObservable
import app.core.observable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIRequestConfigGroup @JvmOverloads constructor(
    @SerialName("jnyFltrL")
    private var _jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    @SerialName("details")
    private var _details: Boolean = false,
    @SerialName("historical")
    private var _historical: Boolean = false,
    @SerialName("id")
    private var _id: Int = -1,
    @SerialName("realTrainname")
    private var _realTrainname: Boolean = false,
    @SerialName("realtime")
    private var _realtime: Boolean = false,
    @SerialName("reqJourneyDetails")
    private var _reqJourneyDetails: Boolean = false,
    @SerialName("reqJourneyMatch")
    private var _reqJourneyMatch: Boolean = false,
    @SerialName("reqStationBoard")
    private var _reqStationBoard: Boolean = false,
    @SerialName("show")
    private var _show: Boolean = false,
    @SerialName("showConst")
    private var _showConst: Boolean = false,
    @SerialName("showDist")
    private var _showDist: Boolean = false,
    @SerialName("showDowntime")
    private var _showDowntime: Boolean = false,
    @SerialName("showForeignTrains")
    private var _showForeignTrains: Boolean = false,
    @SerialName("trainDelays")
    private var _trainDelays: String? = null,
    @SerialName("trainNameMode")
    private var _trainNameMode: String? = null,
    @SerialName("trainname")
    private var _trainname: Boolean = false,
) {
    // Public accessors are backed by the serialized fields; the first argument is the field's default value
    var jnyFltrL by observable(emptyList(), this::_jnyFltrL, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var details by observable(false, this::_details, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var historical by observable(false, this::_historical, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    /**
     * The -1 here repeats the constructor default for _id, just as each false and emptyList()
     * argument in this block repeats its field's default. Changing a default means changing it in
     * both places.
     */
    var id by observable(-1, this::_id, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var realTrainname by observable(false, this::_realTrainname, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var realtime by observable(false, this::_realtime, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var reqJourneyDetails by observable(
        false,
        this::_reqJourneyDetails,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    var reqJourneyMatch by observable(false, this::_reqJourneyMatch, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var reqStationBoard by observable(false, this::_reqStationBoard, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var show by observable(false, this::_show, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var showConst by observable(false, this::_showConst, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var showDist by observable(false, this::_showDist, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var showDowntime by observable(false, this::_showDowntime, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var showForeignTrains by observable(
        false,
        this::_showForeignTrains,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    /**
     * The two String? fields use nullableObservable, which takes no default argument; their
     * constructor default is null.
     */
    var trainDelays by nullableObservable(this::_trainDelays, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    var trainNameMode by nullableObservable(this::_trainNameMode, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    /**
     * trainname is a Boolean field separate from realTrainname and from the String? trainNameMode,
     * and each maps to its own JSON key.
     */
    var trainname by observable(false, this::_trainname, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
}
