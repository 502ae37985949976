package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.ComplexButton

/**
 * The current position button: in a trip request it becomes the start; on a map the map moves to it.
 * On the push subscription's boarding screen it is the boarding button: the boarding stop is chosen.
 */
class CurrentPositionClickListener(private val parent: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (parent) {
            is RequestActions -> parent.useCurrentPosition()
            is MapViewModel -> parent.zoomToCurrentPosition()
            is AboBoardingFragment -> {
                val options = parent.viewModel.boardingOptions()
                AlertDialog.Builder(v.context).setAdapter(parent.createAdapter(options)) { _, which ->
                    parent.viewModel.selectBoarding(options[which].second)
                    (v as ComplexButton).summaryText = options[which].first.name
                }.show()
            }
        }
    }
}
