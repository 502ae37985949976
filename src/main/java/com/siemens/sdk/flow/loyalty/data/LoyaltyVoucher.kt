package com.siemens.sdk.flow.loyalty.data

import android.content.Context
import java.io.Serializable
import java.util.Date

/**
 * A voucher of the current user. The server sends status 0 (issued), 1 (ready to redeem) or
 * 2 (redeemed); validTill decides expiry on the device.
 */
data class LoyaltyVoucher(
    val id: Int,
    val voucherTypeRef: Int,
    val voucherCode: String?,
    val status: Int,
    val validTill: Date?,
    val redeemedAt: Date?
) : Serializable {
    var type: LoyaltyVoucherType? = null

    fun getStatus(context: Context): VoucherStatus = when {
        status == 2 || redeemedAt != null -> VoucherStatus.REDEEMED
        validTill != null && validTill.before(Date()) -> VoucherStatus.EXPIRED
        status == 1 -> VoucherStatus.READY
        else -> VoucherStatus.ACTIVE
    }
}
