package com.siemens.sdk.flow.loyalty.data

/**
 * Answer of loyalty/redeemMyVoucher: result "OK" with the redeemed voucher, or an error text.
 */
data class LoyaltyVoucherResponse(
    val result: String,
    val voucher: LoyaltyVoucher?
)
