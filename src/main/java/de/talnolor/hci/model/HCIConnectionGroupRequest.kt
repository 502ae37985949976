/*
 * Serializable request whose autosend and id have no defaults, so decoding requires both.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIConnectionGroupRequest(
        public var autosend: Boolean,
        public var id: String,
        )
