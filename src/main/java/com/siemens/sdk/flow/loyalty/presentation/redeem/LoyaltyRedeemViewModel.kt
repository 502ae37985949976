/*
 * Passes voucher, voucher type, label and infotainment lookups through to the Utils instance set
 * up by init. init must run with an activity before any getter; otherwise the lateinit utils field
 * throws.
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.Utils

class LoyaltyRedeemViewModel : ViewModel() {
    private lateinit var utils: Utils

    /**
     * Stores whatever Utils.getInstance().init returns, so a second call replaces the stored
     * reference.
     */
    fun init(activity: Activity) {
        this.utils = Utils.getInstance().init(activity)
    }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }


    fun getVoucher(voucherId: Int): LoyaltyVoucher {
         return utils.getLoyaltyVoucherById(voucherId)
    }

    fun getVoucherType(voucherTypeId: Int): LoyaltyVoucherType {
        return utils.getLoyaltyVoucherTypesById(voucherTypeId)
    }


    fun getInfotainment(infoRef: Int): Infotainment {
        return utils.getInfotainmentById(infoRef)
    }


}
