package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.getProduct

/** Missing class, written from its callers: a line's status, the messages of the product under ARG_PRODUCT_KEY. */
class TariffListFragment : ScreenFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomListView(requireContext(), null).apply {
            setAdapter(ConnectionSectionAdapter(context, null, requireArguments().getProduct("ARG_PRODUCT_KEY")))
        }

    companion object {
        @JvmField
        val requestCode = 0
    }
}
