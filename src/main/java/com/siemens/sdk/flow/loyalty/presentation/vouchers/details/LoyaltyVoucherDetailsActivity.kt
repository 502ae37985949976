/*
 * Shows one voucher by placing a LoyaltyVoucherDetailsFragment, which reads the voucher extras
 * from this activity's intent.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityLoyaltyVoucherDetailsBinding

/**
 * Hosts a voucher's details; the extras "voucher", "voucherType" and "sponsorDistance" name it.
 */
class LoyaltyVoucherDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyVoucherDetailsBinding.inflate(layoutInflater).root)
        // Skipped after recreation, when the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, LoyaltyVoucherDetailsFragment()).commit()
        }
    }
}
