/*
 * Carries one serializable location record whose properties are all mutable and all have defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCILocationMCPData @JvmOverloads constructor(
    public var extCont: HCIExternalContent? = null,
    public var modalityL: List<HCILocationMCPModality> = emptyList(),
    public var clickout: String? = null,
    public var details: String? = null,
    public var externalId: String? = null,
    public var lastUpd: String? = null,
    public var lastUpdTime: String? = null,
    public var mcpid: String? = null,
    public var occupancy: HCILocationMCPOccupancyType = HCILocationMCPOccupancyType.N,
    public var provider: String? = null,
    public var providerName: String? = null,
    public var type: HCILocationMCPType = HCILocationMCPType.U
)
