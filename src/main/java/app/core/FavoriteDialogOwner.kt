package app.core

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.data.Location

/**
 * Acts for a favorite location's editor (FavoriteLocationDialog, SmartLocationSearchPicker): picks
 * the location (also from the contacts) and the preferred stations through [locationSearchPicker],
 * the icon through [iconPicker], and asks before a delete. While another screen picks, the editor
 * is hidden ([dismissListener]) and shown again after ([attachAction]).
 */
open class FavoriteDialogOwner(
    val context: Context,
    val onDeleteCallback: ActivityResultLauncher<*>,
    val viewModel: FavoriteLocationViewModel,
    val locationSearchPicker: LocationSearchProvider2,
    val iconPicker: IconSelector,
    val activityResultCaller: ActivityResultCaller
) {
    var dismissListener: (() -> Unit)? = null
    var attachAction: (() -> Unit)? = null

    /** The picked icon, initials or photo go into the candidate. */
    fun start() {
        iconPicker.setCallback(object : IconSelector.IconCallback {
            override fun onIconSelected(icon: IconSelector.IconWrapper) = viewModel.setImage(icon)
            override fun onInitialsSelected(initials: String) = viewModel.setImage(IconSelector.IconWrapper(initials = initials))
            override fun onCancel() {}
            override fun onRetry() {}
        })
    }

    open fun bind() = start()

    fun editIcon(anchor: View) {
        val candidate = viewModel.candidateSource.value
        val icon = candidate?.let { IconSelector.IconWrapper(it.bitmap, it.iconKey, it.initials) }
        iconPicker.selectIcon(context, anchor, icon, candidate?.initials, null)
    }

    /** The favorite's location, from the location search. */
    fun pickLocation() = pick(LocationSelectionArgs().apply { isStart = false }) { viewModel.setLocation(it) }

    /** A preferred station (stops only), from the location search. */
    fun pickPreferredStation() = pick(LocationSelectionArgs().apply { isStart = false; locationFilter = 1 }) {
        viewModel.addPreferredStation(it)
    }

    /** The favorite's location from an address of the contacts (the location search with contact search on). */
    fun importContact() = pick(LocationSelectionArgs().apply { isStart = false; contactSearchEnabled = true }) {
        viewModel.setLocation(it)
    }

    private fun pick(args: LocationSelectionArgs, onPicked: (Location) -> Unit) {
        dismissListener?.invoke()
        locationSearchPicker.pickLocation(args, { location, _ ->
            if (location != null) onPicked(location)
            attachAction?.invoke()
        }, 0)
    }

    /** Asks first, then the favorite is deleted. */
    fun askAndDelete() {
        AlertDialog.Builder(context)
            .setMessage(deleteConfirmMessage())
            .setPositiveButton(deleteResId()) { _, _ -> viewModel.deleteFavorite() }
            .setNegativeButton(cancelResId(), null)
            .show()
    }

    /** The answer to a permission request made for the editor (none is needed by it itself). */
    open fun onPermissionsResult(result: Map<String, Boolean>) = handlePermissionsResult(result)

    open fun handlePermissionsResult(result: Map<String, Boolean>) {}

    // The texts of the editor's confirmations; editors of other screens choose their own.
    @StringRes open fun stayResId() = R.string.haf_favorite_stay
    @StringRes open fun leaveResId() = R.string.haf_favorite_leave
    @StringRes open fun editConfirmCancelResId() = R.string.haf_favorite_edit_confirm_cancel
    @StringRes open fun cancelResId() = R.string.haf_cancel
    @StringRes open fun deleteResId() = R.string.haf_delete
    open fun deleteConfirmMessage(): CharSequence = context.getString(R.string.haf_favorite_confirm_delete)
}
