package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Updates the details of a user.
 *
 * @param userId - Id of the user
 *
 * @param details - optional. Details of the user.
 *
 * @param result - Error code. The overall error code of this HCIServiceResult_SubscrUserUpdate child element.
 *
 * @param techMsgL - optional. Technical error messages. This might help to localize the problem that occurred.

 */
@Serializable
open class HCIServiceResult_SubscrUserUpdate @JvmOverloads constructor(
    /**
     * The overall error code of this HCIServiceResult_SubscrUserUpdate child element.
     */
    var result: HCISubscrResultStatus,
    /**
     * Id of the user
     */
    var userId: String,
    /**
     * Details of the user.
     */
    var details: HCISubscrUserDetails? = null,
    /**
     * Technical error messages. This might help to localize the problem that occurred.
     */
    var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
