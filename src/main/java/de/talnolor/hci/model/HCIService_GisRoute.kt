/*
 * Couples a nullable GisRoute request and result in one open, serializable holder.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_GisRoute @JvmOverloads constructor(public var req: HCIServiceRequest_GisRoute? = null,public var res: HCIServiceResult_GisRoute? = null)
