/*
 * Handles two unrelated callbacks through one target object, cast to the type each callback needs.
 * A granted notification permission finishes a pending reminder save, records a tracking event,
 * shows a saved hint and navigates back; a refused one shows a permission hint. A location update
 * moves the marker to the new position and bearing and re-centres and resizes the accuracy
 * overlay.
 */
package app.core

import android.app.Application
import android.location.Location
import android.os.RemoteException
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.google.android.gms.maps.model.LatLng
import de.talnolor.android.R
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.googlemap.component.GoogleMapCustomLocationMarkerHelper
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.TrackingUtils

/**
 * target must be a ReminderFragment for onActivityResult and a GoogleMapCustomLocationMarkerHelper
 * for onLocationChanged, or the cast throws.
 */
class ResultCallbackAdapter(@JvmField val target: Any) : LocationChangeListener, ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val fragment = target as ReminderFragment
        if (PermissionUtils.hasNotificationPermission(result)) {
            val viewModel = fragment.viewModel
            // Stays null unless a save ran, so the hint shows only after a save and only when
            // editMode had a value.
            var showSaved: Boolean? = null
            if (viewModel.pendingSave.value == true) {
                viewModel.reminderSettings.value?.apply {
                    // An active connection alert is stored as a plain connection reminder.
                    if (type == ReminderSettings.ReminderType.ACTIVE_CONNECTION_ALERT) {
                        type = ReminderSettings.ReminderType.CONNECTION_REMINDER
                    }

                    val repository = ReminderRepository.getInstance(viewModel.getApplication<Application>())
                    val application: Application = viewModel.getApplication()
                    MutableLiveData(ArrayList<Any>())
                    RssFeedManager.instance.repository.refresh()
                    RssFeedManager.instance.repository.feedFlow().asLiveData()
                    val pushUser = ActiveChannelFinder.loadChannelOptions(
                        PushRegistrationHandler.getInstance().getUserId(application)
                    )
                    // The last argument is true only when a stored push user exists and is not
                    // disabled.
                    repository.storeReminder(
                        this,
                        true,
                        pushUser != null && !pushUser.isDisabled()
                    )

                    // Event value 2 when editMode is false or unset, as for a new reminder, and 1
                    // when it is true.
                    TrackingUtils.trackReminderEvent(
                        if (viewModel.editMode.value != true) {
                            2
                        } else {
                            1
                        }, ReminderSettings.ReminderType.CONNECTION_REMINDER
                    )

                    showSaved = viewModel.editMode.value
                    // postValue applies the reset later on the main thread, so showSaved keeps the
                    // value read just before.
                    viewModel.editMode.postValue(false)
                }
            }

            showSaved?.let {
                AboDescriptionFormatter.showSavedHint(
                    fragment.requireActivity().findViewById<View>(R.id.content_frame),
                    it
                )
            }

            // Runs whenever permission is granted, whether or not a save was pending.
            FragmentNavigation.from(fragment).goBack()
        } else {
            AboDescriptionFormatter.showPermissionHint(fragment.view)
        }
    }

    override fun onLocationChanged(location: Location) {
        val helper = target as GoogleMapCustomLocationMarkerHelper
        val latLng = LatLng(location.latitude, location.longitude)
        val locationIndicatorMarker = helper.marker

        // Without a marker only the overlay is updated.
        if (locationIndicatorMarker != null) {
            locationIndicatorMarker.setPosition(latLng)
            locationIndicatorMarker.setRotation(location.bearing)
            locationIndicatorMarker.setVisible(true)
        }

        val groundOverlay = helper.groundOverlay
        if (groundOverlay != null) {
            val delegate = groundOverlay.delegate
            // Each remote call is wrapped separately; a failure while setting the centre skips the
            // radius and the update.
            try {
                delegate.setCenter(latLng)
            } catch (e: RemoteException) {
                throw RemoteCallException(e)
            }
            // Location accuracy, in metres, becomes the overlay radius.
            val radius = location.accuracy.toDouble()
            try {
                delegate.setRadius(radius)
            } catch (e: RemoteException) {
                throw RemoteCallException(e)
            }
            try {
                delegate.update()
            } catch (e: RemoteException) {
                throw RemoteCallException(e)
            }
        }
    }
}
