/*
 * Runnable that dispatches on kind to one of three deferred UI actions, casting target and payload
 * to the types each branch expects. Kind 0 hands a POI list to a nearby module's map and loading
 * state, kind 1 publishes the payload as an Event on LiveData, and any other kind shows a
 * push-option dialog on a connection details screen.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.livedata.Event

class PostedTask(val kind: Int, val target: Any, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> with(target as NearbyPoiModule) {
                val poiList: List<LocationAdapterItemModel>? = payload as List<LocationAdapterItemModel>?

                poiViewModel.poiMap.setData(poiList, poiViewModel.clickListener)
                poiViewModel.onSuspendChanged(true)

                // The empty state is requested when the list is null or empty, with loading turned
                // off.
                poiViewModel.showLoadingState(
                    false,
                    poiList.isNullOrEmpty()
                )
            }

            // Assigning value directly is only allowed on the main thread.
            1 -> with(target as MutableLiveData<Event<Any?>>) { value = payload.let(::Event) }

            else -> with(target as ConnectionDetailsScreen) {
                val pushButtonLabels = payload as List<PushButtonLabel?>
                val builder = AlertDialog.Builder(requireContext())

                // Each item's text comes from its label, and the dismiss listener is tied to the
                // screen.
                builder.setTitle(R.string.haf_pushdialog_title)
                    .setItems(
                        pushButtonLabels.convertToString(PushButtonLabel::getText).toTypedArray(),
                        ListItemClickListener(pushButtonLabels, 1)
                    )
                    .setOnDismissListener(PushDialogDismissListener(this))

                builder.create().show()
            }
        }
    }
}
