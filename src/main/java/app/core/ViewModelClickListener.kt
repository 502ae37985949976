/*
 * Passes a clicked item's page to the adapter's listener, if one is set.
 */
package app.core

import android.view.View

class ViewModelClickListener(
        val owner: KidsNavigateAdapter,
        val viewModel: KidsNavigatePage
): View.OnClickListener {
    override fun onClick(view: View?) {
        owner.listener?.onItemChanged(viewModel)
    }
}
