package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.DataView
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.maps.floorchooser.FloorChooserView

/**
 * Follows a selection for its target, chosen by kind: 0 brings the option an options presenter
 * works on into sight; 2 checks the selected floor in a floor chooser and keeps it among the
 * floors shown.
 */
class SelectionObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    constructor(presenter: RequestOptionsScreen) : this(presenter, 0)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as RequestOptionsScreen).scrollToOption(value as OptionUiDefinition?)
            2 -> {
                val view = target as FloorChooserView
                view.adapter.selectedEntry = value as DataView?
                view.adapter.updateVisibleEntries()
            }
        }
    }
}
