/*
 * Serializable feedback-mail request with a required sender address; captcha token, text and name
 * default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit the trailing optional arguments.
 */
@Serializable
open class HCIServiceRequest_FeedbackMail @JvmOverloads constructor(
    var sendAddr: String,
    var captchaToken: String? = null,
    var mailText: String? = null,
    var sendName: String? = null
) : HCIServiceRequest()
