/*
 * Serializable result that carries only technical message strings, empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_FeedbackStore(
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
