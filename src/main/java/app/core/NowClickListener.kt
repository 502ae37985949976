package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.ui.view.ComplexButton

/**
 * Sets the request's time back to now. On the push subscription's boarding screen it is the
 * alighting button: the alighting stop is chosen.
 */
class NowClickListener(private val actions: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (actions !is AboBoardingFragment) {
            (actions as RequestActions).requestNow()
            return
        }
        val options = actions.viewModel.alightingOptions()
        AlertDialog.Builder(v.context).setAdapter(actions.createAdapter(options)) { _, which ->
            actions.viewModel.arrivalIndex.value = options[which].second
            (v as ComplexButton).summaryText = options[which].first.name
        }.show()
    }
}
