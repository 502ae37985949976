/*
 * Declares a serializable request type, derived from HCIServiceRequest, that only holds its
 * constructor arguments and adds no methods of its own.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 0)
open class HCIServiceRequest_SearchOnTrip @JvmOverloads constructor(
  // Every argument is kept in a private var, so only code inside this class can reassign it.
  private var antiViaLocL : List<HCIAntiViaLocation>,
  private var arrLocL : List<HCILocation>,
  private var depLocL : List<HCILocation>,
  private var params : HCIEcoParams?,
  private var gisFltrL : List<HCIGisFilter>,
  private var gisLocL : List<HCIGisLocation>,
  private var gisPrefLocL : List<HCIGisPreferredLocation>,
  private var jnyFltrL : List<HCIJourneyFilter>,
  private var data : HCILocationData?,
  private var prefLocL : List<HCILocation>,
  private var reconL : List<HCIReconstruction>,
  private var point : HCISotTransitionPoint?,
  private var request : HCITariffRequest?,
  private var viaLocL : List<HCIViaLocation> = emptyList(),
  private var firstString : String? = null,
  private var secondString : String? = null,
  private var thirdString : String? = null,
  private var fourthString : String? = null,
  private var firstNumber : Int = 0,
  private var secondNumber : Int = 0,
  private var chgTimeProfile : HCIChangeTimeProfile = HCIChangeTimeProfile.STD,
  private var firstFlag : Boolean = false,
  private var secondFlag : Boolean = false,
) : HCIServiceRequest() {
}
