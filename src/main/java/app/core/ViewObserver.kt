/*
 * A LiveData observer that dispatches on type. Type 0 copies a Boolean value onto a
 * SwipeRefreshLayout's refreshing state. Any other type ignores the value and shows an
 * operation-error toast on a map fragment.
 */
package app.core

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.utils.UiUtils

class ViewObserver(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        when (type) {
            // The value must be a non-null Boolean, or the cast throws.
            0 -> (target as SwipeRefreshLayout).isRefreshing = newValue as Boolean
            else -> {
                val fragment = target as MapFragment
                UiUtils.showToast(
                    fragment.context,
                    fragment.resources.getString(R.string.haf_xbook_error_operation),
                    1
                )
            }
        }
    }
}
