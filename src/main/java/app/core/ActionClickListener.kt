/*
 * Runs one of three click behaviours, chosen by the integer action, on an owner cast to the
 * matching host type. Action 0 turns on follow-my-position mode for a walk directions flyout. It
 * starts location and compass updates, sets the bearing mode and posts the current-position
 * marker, and when a connection is present it animates the crosshair. Action 2 passes the row's
 * sort mode to the sort button adapter's view model. Any other action posts a delete-history event
 * to the history fragment's view model.
 */
package app.core

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.map.viewmodel.postUnit
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import de.talnolor.utils.livedata.postEvent

class ActionClickListener(
        private val owner: Any,
        private val action: Int,
        private val data: Any? = null
) : View.OnClickListener {

    /** A sort mode button: [holder] is its row, [data] its ConnectionSortMode. */
    constructor(action: Int, holder: Any, data: Any?) : this(holder, action, data)

    /**
     * Action 0 requires the owner to be a WalkDirectionsFlyout, action 2 a sort mode row of
     * ConnectionSortButtonsLayout and any other value a HistoryListFragment, or the cast throws.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> (owner as WalkDirectionsFlyout).run {
                Webbug.trackEvent("mapflyout-quickwalk-followmode-enabled")
                mapViewModel.sectionEvent.postUnit()
                followCurrentPositionHandler.run {
                    // Only the switch from off to on does any work, and followEnabled is set
                    // before any listener is registered, so a second click while following
                    // registers no listeners a second time.
                    if (!followEnabled) {
                        // "Activate" following current position
                        followActive = true
                        followEnabled = true
                        followStateCallback(true)
                        // The last location and the crosshair point are cleared before location
                        // updates are requested, so nothing from an earlier session stays shown.
                        lastLocation = null
                        mapViewModel.setCrosshairPoint(null)

                        // Start tracking the user's position
                        LocationServiceFactory.getLocationService(context)
                                .requestLocation(locationListener)

                        // Set mode to ACTIVE_COMPASS
                        mapViewModel.bearingMode.postValue(BearingUpdateMode.ACTIVE_COMPASS)

                        // Start tracking the user's compass bearing
                        BearingProvider.getInstance(context)
                                .registerListener(bearingListener, null, -1)

                        // Start listening for accuracy changes
                        BearingProvider.getInstance(context).addAccuracyListener(accuracyListener)

                        // The crosshair animation runs only when a connection is set. It goes from
                        // animationStart to animationEnd over animationDuration milliseconds.
                        connection?.let {
                            ValueAnimator.ofFloat(animationStart, animationEnd)
                                    .apply {
                                        duration = animationDuration
                                    }
                                    .apply {
                                        addUpdateListener {
                                            val animationValue = it.animatedValue as Float
                                            // On each frame, positionContext is divided by the
                                            // current animated value, and the crosshair moves only
                                            // when that result is non-null.
                                            mapViewModel.positionContext.div(animationValue)?.let {
                                                mapViewModel.setCrosshairPoint(it)
                                            }
                                        }
                                    }
                                    .start()

                        }

                        mapViewModel.mapDataSource
                                .postValue(
                                        MarkerIcon(
                                                R.drawable.haf_qwd_currpos,
                                                R.color.haf_map_qwd_accuracy_tint
                                        )
                                )
                    }
                }
            }
            2 -> {
                val holder = owner as RecyclerView.ViewHolder
                // This cast throws if the row is bound to any adapter other than SortModeAdapter.
                val adapter = holder.bindingAdapter as ConnectionSortButtonsLayout.SortModeAdapter
                // data must be a ConnectionSortMode, so null or any other value throws here.
                adapter.viewModel.setSortType((data as ConnectionSortMode).sortType)
            }
            else -> (owner as HistoryListFragment).run {
                historyViewModel.historyDeleteHistoryEvent.postEvent(Unit)
            }
        }
    }
}
