/*
 * Serializable request whose `userL` decodes to an empty list when absent.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_UserSearch(
	var userL: List<HCIUser> = emptyList()
) : HCIServiceRequest()
