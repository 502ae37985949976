/*
 * Serializable filter where mode and type are required, while profile and meta are optional and
 * default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIGisFilter @JvmOverloads constructor(
    var mode: HCIGisFilterMode,
    var type: HCIGisFilterType,
    var profile: HCIGisProfile? = null,
    var meta: kotlin.String? = null
)
