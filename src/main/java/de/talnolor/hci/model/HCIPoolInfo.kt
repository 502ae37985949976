/*
 * Serializable pool record where only index and uic are required; absent fields decode to null,
 * false, HCILocationType.U or -1.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIPoolInfo(
	var index: Int,
	var uic: Int,
	var beginDate: String? = null,
	var comment: String? = null,
	var endDate: String? = null,
	var isEntryPointPool: Boolean = false,
	var subType: HCILocationType = HCILocationType.U,
	var timeStamp: Int = -1
)
