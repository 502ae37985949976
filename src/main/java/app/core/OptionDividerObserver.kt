/*
 * Observer that sets divider visibility whenever it receives non-null request options. The first
 * visible option and every hidden option get no divider, and every later visible option shows one.
 * This way dividers sit only between visible items.
 */
package app.core

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.data.request.options.ui.OptionUiDefinition

internal class OptionDividerObserver(
    private val viewModel: RequestOptionsScreen,
    private val options: List<OptionUiDefinition>,
    private val dividers: ArrayList<View?>,
) : Observer<RequestOptions?> {

    override fun onChanged(rp: RequestOptions?) {
        // A null value leaves all dividers as they are.
        if (rp != null) {
            var firstIsVisible = false
            // Expects dividers to have at least as many entries as options; null entries are
            // skipped. Example: visibility [false, true, true] gives [GONE, GONE, VISIBLE].
            for (index in options.indices) {
                val itemIsVisible = options[index].isVisible(rp)
                val vis = when {
                    itemIsVisible && !firstIsVisible -> {
                        firstIsVisible = true
                        View.GONE
                    }
                    itemIsVisible -> {
                        // Display divider for ANY view after the first visible one
                        View.VISIBLE
                    }
                    else -> View.GONE
                }
                dividers[index]?.visibility = vis
            }
        }
    }
}
