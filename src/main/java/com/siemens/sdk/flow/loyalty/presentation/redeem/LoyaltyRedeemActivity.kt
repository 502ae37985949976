package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityLoyaltyRedeemBinding

/**
 * Shows a redeemed voucher's code; the extras "voucher_id" and "voucher_type_id" (or "infoRef")
 * name it.
 */
class LoyaltyRedeemActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyRedeemBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, LoyaltyRedeemFragment()).commit()
        }
    }
}
