/*
 * Models a serializable request that carries a structured-graph input reference, journey filters,
 * an interval size and step, and a train-position mode. The private constructor fields hold the
 * serial names and are what kotlinx.serialization reads and writes. The public properties have no
 * backing fields of their own: they read and write those private fields through hciProperty
 * delegates, each passed the same four string arguments.
 */
package de.talnolor.hci.model

import app.core.hciProperty
import app.core.hciPropertyWithDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HCIServiceRequest_JourneyStructGraphPos @JvmOverloads constructor(
    @SerialName("input")
    private var _input: HCIStructGraphInputReference? = null,
    @SerialName("jnyFltrL")
    private var _jnyFltrL: List<HCIJourneyFilter> = listOf<HCIJourneyFilter>(),
    @SerialName("intervalSize")
    private var _intervalSize: Int? = null,
    @SerialName("intervalStep")
    private var _intervalStep: Int? = null,
    @SerialName("trainPosMode")
    private var _trainPosMode: HCIJourneyTrainPosMode = HCIJourneyTrainPosMode.CALC_ONLY,
) : HCIServiceRequest() {
    public var input: HCIStructGraphInputReference by hciProperty(::_input, "SMARTVMS.1", "SMARTVMS.2",
            "SMARTVMS.3", "SMARTVMS.4")
    /**
     * The default given here matches the constructor default of an empty list, so the delegate and
     * the field start from the same value.
     */
    public var jnyFltrL: List<HCIJourneyFilter> by hciPropertyWithDefault(listOf<HCIJourneyFilter>(), ::_jnyFltrL,
            "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    /**
     * The public type is non-null Int while the field is nullable, so reads go through
     * hciProperty's handling of an unset value.
     */
    public var intervalSize: Int by hciProperty(::_intervalSize, "SMARTVMS.1", "SMARTVMS.2",
            "SMARTVMS.3", "SMARTVMS.4")
    public var intervalStep: Int by hciProperty(::_intervalStep, "SMARTVMS.1", "SMARTVMS.2",
            "SMARTVMS.3", "SMARTVMS.4")
    public var trainPosMode: HCIJourneyTrainPosMode by hciPropertyWithDefault(HCIJourneyTrainPosMode.CALC_ONLY,
            ::_trainPosMode, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
