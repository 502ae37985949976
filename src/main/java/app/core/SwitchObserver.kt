/*
 * On each change, the target and value are cast to the types for its kind, so a mismatched pair
 * throws a ClassCastException. For the map view, buttons are inflated once from the shortcut
 * groups and only rebound afterwards. For the details screen, the connection is timestamped,
 * handed to the screen's view model, and re-added to History when it is already stored.
 */
package app.core

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.History
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.view.ComplexToggleButton
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils

/**
 * Observer for the mobility map shortcut view (kind 0) and for the connection details screen (any other kind).
 */
class SwitchObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val view = target as MobilityMapShortcutView
                // A null state is ignored.
                val state = value as MobilityMapState? ?: return
                // A missing configuration counts as disabled, so nothing is built or rebound.
                if (view.mapViewModel.mapConfiguration.value?.mobilityMapConfiguration?.enabled == true) {
                    val listener = view.toggleListener
                    // An empty view means this is the first bind.
                    if (view.childCount <= 0) {
                        // First time: create one button per shortcut group
                        val inflater = LayoutInflater.from(view.context)
                        for (group in state.featureGroups) {
                            if (group.shortcut) {
                                val button = inflater.inflate(R.layout.haf_view_mobilitymap_shortcut_button, view, false) as ComplexToggleButton
                                button.setTag(group)
                                // The checked state is set before the listener is attached, so the
                                // initial value fires no callback.
                                button.setChecked(group.isGroupEnabled())
                                button.setOnCheckedChangeListener(listener)
                                button.setOnClickListener(MobilityMapShortcutView.TrackingClickListener())
                                val nameKey = group.nameKey
                                button.setText(if (nameKey != null) TalnolorTextUtils.getResourceTextByName(view.context, nameKey, null) else null)
                                val imageKey = group.iconKey
                                // Zero means no key or no matching resource, so the button keeps
                                // its layout image.
                                val drawableResByName = if (imageKey != null) GraphicUtils.getDrawableResByName(view.context, imageKey) else 0
                                if (drawableResByName != 0) {
                                    button.setImageResource(drawableResByName)
                                }
                                view.updateContentDescription(button, group.talkbackKey ?: group.nameKey, group.isGroupEnabled())
                                view.addView(button)
                            }
                        }
                        // If no group is marked as a shortcut, the view is hidden.
                        if (view.childCount <= 0) {
                            view.visibility = View.GONE
                        }
                    } else {
                        // Buttons exist already: rebind them to the new groups
                        var index = 0
                        for (group in state.featureGroups) {
                            val childAt = view.getChildAt(index)
                            if (group.shortcut && childAt is ComplexToggleButton) {
                                // Groups are compared by identity, so a button is rebound only
                                // when it gets a different group object.
                                if (childAt.tag as QuickSelectionGroup? !== group) {
                                    childAt.setTag(group)
                                    view.updateContentDescription(childAt, group.talkbackKey ?: group.nameKey, group.isGroupEnabled())
                                    // The listener is detached during setChecked, so a
                                    // programmatic change is not reported as a user toggle.
                                    childAt.setOnCheckedChangeListener(null)
                                    childAt.setChecked(group.isGroupEnabled())
                                    childAt.setOnCheckedChangeListener(listener)
                                }
                                index++
                            }
                        }
                    }
                }
            }
            else -> {
                val screen = target as ConnectionDetailsScreen
                val connection = value as Connection
                // This timestamp is also the time under which the connection is stored in History
                // below.
                screen.connectionUpdateTime = MyCalendar()
                screen.reloadPending = false
                screen.viewModel.updateConnection(connection)
                if (History.isStored(connection)) {
                    // A copy is stored with its tariff cleared, so the connection given to the
                    // view model keeps its tariff.
                    val storedConnection = connection.copyJvm()
                    storedConnection.updateTariff(null)
                    History.add(storedConnection, screen.connectionUpdateTime)
                }
            }
        }
    }
}
