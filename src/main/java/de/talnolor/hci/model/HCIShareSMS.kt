package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Transportmedium SMS
 *
 * @property recvNum Empf&auml;ngernummer
 * @property msg SMS-Nachrichteninhalt
 */
@Serializable
class HCIShareSMS @JvmOverloads constructor(
        var recvNum: String,
        var msg: String? = null
)
