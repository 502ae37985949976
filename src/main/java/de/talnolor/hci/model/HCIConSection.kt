/*
 * Models one section of a connection as a serializable data holder: its departure and arrival
 * stops, journey, change, messages, errors, nested child sections and parallel journeys, plus
 * reservation fields. Two reservation values are stored in private serialized fields and exposed
 * through public properties delegated to versionedProperty, which is given a default, the backing
 * field and a list of version labels.
 */
package de.talnolor.hci.model

import app.core.versionedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIConSection @JvmOverloads constructor (

    // Connection section.
    var arr : HCIJourneyStop? = null,
    var chg : HCIChange? = null, // Change.
    var childSecL : List<HCIConSection> = emptyList(),
    var dep : HCIJourneyStop? = null,
    var eco : HCIEco? = null,
    var errL : List<HCIConSectionErrorType> = emptyList(),
    var gis : HCIGisRoute? = null,
    var jny : HCIJourney? = null,
    var msgL : List<HCIMessage> = emptyList(),
    var parJnyL : List<HCIJourney> = emptyList(),

    // Set to true if the section should be hidden.
    // Default value is false.
    var hide : Boolean = false,
    var id : String? = null, // Section id.
    var isPref : Boolean = false,
    var minChg : String? = null,
    var preEdgeId : String? = null,
    var preNodeId : String? = null,
    var recState : HCIReconstructionState? = null,

    @SerialName("resRecommendation")
    private var _resRecommendation : HCIReservationRecommendation = HCIReservationRecommendation.U,

    @SerialName("resState")
    private var _resState : HCIReservationState = HCIReservationState.U,
    var type : HCIConSectionType? = null  // Connection section / link type

    ) {

        /**
         * Being delegated, this property is skipped by kotlinx.serialization; the private
         * _resRecommendation, serialized under this name, carries the value, and U is the default
         * passed to the delegate.
         */
        var resRecommendation : HCIReservationRecommendation by
            versionedProperty<HCIReservationRecommendation>(HCIReservationRecommendation.U, this::_resRecommendation, "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

        /**
         * Follows the same pattern as resRecommendation, with a longer version list that starts
         * earlier.
         */
        var resState : HCIReservationState by
            versionedProperty<HCIReservationState>(HCIReservationState.U, this::_resState, "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }
