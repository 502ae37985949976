/*
 * Serializable set of parameters in which every field has a default, covering aircraft, car,
 * flight and public-transport options plus mileage, a multiplier and two relative percentages.
 * Seven values are stored in private underscore properties whose serial names drop the underscore,
 * so their keys match the public names. Code outside the class reads and writes those seven
 * through delegates built by PropertyDelegateFactory. The other fields are plain public vars
 * serialized under their own names.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIEcoParams @JvmOverloads constructor(
    @SerialName("airFleet")
    private var _airFleet: HCIEcoAircraftFleet = HCIEcoAircraftFleet.AVG,
    var car: Boolean = true,
    @SerialName("elSrc")
    private var _elSrc: HCIEcoElectricitySource = HCIEcoElectricitySource.STD,
    @SerialName("euroNorm")
    private var _euroNorm: HCIEcoEuroNorm = HCIEcoEuroNorm.AVG,
    var flt: Boolean = true,
    var fltFeed: HCIEcoFlightFeeder = HCIEcoFlightFeeder.BOTH,
    var fltLoad: HCIEcoFltLoad = HCIEcoFltLoad.AVG,
    @SerialName("fuelType")
    private var _fuelType: HCIEcoFuelType = HCIEcoFuelType.AVG,
    @SerialName("load")
    private var _load: HCIEcoLoad = HCIEcoLoad.AVG,
    var mileage: Int? = null,
    var multiplier: Double = 1.0,
    var optCarST: Boolean = false,
    var ptLoad: HCIEcoPTLoad = HCIEcoPTLoad.AVG,
    @SerialName("relConsumption")
    private var _relConsumption: Int = 100,
    @SerialName("relVhclWeight")
    private var _relVhclWeight: Int = 100,
    var vhclCls: HCIEcoVehicleClass = HCIEcoVehicleClass.MEDIUM,
    var vhclEng: HCIEcoVehicleEngine = HCIEcoVehicleEngine.GAS_CONV,
    var vhclLoad: HCIEcoVehicleLoad = HCIEcoVehicleLoad.AVG
) {
    // Public accessors backed by the underscore properties, tagged with the versions they belong to
    var airFleet by PropertyDelegateFactory.create(HCIEcoAircraftFleet.AVG, ::_airFleet, "NSB.1")
    /**
     * Each delegate receives the same default as its underscore property's constructor default,
     * here STD. Change both together to keep them equal.
     */
    var elSrc by PropertyDelegateFactory.create(HCIEcoElectricitySource.STD, ::_elSrc, "NSB.1")
    /**
     * This line and the four below share the same twenty-two tags, SBB.10 through SBB.31.
     */
    var euroNorm by PropertyDelegateFactory.create(HCIEcoEuroNorm.AVG, ::_euroNorm, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")
    var fuelType by PropertyDelegateFactory.create(HCIEcoFuelType.AVG, ::_fuelType, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")
    var load by PropertyDelegateFactory.create(HCIEcoLoad.AVG, ::_load, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")
    /**
     * The Int default of 100 repeats the constructor default of _relConsumption.
     */
    var relConsumption by PropertyDelegateFactory.create(100, ::_relConsumption, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")
    /**
     * The Int default of 100 repeats the constructor default of _relVhclWeight.
     */
    var relVhclWeight by PropertyDelegateFactory.create(100, ::_relVhclWeight, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")
}
