package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * VNV defaults to an empty list, never null, so callers can iterate without checks.
 */
@Serializable
public class HCIBookingVehicle @JvmOverloads constructor(
    public var VNV: List<HCIFareNamedValue> = listOf(),
    public var VCO: String? = null,
    /**
     * Fahrzeug (z.B. Reisezugwagen, Schiff) von Einstiegshaltestelle/bahnhof
     */
    public var VEN: String? = null,
    /**
     * Fahrzeug (z.B. Reisezugwagen, Schiff) bis Ausstiegshaltestelle/bahnhof
     */
    public var VEX: String? = null,
)
