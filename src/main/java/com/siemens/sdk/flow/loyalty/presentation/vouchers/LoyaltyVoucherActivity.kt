/*
 * Shows the voucher list by placing a LoyaltyVouchersFragment in its title_fragment container.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityLoyaltyVoucherBinding

/**
 * Hosts the voucher list.
 */
class LoyaltyVoucherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyVoucherBinding.inflate(layoutInflater).root)
        // Only on a fresh start, so a restored fragment is not replaced after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, LoyaltyVouchersFragment()).commit()
        }
    }
}
