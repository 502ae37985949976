/*
 * Builds a scrollable vertical list of icon rows in code, one for each icon the
 * SmartLocationResourceProvider reports, and marks as selected the row whose key matches the icon
 * key argument. A tap on a row delivers that row's key through FragmentResultManager under the
 * request key the caller passed to createInstance, then navigates back. Create the screen with
 * createInstance so that both arguments are present.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider

/**
 * Lists the "take me there" icons (haf_takemethere_icon_ids with their texts); the picked icon's
 * key goes to the request key's listener and the screen closes.
 */
class TakeMeThereIconSelectionScreen : ScreenFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = getString(R.string.haf_takemethere_icon_choose)
        val context = requireContext()
        val resources = SmartLocationResourceProvider(context)
        val current = requireArguments().getString(ARG_ICON_KEY)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (index in 0 until resources.getIconCount()) {
            // An index without an icon id gets no row, so the list can be shorter than the icon
            // count.
            val key = resources.getIconId(index) ?: continue
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // A null current key selects no row, because every key that reaches this point is
                // non-null.
                isSelected = key == current
                setPadding(24, 24, 24, 24)
                setOnClickListener { select(key) }
            }
            row.addView(ImageView(context).apply { setImageDrawable(resources.getDrawable(index)) })
            row.addView(TextView(context).apply {
                text = resources.getText(index)
                setPadding(24, 0, 0, 0)
            })
            list.addView(row)
        }
        return ScrollView(context).apply { addView(list) }
    }

    private fun select(iconKey: String) {
        // The !! throws if the screen was built without a request key. The result is delivered
        // before goBack, so the listener receives it while this screen is still attached.
        FragmentResultManager.deliverResult(requireArguments().getString(ARG_REQUEST_KEY)!!, bundleOf(RESULT_ICON_KEY to iconKey))
        FragmentNavigation.of(this).goBack()
    }

    companion object {
        const val ARG_ICON_KEY = "TakeMeThereIconSelectionScreen.iconKey"
        const val ARG_REQUEST_KEY = "TakeMeThereIconSelectionScreen.requestKey"
        const val RESULT_ICON_KEY = "TakeMeThereIconSelectionScreen.resultIconKey"

        @JvmStatic
        fun createInstance(iconKey: String?, requestKey: String): TakeMeThereIconSelectionScreen =
            TakeMeThereIconSelectionScreen().apply {
                arguments = bundleOf(ARG_ICON_KEY to iconKey, ARG_REQUEST_KEY to requestKey)
            }
    }
}
