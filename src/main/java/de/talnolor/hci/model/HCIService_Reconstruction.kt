/*
 * Holds a reconstruction request and its result together, and either one may be left null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_Reconstruction @JvmOverloads constructor(
  var req:HCIServiceRequest_Reconstruction? = null,
  var res:HCIServiceResult_Reconstruction? = null
)
