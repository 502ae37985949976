package app.core

import android.content.DialogInterface
import android.view.View
import de.talnolor.app.AppPrefs
import de.talnolor.ui.view.SettingsButton

/** Told when a settings row changed its value, so that the row shows the new one. */
fun interface SettingChangeCallback {
    fun onSettingChanged()
}

/** A click on a settings row: the press is tracked, the row's item acts, and the row is bound again once it changed. */
class SettingsItemClickListener(
    private val fragment: SettingsFragment,
    private val item: SettingsFragment.SettingsItem,
    private val button: SettingsButton
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SettingsFragment.trackSettingsPress(item.key)
        item.onClick(SettingChangeCallback { SettingsFragment.bindButton(item, button) })
    }
}

/** The answer to "receive push notifications?" is the user's push agreement. */
class PushRunnable(
    private val item: SettingsFragment.PushItem,
    private val callback: SettingChangeCallback
) : YesOrNoListener {
    override fun onResult(result: Boolean) {
        UserPreferences.putBoolean(AppSettings.instance.context, "user_agreement", result)
        callback.onSettingChanged()
    }
}

/** The answer to "may usage data be sent?" switches the tracking. */
class TrackingRunnable(
    private val item: SettingsFragment.TrackingItem,
    private val callback: SettingChangeCallback
) : YesOrNoListener {
    override fun onResult(result: Boolean) {
        AppPrefs.getInstance().setTrackingEnabled(result)
        callback.onSettingChanged()
    }
}

/** The stack picked in the "open with" dialog becomes the main stack (read by BaseNavigationActivity.getMainStackTag). */
class MainStackChoiceListener(
    private val kind: Int,
    private val item: SettingsFragment.MainStackItem,
    private val callback: SettingChangeCallback
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val action = item.actions.getOrNull(which) ?: return
        PrefsStorage.getStoragePrefs("appstack").put("mainstack", action.tag)
        dialog.dismiss()
        callback.onSettingChanged()
    }
}
