/*
 * Serializable search result holding notification, technical-message and user lists, each empty
 * when absent from decoded input.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_NotificationSearch(
  public var notificationL: List<HCINotification> = listOf(),
  public var techMsgL: List<String> = listOf(),
  public var userL: List<HCIUser> = listOf()
) : HCIServiceResult()
