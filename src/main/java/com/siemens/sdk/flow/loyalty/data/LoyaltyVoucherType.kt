package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable

/**
 * A kind of voucher a sponsor offers; description and name may be language labels (see Utils.getLabel).
 */
data class LoyaltyVoucherType(
    val id: Int,
    val name: String,
    val description: String,
    val imageRef: String?,
    val sponsorName: String?,
    val sponsorLatlng: String?
) : Serializable
