/*
 * Routes each observed value to a target picked by the integer type. Each branch casts target to
 * the class its type expects, so a mismatched pair throws when a value arrives; the fallback
 * ignores the value and only dismisses.
 */
package app.core

import androidx.lifecycle.Observer
import de.rendavia.mticket.fragment.dashboard.DashboardFragment

/**
 * Observer that forwards changes to [target], depending on [type].
 */
public class TaggedObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (target as DashboardFragment)
                .onTopThreePersonalTopSellersLoaded(value as List<Nothing>)

            1 -> (target as PushMessageAdapter)
                .submitList(value as List<Nothing>)
            
            else -> {
                (target as BottomSheetFragment).dismiss()
            }
        }
    }
}
