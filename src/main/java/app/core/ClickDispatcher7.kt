/*
 * Routes a click to one of three fragment actions chosen by targetMethod. Case 0 redeems on the
 * voucher details screen, and case 1 runs an offline-only search if a searchTrigger is set. Any
 * other value opens the app's system permission settings. targetObject must be the fragment type
 * its case expects, or the cast throws.
 */
package app.core

import android.view.View

import androidx.fragment.app.Fragment

import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsFragment

import de.talnolor.data.TalnolorDataTypes
import de.talnolor.utils.AppUtils

class ClickDispatcher7(private val targetObject: Fragment, private val targetMethod: Int) : View.OnClickListener
{
    override fun onClick(view: View) {
        when(targetMethod) {
            0 -> { LoyaltyVoucherDetailsFragment.onRedeemClick(targetObject as LoyaltyVoucherDetailsFragment, view) }
            1 -> { (targetObject as StationTableResultScreen).searchTrigger?.search(TalnolorDataTypes.SearchMode.OFFLINE_ONLY) }
            else -> AppUtils.openSystemPermissionSettingsForApp(
                (targetObject as ContactPermissionInfoDialog).requireContext()
            )
        }
    }
}
