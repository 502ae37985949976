/*
 * Carries a voucher's rating and optional comment, posted as voucher feedback.
 */
package com.siemens.sdk.flow.loyalty.data

data class LoyaltyFeedbackResponse(
    val voucherId: Int,
    val rating: Int,
    val comment: String?
)
