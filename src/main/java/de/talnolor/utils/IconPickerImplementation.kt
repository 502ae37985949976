/*
 * Lets the user pick an icon by a camera or gallery crop, or receive an icon or initials as
 * fragment results. selectIcon shows a popup menu whose clicks go to TakeMeThereMenuClickListener.
 * setCallback stores the IconCallback and registers the result listeners. Cropped photos come back
 * from ImageCropper through photoCallback, which drops them while no callback is set, so
 * setCallback has to run first.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.common.R
import app.core.TalnolorViewNavigation
import app.core.IconPickerListener
import app.core.IconSelector
import app.core.IconSelector.IconCallback
import app.core.IconSelector.IconWrapper
import app.core.InitialsPickerListener
import app.core.TakeMeThereMenuClickListener

class IconPickerImplementation(
    context: Context,
    internal val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    requestKey: String,
    activityResultCaller: ActivityResultCaller
) : IconSelector {
    internal var callback: IconCallback? = null

    internal val imageCropper: ImageCropper
    /**
     * With requestKey "X", results arrive under "X.icon" and "X.initials".
     */
    internal val iconRequestKey = "$requestKey.icon"
    internal val initialsRequestKey = "$requestKey.initials"

    /**
     * Declared above the init block because initialisers run in source order and ImageCropper
     * needs this object.
     */
    val photoCallback: PhotoCallback = object : PhotoCallback {
        override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
            callback?.onRetry()
            showToast(context, R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
        }

        override fun onPhotoTaken(bitmap: Bitmap?) {
            val cb = callback ?: return
            if (bitmap != null) {
                cb.onIconSelected(IconWrapper(bitmap))
            }
            // onRetry follows every photo result, also when the crop returned no bitmap.
            cb.onRetry()
        }
    }

    init {
        imageCropper = ImageCropper(context, activityResultCaller, photoCallback)
    }

    override fun selectIcon(
        context: Context,
        anchorView: View,
        currentIcon: IconWrapper?,
        initials: String?,
        trackingEvent: String?
    ) {
        val popupMenu = PopupMenu(context, anchorView)
        popupMenu.menuInflater.inflate(R.menu.haf_takemethere_icon_edit, popupMenu.menu)
        val menuItemClickListener =
            TakeMeThereMenuClickListener(this, currentIcon, initials, trackingEvent)
        popupMenu.setOnMenuItemClickListener(menuItemClickListener)
        // With a single menu entry the popup is skipped and that entry is clicked at once.
        if (popupMenu.menu.size() == 1) {
            menuItemClickListener.onMenuItemClick(popupMenu.menu.getItem(0))
        } else {
            popupMenu.show()
        }
    }

    override fun setCallback(callback: IconCallback) {
        this.callback = callback
        FragmentResultManager.registerListener(
            iconRequestKey, lifecycleOwner, IconPickerListener {
                callback.onIconSelected(it)
            }
        )
        FragmentResultManager.registerListener(
            initialsRequestKey, lifecycleOwner, InitialsPickerListener {
                callback.onInitialsSelected(it)
            }
        )
    }
}
