package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable

/**
 * A loyalty campaign as seen by the current user: status 1 subscribed, 2 not subscribed.
 */
data class LoyaltyCampaignInfo(
    val id: Int,
    val status: Int,
    val points: Int,
    val loyaltyCampaignRef: LoyaltyCampaign
) : Serializable

data class LoyaltyCampaign(
    val id: Int,
    val name: String,
    val description: String?,
    val subscriptionType: Int
) : Serializable
