/*
 * Bundles a context converter request and its result for serialization, and @JvmOverloads lets
 * Java callers leave either one out.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_ReconstructionContextConverter @JvmOverloads constructor(
  var req:HCIServiceRequest_ReconstructionContextConverter? = null,
  var res:HCIServiceResult_ReconstructionContextConverter? = null
)
