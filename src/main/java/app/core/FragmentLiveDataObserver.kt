/*
 * Reacts to LiveData changes for one of two fragment kinds, chosen by src. When src is 0, it
 * refreshes a dashboard's ticket views with a Pair3 value. Any other src shows a dialog with the
 * Text value on a BottomSheetFragment.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.talnolor.common.R
import de.talnolor.utils.Text

internal class FragmentLiveDataObserver(
    val fragmentCaller: Fragment,
    val src: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (src) {
            0 -> DashboardFragment.refreshTicketViews(
                fragmentCaller as DashboardFragment, value as Pair3<*, *>?
            )
            else -> {
                // Here the caller must be a BottomSheetFragment and the value a non-null Text,
                // otherwise the casts throw.
                val context = (fragmentCaller as BottomSheetFragment).requireContext()
                AlertDialog.Builder(context)
                    .setMessage((value as Text).get(fragmentCaller.requireContext()))
                    .setNegativeButton(R.string.haf_cancel, NoOpClickListener())
                    .show()
            }
        }
    }
}
