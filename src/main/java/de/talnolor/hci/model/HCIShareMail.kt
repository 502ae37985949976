package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Repr&auml;sentiert eine E-Mail-Nachricht
 *
 * @property recvAddr Empf&auml;ngeradresse
 * @property comment Anmerkung des Absenders
 * @property sendAddr E-Mail Adresse des Senders
 * @property sendName Name des Senders
 */
@Serializable
class HCIShareMail @JvmOverloads constructor(
        var recvAddr: String,
        var comment: String? = null,
        var sendAddr: String? = null,
        var sendName: String? = null
)
