/*
 * Serializable holder of place type, transport mode and usage type; each defaults when omitted,
 * including from Java via @JvmOverloads.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCILocationMCPModality @JvmOverloads constructor(
    public var placeType: HCIMCPPlaceType = HCIMCPPlaceType.UNDEF,
    public var transportMode: HCITransportMode = HCITransportMode.UNDEF,
    public var usageType: HCIUsageType = HCIUsageType.U
)
