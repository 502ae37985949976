/*
 * A serializable request holding a location, a share action, a frwd flag, the share modes and
 * optional mail, SMS, captcha token, date and time.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Fields given no default (loc, act, frwd, modes) must always be supplied; the rest default to
 * null.
 */
@Serializable
open class HCIServiceRequest_ShareLocation @JvmOverloads constructor(
    var loc: HCILocation,
    var act: HCIShareLocationAction,
    var frwd: Boolean,
    var mail: HCIShareMail? = null,
    var modes: List<HCIShareMode>,
    var sms: HCIShareSMS? = null,
    var captchaToken: String? = null,
    var date: String? = null,
    var time: String? = null,
): HCIServiceRequest() {

}
