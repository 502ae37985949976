/*
 * Wraps one required HCINotification in a serializable service request, with no default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_NotificationStore(
  var notification: HCINotification
) : HCIServiceRequest()
