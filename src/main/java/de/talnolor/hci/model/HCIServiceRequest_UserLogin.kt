/*
 * Serializable request carrying the required `uName` and `uPass` strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_UserLogin(
	var uName: String,
	var uPass: String
) : HCIServiceRequest()
