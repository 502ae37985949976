package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 0)
open class HCIServiceRequest_SearchOnTrip @JvmOverloads constructor(
  antiViaLocL : List<HCIAntiViaLocation>,
  arrLocL : List<HCILocation>,
  depLocL : List<HCILocation>,
  params : HCIEcoParams?,
  gisFltrL : List<HCIGisFilter>,
  gisLocL : List<HCIGisLocation>,
  gisPrefLocL : List<HCIGisPreferredLocation>,
  jnyFltrL : List<HCIJourneyFilter>,
  data : HCILocationData?,
  prefLocL : List<HCILocation>,
  reconL : List<HCIReconstruction>,
  point : HCISotTransitionPoint?,
  request : HCITariffRequest?,
  viaLocL : List<HCIViaLocation> = emptyList(),
  firstString : String? = null,
  secondString : String? = null,
  thirdString : String? = null,
  fourthString : String? = null,
  firstNumber : Int = 0,
  secondNumber : Int = 0,
  chgTimeProfile : HCIChangeTimeProfile = HCIChangeTimeProfile.PROFILE,
  firstFlag : Boolean = false,
  secondFlag : Boolean = false,
) : HCIServiceRequest() {
  /**
   * These private vars keep the list arguments, so only code inside this class can reassign them.
   */
  private var antiViaLocL : List<HCIAntiViaLocation> = antiViaLocL
  private var arrLocL : List<HCILocation> = arrLocL
  private var depLocL : List<HCILocation> = depLocL
  private var gisFltrL : List<HCIGisFilter> = gisFltrL
  private var gisLocL : List<HCIGisLocation> = gisLocL
  private var gisPrefLocL : List<HCIGisPreferredLocation> = gisPrefLocL
  private var jnyFltrL : List<HCIJourneyFilter> = jnyFltrL
  private var prefLocL : List<HCILocation> = prefLocL
  private var reconL : List<HCIReconstruction> = reconL
  /**
   * When omitted, this is an empty list rather than null.
   */
  private var viaLocL : List<HCIViaLocation> = viaLocL
}
