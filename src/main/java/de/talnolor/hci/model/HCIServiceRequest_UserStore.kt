/*
 * Serializable request holding one required `user` with no default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_UserStore(
	var user: HCIUser
) : HCIServiceRequest()
