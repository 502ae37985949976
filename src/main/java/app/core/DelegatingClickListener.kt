/*
 * Click listener that acts on its kind. Kind 0 advances the kids navigation adapter's listener.
 * Any other kind asks the overview fragment's view model for an interval subscription.
 */
package app.core

import android.view.View

class DelegatingClickListener(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {

            0 -> {
                // The owner must be the type this kind expects, or the cast throws.
                val kidsNavigateAdapter = owner as KidsNavigateAdapter

                kidsNavigateAdapter.listener?.onNext()
            }

            else -> {
                val fgmt = owner as ConnectionOverviewFragment

                fgmt.overviewViewModel.requestIntervalSubscription()
            }
        }
    }
}
