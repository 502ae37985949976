/*
 * Routes one click to one of four actions, chosen by kind; target is cast to the type that kind
 * expects.
 */
package app.core

import android.view.View
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment

/**
 * Click listener shared by several screens: [kind] selects the action that runs on [target].
 */
class ClickDispatcher3(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ProductVoucherFragment.onRedeemClick(target as ProductVoucherFragment, v)
            1 -> {
                val fragment = target as AboBoardingFragment
                fragment.subscribeAbo(fragment.requireActivity(), FragmentNavigation.of(fragment))
            }
            2 -> (target as RequestActions).startSearch(false)
            else -> {
                val dialog = target as ConfirmationDialog
                dialog.onConfirm.invoke(true)
                dialog.dismiss()
            }
        }
    }
}
