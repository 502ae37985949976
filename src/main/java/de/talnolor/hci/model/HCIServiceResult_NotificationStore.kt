/*
 * Serializable store result carrying only technical messages, which default to an empty list when
 * absent.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_NotificationStore(public var techMsgL: List<String> = listOf()) : HCIServiceResult()
