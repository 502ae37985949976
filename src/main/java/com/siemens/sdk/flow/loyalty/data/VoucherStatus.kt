/*
 * Four states LoyaltyVoucher.getStatus derives, used for labels and buttons.
 */
package com.siemens.sdk.flow.loyalty.data

enum class VoucherStatus {
    ACTIVE,
    READY,
    REDEEMED,
    EXPIRED
}
