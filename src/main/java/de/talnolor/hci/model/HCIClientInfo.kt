/*
 * Serializable client info pairing a required code with an optional message and URL.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIClientInfo @JvmOverloads constructor(
    public var code: HCIClientInfoCode,
    public var msg: String? = null,
    public var url: String? = null,
)
