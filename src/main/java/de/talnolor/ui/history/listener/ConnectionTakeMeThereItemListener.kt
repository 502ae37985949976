package de.talnolor.ui.history.listener

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import app.core.ChoiceDialogs
import app.core.ConnectionRequestStore
import app.core.LocationSearchFragment
import app.core.LocationSelectionArgs
import app.core.RequestParams3
import app.core.TalnolorViewNavigation
import app.core.putLocationSearchArguments
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.planner.TripPlannerConfiguration
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.getLocation

/**
 * "Take me there": a tap on an entry searches connections from the current position to its
 * location. An entry without a location (a template such as "home") first asks for one in the
 * location search; the picked location is kept as that entry.
 */
class ConnectionTakeMeThereItemListener(
    val context: Context,
    val navigation: TalnolorViewNavigation,
    owner: LifecycleOwner,
    val kind: Int,
) : TakeMeThereView.ItemClickListener {

    private var pendingCandidate: SmartLocationCandidate? = null

    init {
        owner.lifecycle.addObserver(`ConnectionTakeMeThereItemListener$1`(this, owner))
    }

    override fun onItemClick(view: View?, candidate: SmartLocationCandidate) {
        val location = candidate.location
        if (location != null) {
            takeMeThere(location)
            return
        }
        pendingCandidate = candidate
        val args = LocationSelectionArgs().apply {
            isStart = false
            allowCurrentPosition = false
            hint = candidate.title ?: context.getString(R.string.haf_hint_target)
        }
        val fragment = LocationSearchFragment()
        fragment.putLocationSearchArguments(args, "takeMeThereLocationStarter", null)
        navigation.navigateTo(fragment, 7)
    }

    fun onItemClick(candidate: SmartLocationCandidate) = onItemClick(null, candidate)

    /** Opens the planner searching from the current position to [target]. */
    fun takeMeThere(target: Location) {
        ConnectionRequestStore.setRequest(RequestParams3(LocationUtils.createCurrentPosition(context), target, null))
        ChoiceDialogs.ChoiceDialogBuilder(TripPlannerConfiguration(autoStartSearch = true)).openView(navigation)
    }

    /** The location picked for a template entry: kept in the quick-access history under it. */
    inner class LocationStarter : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            if (result.getBoolean("LocationSearch.Canceled", false)) return
            val location = result.getLocation("LocationSearch.ResultLocation") ?: return
            val candidate = pendingCandidate
            pendingCandidate = null
            if (candidate != null) {
                History.getLocationHistory().put(
                    SmartLocation(location, candidate.alias, candidate.iconKey, candidate.bitmap, candidate.initials, DateTimeUtils.currentTimeMillis)
                )
            }
            takeMeThere(location)
        }
    }
}
