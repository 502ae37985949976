package app.core

import de.talnolor.data.request.options.ui.OptionUiGroup

/** Opens a group of the station table options as an options screen of its own, on the same request. */
class StationTableUiCallback(private val fragment: StationTableFragment) : RequestOptionsScreen.Listener {
    override fun onOptionUiGroupSelected(group: OptionUiGroup) {
        FragmentNavigation.from(fragment).navigateTo(StationTableFragment.newInstance(fragment.scopeParam, group, null), 7)
    }
}
