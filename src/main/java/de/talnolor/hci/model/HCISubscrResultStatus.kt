/*
 * Serializable result code with an external error, defaulting to UNDEF, and an optional internal
 * error text.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrResultStatus @JvmOverloads constructor(
    var resultCode: HCISubscrResultCode,
    var externalError: HCISubscrError = HCISubscrError.UNDEF,
    var internalError: String? = null
)
