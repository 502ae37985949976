/*
 * Holds a loyalty event's type, campaign id and points.
 */
package com.siemens.sdk.flow.loyalty.data

data class LoyaltyEvent(
    val eventType: String,
    val campaignRef: Int,
    val points: Int
)
