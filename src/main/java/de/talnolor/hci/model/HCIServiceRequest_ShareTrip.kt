/*
 * A serializable request to share a trip identified by its ctxRecon string, with share modes and
 * optional mail, SMS and captcha token.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Only ctxRecon and modes must be supplied; the other fields default to null.
 */
@Serializable
open class HCIServiceRequest_ShareTrip @JvmOverloads constructor(
    var ctxRecon: String,
    var mail: HCIShareMail? = null,
    var modes: List<HCIShareMode>,
    var sms: HCIShareSMS? = null,
    var captchaToken: String? = null,
): HCIServiceRequest() {

}
