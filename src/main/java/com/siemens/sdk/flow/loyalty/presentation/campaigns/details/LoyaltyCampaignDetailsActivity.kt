/*
 * Shows one campaign by placing a LoyaltyCampaignDetailsFragment, which reads the campaign from
 * this activity's intent.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityLoyaltyCampaignDetailsBinding

/**
 * Hosts a loyalty campaign's details; the extra "campaign" (or "loyaltyData") names it.
 */
class LoyaltyCampaignDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyCampaignDetailsBinding.inflate(layoutInflater).root)
        // Skipped after recreation, when the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, LoyaltyCampaignDetailsFragment()).commit()
        }
    }
}
