/*
 * Serializable holder pairing a location with a status that defaults to NCAVM.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIAntiViaLocation
@JvmOverloads constructor(
        var loc: HCILocation,
        var stat: HCIAntiViaStatus = HCIAntiViaStatus.NCAVM)
