/*
 * Open class with mutable request and result fields, so subclasses or callers can reassign either
 * one.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_JourneyCourse @JvmOverloads constructor(
    var req: HCIServiceRequest_JourneyCourse? = null,
    var res: HCIServiceResult_JourneyCourse? = null
)
