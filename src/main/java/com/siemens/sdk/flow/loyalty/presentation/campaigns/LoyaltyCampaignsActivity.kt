/*
 * Shows the loyalty campaign list by placing a LoyaltyCampaignsFragment in its title_fragment
 * container.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityLoyaltyBinding

/**
 * Hosts the loyalty campaign list.
 */
class LoyaltyCampaignsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyBinding.inflate(layoutInflater).root)
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it would drop that restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, LoyaltyCampaignsFragment()).commit()
        }
    }
}
