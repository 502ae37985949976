package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Returns the details of a user.
 *
 * @param details - optional. Details of the user.
 *
 * @param result - Error code. The overall error code of this HCIServiceResult_SubscrUserDetails child element.
 *
 * @param techMsgL - optional. Technical error messages. This might help to localize the problem that occurred.

 */
@Serializable
open class HCIServiceResult_SubscrUserDetails @JvmOverloads constructor(
    /**
     * The overall error code of this HCIServiceResult_SubscrUserDetails child element.
     */
    var result: HCISubscrResultStatus,
    /**
     * Details of the user.
     */
    var details: HCISubscrUserDetails? = null,
    /**
     * Technical error messages. This might help to localize the problem that occurred.
     */
    var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
