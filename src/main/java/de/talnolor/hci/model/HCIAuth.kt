/*
 * Serializable holder of an auth type plus four optional strings that default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIAuth
@JvmOverloads constructor(
        var type: HCIAuthType,
        var aid: String? = null,
        var hash: String? = null,
        var mac: String? = null,
        var mic: String? = null)
