/*
 * Serializable pair of a user-search request and result; @JvmOverloads lets Java omit either.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_UserSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_UserSearch? = null,
    var res: HCIServiceResult_UserSearch? = null
)
