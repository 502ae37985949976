/*
 * Handles a choice in the take-me-there icon popup menu. Any pending picker callback is cancelled
 * first. The chosen item then starts its flow: the icon selection screen, a camera photo with
 * crop, a gallery photo with crop, or the initials editor. For the four known items, the choice is
 * tracked under the type parameter when a tracking event is set, and the click counts as handled.
 */
package app.core

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.core.IconSelector.IconWrapper
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.tracking.Webbug
import de.talnolor.utils.IconPickerImplementation

/**
 * [PopupMenu.OnMenuItemClickListener] for the icon selection menu on [TakeMeThereButtonView]
 *
 * @param iconPicker an instance of [IconPickerImplementation]
 * @param callback the current icon key and initials if set
 * @param initialsSrc the source used for initials in the button
 * @param trackingEvent the tracking event to call if not `null`
 */
class TakeMeThereMenuClickListener(
    private val iconPicker: IconPickerImplementation,
    private val callback: IconWrapper?,
    private val initialsSrc: String?,
    private val trackingEvent: String?
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Ends any earlier picker flow before a new one starts.
        iconPicker.callback?.onCancel()
        val iconConstant = callback?.iconKey
        val initials = callback?.initials
        val viewNavigation = iconPicker.viewNavigation
        val selectedButton: String? = when (item.itemId){
            R.id.menu_takemethere_icon -> {
                // Both screen flows use request code 7, so their results are told apart only by
                // the icon and initials request keys.
                viewNavigation.navigateForResult(
                    TakeMeThereIconSelectionScreen.createInstance(
                        iconConstant,
                        iconPicker.iconRequestKey
                    ), 7
                )
                "icon"
            }
            R.id.menu_takemethere_camera -> {
                // Permission checking, capture and cropping are all left to the image cropper.
                iconPicker.imageCropper.checkCameraPermissionTakePhotoAndCrop()
                "camera"
            }
            R.id.menu_takemethere_gallery -> {
                iconPicker.imageCropper.chooseGalleryPhotoAndCrop()
                "album"
            }
            R.id.menu_takemethere_initials -> {
                viewNavigation.navigateForResult(
                    TakeMeThereInitialsEditScreen.createInstance(
                        initials
                            ?: initialsSrc?.let { SmartLocationResourceProvider.makeInitials(it) },
                        iconPicker.initialsRequestKey
                    ), 7)
                "initials"
            }
            else -> null
        }
        // Each known item yields its tracked type name; the gallery item is tracked as "album".
        // Unknown items yield null, which returns false and leaves the click unhandled.
        selectedButton?.let {
            if (trackingEvent != null) {
                Webbug.trackEvent(trackingEvent, Webbug.TrackingParam2("type", it))
            }
            return true
        } ?: return false
    }
}
