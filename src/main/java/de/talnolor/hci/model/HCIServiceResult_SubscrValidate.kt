package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Validates a subscription service request.
 *
 * @param badServiceDays - List that contains the validation results of bad weekdays.
 *
 * @param result - Error code. The overall error code of this HCIServiceResult_SubscrValidate child element.
 *
 * @param techMsgL - optional. Technical error messages. This might help to localize the problem that occurred.

 */
@Serializable
open class HCIServiceResult_SubscrValidate @JvmOverloads constructor(
    /**
     * The overall error code of this HCIServiceResult_SubscrValidate child element.
     */
    var result: HCISubscrResultStatus,
    /**
     * List that contains the validation results of bad weekdays.
     */
    var badServiceDays: List<HCISubscrBadServiceDay>,
    /**
     * Technical error messages. This might help to localize the problem that occurred.
     */
    var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
