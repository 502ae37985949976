/*
 * Serializable notification record: only uId is required, and every other field defaults to null
 * except rcvRole, which defaults to U.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCINotification @JvmOverloads constructor(var uId: String, var uPos: HCICoord? = null, var date: String? = null, var event: String? = null, var jid: String? = null, var lid: String? = null, var rcvRole: HCIUserRole = HCIUserRole.U, var rcvUId: String? = null, var time: String? = null)
