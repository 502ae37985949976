package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** Converts reconstruction contexts (ctxL) in the given mode, e.g. to barrier-free ones. */
@Serializable
open class HCIServiceRequest_ReconstructionContextConverter @JvmOverloads constructor(
    var mode: HCIReconstructionContextConvertMode,
    var ctxL: List<String> = emptyList(),
) : HCIServiceRequest()
