/*
 * Pairs a nullable EventLocGeoPos request with its nullable result for kotlinx serialization, and
 * both default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable()
public open class HCIService_EventLocGeoPos @JvmOverloads constructor(
  var req: HCIServiceRequest_EventLocGeoPos? = null,
  var res: HCIServiceResult_EventLocGeoPos? = null,
)
